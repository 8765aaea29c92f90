/*
 * Registers the camera preview use case under its name and type.
 */
package unnamed;

/** Preview use case. */
public class PreviewUseCase extends CameraUseCase {
    public PreviewUseCase() {
        super("Preview", UseCaseType.PREVIEW);
    }
}
