/*
 * Turns a finished task into its value or into the exception a blocking get would throw.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** Unwraps the outcome of a completed task the way a blocking await reports it. */
public final class TaskResults {
    private TaskResults() {
    }

    public static Object get(OcrTask task) throws ExecutionException {
        // The task must be complete. Success is tested first, then cancellation, so a canceled
        // task gives CancellationException rather than an ExecutionException wrapping its failure.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
