/*
 * Adapts one of four listener types to the end of a task. The constructor used fixes kind;
 * onComplete checks the task's state to decide whether this kind applies, and if so posts the
 * listener call to the executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs one listener of a task on its executor when the task ends the way the listener waits for. */
public final class ExecutorCallback {

    private static final int SUCCESS = 0;
    private static final int FAILURE = 1;
    private static final int CANCEL = 2;
    private static final int COMPLETE = 3;

    private final Executor executor;
    private final Object listener;
    private final int kind;

    public ExecutorCallback(Executor executor, SuccessListener listener) {
        this(executor, listener, SUCCESS);
    }

    public ExecutorCallback(Executor executor, FailureListener listener) {
        this(executor, listener, FAILURE);
    }

    public ExecutorCallback(Executor executor, CancelListener listener) {
        this(executor, listener, CANCEL);
    }

    public ExecutorCallback(Executor executor, CompleteListener listener) {
        this(executor, listener, COMPLETE);
    }

    private ExecutorCallback(Executor executor, Object listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
    }

    void onComplete(OcrTask task) {
        // failed means the task ended without success and was not canceled, so a canceled task
        // reaches only cancel and complete listeners.
        boolean failed = !task.isSuccessful() && !task.isCanceled();
        // Example: for a canceled task, kinds SUCCESS and FAILURE return here, while CANCEL and
        // COMPLETE go on.
        if (kind == SUCCESS && !task.isSuccessful() || kind == FAILURE && !failed || kind == CANCEL && !task.isCanceled()) {
            return;
        }
        // The state is read before posting; the listener itself runs later on the executor, which
        // for a DirectExecutor is the calling thread.
        executor.execute(() -> {
            switch (kind) {
                case SUCCESS:
                    ((SuccessListener) listener).onSuccess(task.getResult());
                    break;
                case FAILURE:
                    ((FailureListener) listener).onFailure(task.getException());
                    break;
                case CANCEL:
                    ((CancelListener) listener).onCanceled();
                    break;
                default:
                    ((CompleteListener) listener).onComplete(task);
            }
        });
    }
}
