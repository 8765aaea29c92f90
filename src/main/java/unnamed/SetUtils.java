/*
 * Wraps Kotlin's set builders and adds union, difference, and a freeze step for TokenSet.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

/** Set helpers (Kotlin's SetsKt). */
public final class SetUtils {
   private SetUtils() {
   }

   public static Set setOf(Object[] items) {
      return SetsKt.setOf(items);
   }

   public static Set singleton(Object item) {
      return SetsKt.setOf(item);
   }

   /** A new insertion-ordered set: the elements of first, then those of second. */
   public static LinkedHashSet union(Set first, Collection second) {
      LinkedHashSet result = new LinkedHashSet(first);
      // Elements of second already in first keep their first position; new ones follow in second's
      // order.
      result.addAll(second);
      return result;
   }

   /** A new set: the elements of first that are not in second. */
   public static Set difference(Set first, Set second) {
      LinkedHashSet result = new LinkedHashSet(first);
      // Both inputs are copied, never changed, and the order follows first.
      result.removeAll(second);
      return result;
   }

   /** Makes the set read-only (Kotlin's SetBuilder.build) and returns it. */
   public static TokenSet toUnmodifiable(TokenSet set) {
      // Freezes the backing RuleMap, so a later add of a new element throws
      // UnsupportedOperationException. A second call also throws, because build checks mutability
      // first.
      set.values.build();
      return set;
   }
}
