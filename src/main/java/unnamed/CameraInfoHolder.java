// Stands in for CameraX's CameraInfo interface.
package unnamed;

/**
 * Has no members; it only marks a class as camera info.
 */
public interface CameraInfoHolder {
}
