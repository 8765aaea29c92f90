package unnamed;

/** Capacity helper for the Kotlin callers. */
public final class CollectionHelpers {
   private CollectionHelpers() {
   }

   public static int sizeOrDefault(Iterable items) {
      return CollectionUtils.sizeOf(items);
   }
}
