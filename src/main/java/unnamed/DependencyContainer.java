/*
 * Lookup is by Class; each implementation decides what happens for a missing type.
 */
package unnamed;

import java.util.Set;

/** Firebase ComponentContainer: one component of a type, or all of them. */
public interface DependencyContainer {
    Object get(Class<?> type);

    Set<?> getAll(Class<?> type);
}
