/*
 * Names one feature of a type. isSupported asks the camera info about this feature only, and
 * toString gives the name.
 */
package unnamed;

/** GroupableFeature: one camera feature (HDR, 60 fps, Ultra HDR...) of a type. */
public class CameraFeature {
    private final FeatureType type;
    private final String name;

    public CameraFeature(FeatureType type, String name) {
        this.type = type;
        this.name = name;
    }

    public final FeatureType featureType() {
        return type;
    }

    public boolean isSupported(CameraInfoSource cameraInfo, FeatureSessionConfig sessionConfig) {
        return cameraInfo.isFeatureSupported(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
