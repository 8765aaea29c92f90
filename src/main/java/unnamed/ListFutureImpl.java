/*
 * Holds a completer slot that stays null until a completer is assigned.
 */
package unnamed;

/** ListFuture: the future whose completer is attached once. */
public final class ListFutureImpl {
    public FutureCompleter completer;
}
