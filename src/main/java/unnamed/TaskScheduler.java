package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs logging work: lane 0 on the calling thread, any other lane on a background worker. */
public final class TaskScheduler {
    /**
     * One thread runs background jobs one at a time, in submission order. It is a daemon thread,
     * so it never keeps the process from exiting.
     */
    private static final Executor WORKER = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "mlkit-log");
        thread.setDaemon(true);
        return thread;
    });

    private TaskScheduler() {
    }

    public static void run(int lane, Runnable job) {
        if (lane == 0) {
            // Runs inline, so the job's exceptions reach the caller.
            job.run();
        } else {
            WORKER.execute(job);
        }
    }
}
