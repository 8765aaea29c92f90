/*
 * Static helpers that forward to Kotlin's list and set builders and copy functions.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/** List helpers (Kotlin's CollectionsKt). */
public final class ListUtils {
   private ListUtils() {
   }

   public static List listOf(Object[] items) {
      return CollectionsKt.listOf(items);
   }

   public static List listOfOne(Object item) {
      // Returns a read-only list holding just the one item.
      return CollectionsKt.listOf(item);
   }

   /** A new ArrayList holding the items. */
   public static List mutableListOf(Object[] items) {
      return CollectionsKt.mutableListOf(items);
   }

   public static List toList(Collection items) {
      // Returns a read-only copy. Empty and single-item inputs get an empty or singleton list
      // instead of a new array list.
      return CollectionsKt.toList(items);
   }

   public static Set toSet(Collection items) {
      // Keeps the first-seen order and drops duplicates; for example [b, a, b] gives {b, a}.
      return CollectionsKt.toSet(items);
   }

   /** A new list: the items, then element. */
   public static List plusElement(Collection items, Object element) {
      // The input is not changed; for example [1, 2] plus 3 gives a new list [1, 2, 3].
      return CollectionsKt.plus(items, element);
   }
}
