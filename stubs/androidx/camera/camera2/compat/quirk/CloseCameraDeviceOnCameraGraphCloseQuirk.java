// Stands in for CameraX's quirk of the same name (not served here): devices that must close the
// camera device when a camera graph closes. Device rule of this stand-in: Samsung and Xiaomi devices.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public final class CloseCameraDeviceOnCameraGraphCloseQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
