/*
 * Wraps the set of components as given; the set is not copied.
 */
package unnamed;

import java.util.Set;

/** The registered components, as one component. */
public final class ComponentSet {
    public final Set<?> components;

    public ComponentSet(Set<?> components) {
        this.components = components;
    }
}
