/*
 * Keeps a registry of each message class's default instance, which getDefaultInstance fills by
 * forcing class initialization when needed. Subclasses implement the dispatch hook.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the generated lite messages (protobuf-lite's GeneratedMessageLite). */
public abstract class LiteMessageBase {
  /**
   * A concurrent map, because message classes can initialize on several threads at once.
   */
  private static final Map<Class, LiteMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

  public static void registerDefault(Class type, LiteMessageBase defaultInstance) {
    // A later registration for the same class replaces the earlier one.
    DEFAULT_INSTANCES.put(type, defaultInstance);
  }

  /** The registered default instance of type; loads the class first if it has not run yet. */
  public static LiteMessageBase getDefaultInstance(Class type) {
    LiteMessageBase instance = DEFAULT_INSTANCES.get(type);
    if (instance == null) {
      try {
        // Forcing static initialization gives the class a chance to register its default, and then
        // the lookup is retried.
        Class.forName(type.getName(), true, type.getClassLoader());
      } catch (ClassNotFoundException e) {
        // The class object already exists, so forName is expected to find it; if it does not, the
        // wrapped exception surfaces.
        throw new IllegalStateException("Class initialization cannot fail.", e);
      }
      instance = DEFAULT_INSTANCES.get(type);
    }
    if (instance == null) {
      // Reached when initialization ran but registered nothing for this class.
      throw new IllegalStateException("Unable to get default instance for: " + type.getName());
    }
    return instance;
  }

  /**
   * Answers a method code: 1 memoized isInitialized, 2 set it, 3 schema info, 4 new mutable
   * instance, 5 new builder, 6 default instance, 7 parser.
   */
  public abstract Object dispatch(int code, LiteMessageBase argument);
}
