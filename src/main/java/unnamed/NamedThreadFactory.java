/*
 * Thread factory that gives every new thread the same name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes threads with one name. */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Threads are not started here. They inherit daemon status and priority from the thread
        // that creates them.
        return new Thread(r, name);
    }
}
