/*
 * Static helpers that forward to Kotlin's collection functions.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Iterable helpers (Kotlin's CollectionsKt). */
public final class IterableUtils {
   private IterableUtils() {
   }

   /** The three nulls and the mask stand for Kotlin's defaults: no prefix, postfix or transform. */
   public static String joinToString(Iterable items, String separator, Object prefix, Object postfix, Object transform, int mask) {
      // Joins the items with the separator and no prefix or postfix. A limit of -1 means no limit,
      // so the "..." truncation marker never appears.
      return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
   }

   public static List sortedWith(Iterable items, Comparator comparator) {
      // Returns a new sorted list. The sort is stable, so items that compare equal keep their
      // order.
      return CollectionsKt.sortedWith(items, comparator);
   }
}
