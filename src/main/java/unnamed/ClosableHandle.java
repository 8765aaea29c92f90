/*
 * Implementations define what close frees; nothing here limits repeated calls.
 */
package unnamed;

/** A resource closed when the work it serves fails. */
public interface ClosableHandle {
    void close();
}
