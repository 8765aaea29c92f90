/*
 * Groups a registry and an executor provider made with the holder; ComponentRuntime makes a single
 * holder, so every caller shares them.
 */
package unnamed;

import java.util.HashMap;

/** The text recognition component: the recognizer tasks by options, and the executor they run on. */
public final class ComponentHolder {
    public final Registry registry = new Registry();
    public final ExecutorProvider executorProvider = new ExecutorProvider();

    /** One recognizer task per options, shared by every recognizer built with them. */
    public static final class Registry {
        private final HashMap<RecognizerOptions, ClientSupplier> tasks = new HashMap<>();

        public synchronized ClientSupplier create(RecognizerOptions options) {
            // Options are HashMap keys, so options that are equal by equals and hashCode share one
            // ClientSupplier.
            return tasks.computeIfAbsent(options, key -> new ClientSupplier());
        }
    }
}
