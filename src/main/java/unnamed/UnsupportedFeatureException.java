/*
 * Result type for a feature that cannot be used because use cases it needs are absent. Both values
 * are kept as given and printed by toString under the UseCaseMissing label.
 */
package unnamed;

/** A feature whose use case is missing: requirement names the use case types that would carry it. */
public final class UnsupportedFeatureException implements FeatureGroupResolution {
    public final String requirement;
    public final CameraFeature feature;

    public UnsupportedFeatureException(String requirement, CameraFeature feature) {
        this.requirement = requirement;
        this.feature = feature;
    }

    @Override
    public String toString() {
        return "UseCaseMissing(requiredUseCases=" + requirement + ", featureRequiring=" + feature + ")";
    }
}
