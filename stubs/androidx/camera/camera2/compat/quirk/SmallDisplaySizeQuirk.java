// Stands in for CameraX's SmallDisplaySizeQuirk (not served here): models that report a display
// smaller than they have.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;
import java.util.Arrays;
import java.util.List;

public final class SmallDisplaySizeQuirk {
    private static final List<String> MODELS = Arrays.asList("REDMI NOTE 8", "REDMI NOTE 7", "SM-A207M", "SM-A127F");

    public static boolean isEnabled() {
        return MODELS.contains(Build.MODEL.toUpperCase());
    }
}
