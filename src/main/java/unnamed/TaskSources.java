/*
 * Makes a new usage logger on every call, for the given library name.
 */
package unnamed;

/** Makes the usage logger of a recognizer library. */
public final class TaskSources {
    private TaskSources() {
    }

    public static UsageLogger create(String loggingName) {
        return new UsageLogger(loggingName);
    }
}
