/*
 * Narrows an ExecutorService to an Executor; execute passes each task straight to the service,
 * whose own rules apply after shutdown.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** An executor that runs its tasks on the service it wraps. */
public final class ExecutorWrapper implements Executor {
    public final ExecutorService service;

    public ExecutorWrapper(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable task) {
        service.execute(task);
    }
}
