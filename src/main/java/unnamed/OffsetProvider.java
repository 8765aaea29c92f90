/*
 * Supplies an int offset, read fresh on each call.
 */
package unnamed;

/** Gives the current offset. */
public interface OffsetProvider {
    int offset();
}
