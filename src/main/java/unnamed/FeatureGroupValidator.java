/*
 * The group's target must be a Set or the cast throws; the camera check itself may throw
 * CameraAccessError.
 */
package unnamed;

import java.util.Set;

/** Asks the camera whether its streams carry a resolved group with the session's use cases. */
public final class FeatureGroupValidator {
    public static void validate(CameraInfoSource cameraInfo, FeatureSessionConfig sessionConfig, DelegatingCallback group) throws CameraAccessError {
        cameraInfo.checkFeatureGroup((Set<?>) group.target, sessionConfig.useCases);
    }
}
