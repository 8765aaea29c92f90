package unnamed;

/** Clamping (androidx MathUtils.clamp). */
public final class RangeMath {
   private RangeMath() {
   }

   public static float clamp(float value, float min, float max) {
      return RangeUtils.clamp(value, min, max);
   }
}
