/*
 * Implementations receive the completer used to settle the future.
 */
package unnamed;

/** CallbackToFutureAdapter.Resolver: takes the completer, returns a tag for the future. */
public interface CompleterResolver {
    Object attachCompleter(FutureCompleter completer);
}
