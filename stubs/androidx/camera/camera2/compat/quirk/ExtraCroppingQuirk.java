// Stands in for CameraX's ExtraCroppingQuirk (not served here): Samsung models on API 21-26 whose
// camera crops more than asked.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;
import java.util.Arrays;
import java.util.List;

public final class ExtraCroppingQuirk {
    private static final List<String> MODELS =
            Arrays.asList("SM-T580", "SM-J710MN", "SM-A320FL", "SM-G570M", "SM-G610F", "SM-G610M");

    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.BRAND)
                && MODELS.contains(Build.MODEL.toUpperCase())
                && Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 26;
    }
}
