/*
 * Classifies a camera use case into a UseCaseType by its runtime class first and its capture type
 * last, and falls back to UNDEFINED.
 */
package unnamed;

/** The feature-group type of a use case; any other use case (e.g. stream sharing) is UNDEFINED. */
public final class UseCaseTypes {
    public static UseCaseType typeOf(CameraUseCase useCase) {
        // The first matching check wins, so a PreviewUseCase is PREVIEW whatever its captureType.
        // A null use case fails every instanceof and then throws inside isVideoCapture.
        if (useCase instanceof PreviewUseCase) return UseCaseType.PREVIEW;
        if (useCase instanceof StillCaptureUseCase) return UseCaseType.IMAGE_CAPTURE;
        if (useCase instanceof AnalysisUseCase) return UseCaseType.IMAGE_ANALYSIS;
        if (UseCaseChecks.isVideoCapture(useCase)) return UseCaseType.VIDEO_CAPTURE;
        return UseCaseType.UNDEFINED;
    }
}
