/*
 * FeatureGroupResolution that carries the one use case that could not be placed, stored as given
 * so callers can report it.
 */
package unnamed;

/** A use case that no feature group can hold. */
public final class UnsupportedUseCaseResult implements FeatureGroupResolution {
    public final CameraUseCase useCase;

    public UnsupportedUseCaseResult(CameraUseCase useCase) {
        this.useCase = useCase;
    }
}
