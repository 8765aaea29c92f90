/*
 * Builds the device quirk map once, when the class loads, from a comma-separated system property.
 * Every caller then gets the same read-only map, with each quirk's class as the key for its
 * instance.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** CameraX DeviceQuirks: the quirks of this device, loaded once from the setting glutenfind.quirks. */
public final class QuirkRegistry {
    /**
     * Filled during class initialization, so the property must be set before this class is first
     * used; later changes are not seen.
     */
    public static final Map<Class<?>, Object> loaded = load();

    public static Map<Class<?>, Object> all() {
        return loaded;
    }

    private static Map<Class<?>, Object> load() {
        // Names must match exactly, with no trimming or case folding. For example
        // "ExtraCroppingQuirk, SmallDisplaySizeQuirk" enables only the first, because the second
        // name starts with a space. An unset property gives one empty name, which matches nothing.
        List<String> names = Arrays.asList(System.getProperty("glutenfind.quirks", "").split(","));
        Map<Class<?>, Object> quirks = new HashMap<>();
        if (names.contains("CloseCameraDeviceOnCameraGraphCloseQuirk")) {
            quirks.put(CloseCameraDeviceOnCameraGraphCloseQuirk.class, new CloseCameraDeviceOnCameraGraphCloseQuirk());
        }
        if (names.contains("ExtraCroppingQuirk")) {
            quirks.put(ExtraCroppingQuirk.class, new ExtraCroppingQuirk());
        }
        if (names.contains("SmallDisplaySizeQuirk")) {
            quirks.put(SmallDisplaySizeQuirk.class, new SmallDisplaySizeQuirk());
        }
        // Read-only, so callers cannot add or remove quirks after loading.
        return Collections.unmodifiableMap(quirks);
    }
}
