/*
 * Holds a completer slot that stays null until a completer is assigned.
 */
package unnamed;

/** FutureChain: the future whose completer is attached once. */
public final class FutureChainImpl {
    public FutureCompleter completer;
}
