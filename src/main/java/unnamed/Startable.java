/*
 * Declares a single start call for objects that begin their work once.
 */
package unnamed;

/** Something started once. */
public interface Startable {
    void start();
}
