/*
 * Picks a starting list capacity from an iterable: a Set of 3 gives 3, while a bare Iterable, even
 * an empty one, gives 10.
 */
package unnamed;

import java.util.Collection;

/** Capacity helpers (Kotlin's collectionSizeOrDefault(10)). */
public final class CollectionUtils {
   private CollectionUtils() {
   }

   /** The size of a Collection, otherwise 10. */
   public static int sizeOf(Iterable items) {
      return items instanceof Collection ? ((Collection) items).size() : 10;
   }
}
