/*
 * A lazily made, process-wide singleton that maps component classes to instances. Only
 * ComponentHolder is registered, in the constructor, so get throws for any other class.
 */
package unnamed;

import java.util.HashMap;

/** The shared ML Kit component context: one instance of each component, looked up by its class. */
public final class ComponentRuntime {
    private static ComponentRuntime instance;
    private final HashMap<Class<?>, Object> components = new HashMap<>();

    private ComponentRuntime() {
        components.put(ComponentHolder.class, new ComponentHolder());
    }

    public static synchronized ComponentRuntime getInstance() {
        if (instance == null) {
            instance = new ComponentRuntime();
        }
        return instance;
    }

    /**
     * The map is filled only in the constructor, so get only reads it.
     */
    public Object get(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            throw new IllegalArgumentException("No ML Kit component " + type.getName());
        }
        return component;
    }
}
