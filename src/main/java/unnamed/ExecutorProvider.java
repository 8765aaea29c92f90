/*
 * Lazily creates one single-thread executor whose daemon thread, named mlkit-text, does not keep
 * the process alive. value hands the executor out as a Supplier, and synchronization makes every
 * caller get the same one.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Gives the background executor that recognition runs on, created on first use. */
public final class ExecutorProvider {
    private Executor executor;
    public final java.util.function.Supplier<Object> value = this::executor;

    private synchronized Executor executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(job -> {
                Thread thread = new Thread(job, "mlkit-text");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }
}
