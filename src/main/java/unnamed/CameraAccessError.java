/*
 * Checked, so callers must catch or declare it. It carries only a message.
 */
package unnamed;

/** CameraAccessExceptionCompat: the camera could not be asked. */
public class CameraAccessError extends Exception {
    public CameraAccessError(String message) {
        super(message);
    }
}
