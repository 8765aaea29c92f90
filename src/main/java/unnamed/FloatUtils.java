/*
 * Example: 0f and Float.MIN_VALUE pass, since their ulp is MIN_VALUE, while 1e-30f fails.
 */
package unnamed;

/** Float tests of the zoom arithmetic. */
public final class FloatUtils {
   private FloatUtils() {
   }

   /** True when value is zero up to two units in the last place. */
   public static boolean isZero(float value) {
      return Math.abs(value) < 2.0f * Math.ulp(Math.abs(value));
   }
}
