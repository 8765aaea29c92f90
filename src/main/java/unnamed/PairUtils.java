/*
 * Creates a pair, with first and second in argument order.
 */
package unnamed;

/** Pairs (Kotlin's to). */
public final class PairUtils {
   private PairUtils() {
   }

   public static PaintPair pairOf(Object first, Object second) {
      return new PaintPair(first, second);
   }
}
