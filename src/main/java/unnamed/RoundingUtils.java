/*
 * Rounds with ties toward positive infinity: 2.5f gives 3 and -2.5f gives -2.
 */
package unnamed;

import kotlin.math.MathKt;

/** Rounding (Kotlin's roundToInt). */
public final class RoundingUtils {
   private RoundingUtils() {
   }

   public static int roundToInt(float value) {
      return MathKt.roundToInt(value);
   }
}
