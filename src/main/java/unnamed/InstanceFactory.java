/*
 * Creates a component, taking its dependencies from the given container.
 */
package unnamed;

/** Firebase ComponentFactory: makes a component from its container. */
public interface InstanceFactory {
    Object create(DependencyContainer container);
}
