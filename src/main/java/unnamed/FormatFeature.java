/*
 * Adds no state or behavior of its own; the type and name go straight to CameraFeature.
 */
package unnamed;

/** The feature subtype DelegatingCallback.buildUnsupportedError expects for type ordinal 2. */
public class FormatFeature extends CameraFeature {
    public FormatFeature(FeatureType type, String name) {
        super(type, name);
    }
}
