/*
 * Lists what callers may ask of one camera: its lens facing, whether it supports a feature, and
 * whether a feature group fits with given use cases. CameraFeature.isSupported answers through
 * isFeatureSupported.
 */
package unnamed;

import java.util.List;
import java.util.Set;

/** CameraInfoInternal: what one camera reports about itself (the camera is a device; callers hand its info in). */
public interface CameraInfoSource {
    int getLensFacing();

    boolean isFeatureSupported(CameraFeature feature);

    /** Throws IllegalArgumentException when the camera's streams cannot carry these features with these use cases. */
    void checkFeatureGroup(Set<?> features, List<?> useCases) throws CameraAccessError;
}
