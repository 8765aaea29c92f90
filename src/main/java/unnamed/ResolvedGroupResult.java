/*
 * Marks a feature group as resolved and supported, and keeps the callback that holds its features.
 */
package unnamed;

/** A supported feature group (DelegatingCallback kind 0 holds its features). */
public final class ResolvedGroupResult implements FeatureGroupResolution {
    public final DelegatingCallback featureGroup;

    public ResolvedGroupResult(DelegatingCallback featureGroup) {
        this.featureGroup = featureGroup;
    }
}
