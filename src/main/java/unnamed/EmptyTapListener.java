/*
 * Receives the tap's coordinates as floats, as the caller reports them.
 */
package unnamed;

/** Called with the position of a tap that hit no word. */
public interface EmptyTapListener {
    void onEmptyTap(float x, float y);
}
