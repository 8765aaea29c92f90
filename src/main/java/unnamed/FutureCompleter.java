/*
 * Owns a CompletableFuture and completes it either with a value or with an error.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/** CallbackToFutureAdapter.Completer: completes the future it was handed out for. */
public final class FutureCompleter {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    /**
     * Returns false if the future was already completed, so only the first set or setException
     * takes effect.
     */
    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable t) {
        return future.completeExceptionally(t);
    }
}
