// Stands in for CameraX's CameraControl interface, the type LifecycleCamera.getCameraControl() returns.
package unnamed;

/**
 * Has no members, so MainActivity casts it to CameraControlImpl to set zoom.
 */
public interface CameraControlHandle {
}
