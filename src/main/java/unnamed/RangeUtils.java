/*
 * Thin wrappers over Kotlin range helpers that clamp ints and floats and build index ranges.
 */
package unnamed;

import kotlin.ranges.RangesKt;

/** Range helpers (Kotlin's RangesKt). */
public final class RangeUtils {
   private RangeUtils() {
   }

   /** At least 16. */
   public static int atLeast16(int value) {
      // For example, 10 gives 16 and 20 stays 20.
      return RangesKt.coerceAtLeast(value, 16);
   }

   public static int coerceIn(int value, int min, int max) {
      // Kotlin throws IllegalArgumentException when min is above max.
      return RangesKt.coerceIn(value, min, max);
   }

   public static float clamp(float value, float min, float max) {
      return RangesKt.coerceIn(value, min, max);
   }

   /** start, start + 1, ..., end - 1. */
   public static IndexRange until(int start, int end) {
      // The end is exclusive here but inclusive in IndexRange. So until(2, 5) gives IndexRange(2,
      // 4), and until(3, 3) gives an end below the start.
      return new IndexRange(start, end - 1);
   }
}
