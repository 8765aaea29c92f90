/*
 * Immutable pair of two values. It defines no equals, so pairs compare by identity.
 */
package unnamed;

/** A pair of two values (Kotlin's Pair). */
public final class PaintPair {
   public final Object first;
   public final Object second;

   public PaintPair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }
}
