// Stands in for CameraX's CameraConfig interface.
package unnamed;

/**
 * Declares no members, so it only marks a class as a configuration type.
 */
public interface CameraConfig {
}
