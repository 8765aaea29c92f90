/*
 * Registers the still-capture use case under its name and type.
 */
package unnamed;

/** ImageCapture use case. */
public class StillCaptureUseCase extends CameraUseCase {
    public StillCaptureUseCase() {
        super("ImageCapture", UseCaseType.IMAGE_CAPTURE);
    }
}
