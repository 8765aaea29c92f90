/*
 * Single FeatureGroupResolution value for the case where no combination works. The private
 * constructor leaves INSTANCE as the only object, so callers can compare by identity.
 */
package unnamed;

/** No combination of the features is supported by the camera. */
public final class UnsupportedResolution implements FeatureGroupResolution {
    public static final UnsupportedResolution INSTANCE = new UnsupportedResolution();

    private UnsupportedResolution() {
    }
}
