/*
 * A one-shot outcome holder: the first of setResult, setException or cancel wins, and the later
 * ones return false. The state is guarded by the task's own lock. The listeners sit in a separate
 * queue with its own lock and are drained once the outcome is set. A listener added after
 * completion runs only when flush is called again.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;

/** A task that completes once with a result, an exception or a cancellation (Play services' Task). */
public final class OcrTask {

    public final Listeners listeners = new Listeners();
    /**
     * These fields are written only under the task lock and read through synchronized getters.
     */
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public boolean setResult(Object value) {
        return finish(value, null, false);
    }

    public boolean setException(Exception error) {
        return finish(null, error, false);
    }

    public boolean cancel() {
        return finish(null, null, true);
    }

    // Only the first outcome counts; the queued listeners run once it is set.
    private boolean finish(Object value, Exception error, boolean cancel) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
        }
        // Listeners are drained outside the task lock, so slow listener code does not block other
        // threads that read the task.
        listeners.flush(this);
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized boolean isSuccessful() {
        // Cancellation and an exception each make this false, and so does a task that is still
        // pending.
        return complete && !canceled && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Object getResult() {
        // The checks run in this order: pending, then canceled, then failed. So a canceled task
        // throws CancellationException even though its exception is null.
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            // The stored exception is wrapped, so callers see a RuntimeException with it as the
            // cause.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** Runs the listeners added since completion; does nothing while the task is pending. */
    public void flush() {
        if (isComplete()) {
            listeners.flush(this);
        }
    }

    /** The listeners waiting for the outcome; each runs once. */
    public static final class Listeners {
        private final ArrayDeque<ExecutorCallback> queue = new ArrayDeque<>();

        /**
         * Adding a listener does not run it. One added after completion waits for the next flush.
         */
        public synchronized void addListener(ExecutorCallback callback) {
            queue.add(callback);
        }

        /**
         * Each listener is removed under the lock, so concurrent flushes never run the same
         * listener twice.
         */
        private synchronized ExecutorCallback poll() {
            return queue.poll();
        }

        void flush(OcrTask task) {
            for (ExecutorCallback callback = poll(); callback != null; callback = poll()) {
                // Callbacks run outside the queue lock, so a callback can add a listener that this
                // same loop then picks up.
                callback.onComplete(task);
            }
        }
    }
}
