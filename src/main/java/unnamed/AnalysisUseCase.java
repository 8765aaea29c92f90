/*
 * A use case fixed to the name ImageAnalysis and the type IMAGE_ANALYSIS.
 */
package unnamed;

/** ImageAnalysis use case. */
public class AnalysisUseCase extends CameraUseCase {
    public AnalysisUseCase() {
        super("ImageAnalysis", UseCaseType.IMAGE_ANALYSIS);
    }
}
