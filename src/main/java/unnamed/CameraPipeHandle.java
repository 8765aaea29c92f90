/*
 * Wraps a CameraPipeCore fixed at construction and gives access to its parts.
 */
package unnamed;

/** CameraPipe: a pipe over its component. */
public final class CameraPipeHandle {
    public final CameraPipeCore core;

    public CameraPipeHandle(CameraPipeCore core) {
        this.core = core;
    }
}
