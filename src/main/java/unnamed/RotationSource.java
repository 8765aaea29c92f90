/*
 * Holds the clockwise rotation a frame needs; it is set once and read through the getter.
 */
package unnamed;

/** Frame metadata: how far the frame must be turned clockwise to stand upright. */
public final class RotationSource {
    private final int rotationDegrees;

    public RotationSource(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
