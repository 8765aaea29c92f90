/*
 * Supplies an instance on demand, with no arguments.
 */
package unnamed;

/** Provider of one instance. */
public interface InstanceProvider {
    Object provide();
}
