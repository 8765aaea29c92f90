/*
 * Turns work into tasks: a hands any callable to an executor and settles a new OcrTask from it.
 * run and release share one lazily made TextModel under the object's lock, so a release between
 * runs makes the next run build a fresh model.
 */
package unnamed;

import com.google.mlkit.vision.text.internal.TextModel;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** The recognizer task: loads the text model on first use and runs recognitions on an executor. */
public final class ClientSupplier {
    private TextModel model;

    /** Runs the callable on the executor; the task ends canceled when the token is set before or during the run. */
    public OcrTask a(Executor executor, Callable callable, CancelToken token) {
        OcrTask task = new OcrTask();
        executor.execute(() -> {
            if (token.isCanceled()) {
                task.cancel();
                return;
            }
            try {
                Object result = callable.call();
                // The token is checked again after the call, so a cancel that arrives mid-run
                // throws away the result and ends the task canceled.
                if (token.isCanceled()) {
                    task.cancel();
                } else {
                    task.setResult(result);
                }
            } catch (DetectorException e) {
                task.setException(e);
            } catch (Exception e) {
                // Any other exception becomes code 13, keeping the original as its cause, so
                // failure listeners always receive a DetectorException.
                DetectorException error = new DetectorException(13, "Internal error has occurred when executing ML Kit tasks");
                error.initCause(e);
                task.setException(error);
            }
        });
        return task;
    }

    public synchronized OcrResult run(FrameInput input) {
        if (model == null) {
            model = new TextModel();
        }
        return model.recognize(input.bitmap);
    }

    public synchronized void release() {
        if (model != null) {
            model.close();
            model = null;
        }
    }
}
