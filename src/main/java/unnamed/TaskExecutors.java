/*
 * Holds one shared instance of each listener executor, made when the class loads.
 */
package unnamed;

/** The executors that task listeners run on. */
public final class TaskExecutors {
    public static final DirectExecutor DIRECT = new DirectExecutor();
    public static final CallbackExecutor MAIN_THREAD = new CallbackExecutor();

    private TaskExecutors() {
    }
}
