package unnamed;

/** Clamping (Kotlin's coerceIn). */
public final class ClampUtils {
   private ClampUtils() {
   }

   public static int clampInt(int value, int min, int max) {
      return RangeUtils.coerceIn(value, min, max);
   }

   public static float clampFloat(float value, float min, float max) {
      return RangeUtils.clamp(value, min, max);
   }
}
