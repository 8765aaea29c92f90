/*
 * Immutable holder of three inputs; the collections are stored as given, so later changes made by
 * the caller show through.
 */
package unnamed;

import java.util.List;
import java.util.Set;

/** SessionConfig's feature part: the features that must be on, those wanted in priority order, and the use cases. */
public final class FeatureSessionConfig {
    public final Set<CameraFeature> requiredFeatures;
    public final List<CameraFeature> preferredFeatures;
    public final List<CameraUseCase> useCases;

    public FeatureSessionConfig(Set<CameraFeature> requiredFeatures, List<CameraFeature> preferredFeatures, List<CameraUseCase> useCases) {
        this.requiredFeatures = requiredFeatures;
        this.preferredFeatures = preferredFeatures;
        this.useCases = useCases;
    }

    @Override
    public String toString() {
        // Example: three empty collections print as SessionConfig(required=[], preferred=[],
        // useCases=[]).
        return "SessionConfig(required=" + requiredFeatures + ", preferred=" + preferredFeatures + ", useCases=" + useCases + ")";
    }
}
