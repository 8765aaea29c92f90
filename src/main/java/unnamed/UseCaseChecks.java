/*
 * Compares a use case's captureType field with VIDEO_CAPTURE. UseCaseTypes calls it after its
 * class checks, and a null use case throws on the field read.
 */
package unnamed;

/** UseCaseUtil: whether a use case records video. */
public final class UseCaseChecks {
    public static boolean isVideoCapture(CameraUseCase useCase) {
        return useCase.captureType == UseCaseType.VIDEO_CAPTURE;
    }
}
