package unnamed;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** CameraX DeviceQuirks: the quirks that apply to this device, loaded once from Build. */
public final class QuirkRegistry {
    public static final Map<Class<?>, Object> loaded = load();

    public static Map<Class<?>, Object> all() {
        return loaded;
    }

    private static Map<Class<?>, Object> load() {
        Map<Class<?>, Object> quirks = new HashMap<>();
        if (CloseCameraDeviceOnCameraGraphCloseQuirk.isEnabled()) {
            quirks.put(CloseCameraDeviceOnCameraGraphCloseQuirk.class, new CloseCameraDeviceOnCameraGraphCloseQuirk());
        }
        if (ExtraCroppingQuirk.isEnabled()) {
            quirks.put(ExtraCroppingQuirk.class, new ExtraCroppingQuirk());
        }
        if (SmallDisplaySizeQuirk.isEnabled()) {
            quirks.put(SmallDisplaySizeQuirk.class, new SmallDisplaySizeQuirk());
        }
        return Collections.unmodifiableMap(quirks);
    }
}
