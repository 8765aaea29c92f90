// Stands in for CameraX's CloseCameraDeviceOnCameraGraphCloseQuirk (not served here). The camera is a stand-in device, so no
// device list is kept: the quirk applies when the setting glutenfind.quirks names it (QuirkRegistry).
package androidx.camera.camera2.compat.quirk;

/**
 * Empty here; CameraX's class implements its Quirk interface.
 */
public final class CloseCameraDeviceOnCameraGraphCloseQuirk {
}
