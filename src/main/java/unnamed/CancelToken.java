/*
 * Cancellation is one-way: cancel sets a volatile flag that no method clears, and every thread
 * sees it.
 */
package unnamed;

/** Cancellation request of a recognizer: once set, its pending and later tasks end canceled. */
public final class CancelToken {
    private volatile boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }
}
