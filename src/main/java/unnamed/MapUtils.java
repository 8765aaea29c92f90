/*
 * Builds insertion-ordered maps sized so they do not resize while being filled.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers (Kotlin's MapsKt). */
public final class MapUtils {
   private MapUtils() {
   }

   /** The hash map capacity that holds expectedSize entries without growing. */
   public static int mapCapacity(int expectedSize) {
      // Small sizes get one spare slot; for example 2 gives 3.
      if (expectedSize < 3) {
         return expectedSize + 1;
      }
      // Larger sizes are divided by the 0.75 load factor; for example 12 gives 12 / 0.75 + 1 = 17.
      // At 2^30 and above the result is capped at Integer.MAX_VALUE.
      return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
   }

   /** An insertion-ordered map of the pairs (Kotlin's mapOf(vararg pairs)). */
   public static Map mapOf(PaintPair[] pairs) {
      LinkedHashMap result = new LinkedHashMap(mapCapacity(pairs.length));
      for (PaintPair pair : pairs) {
         // A repeated first keeps its original position but takes the later second.
         result.put(pair.first, pair.second);
      }
      return result;
   }
}
