package unnamed;

import java.util.List;

/** Joining (Kotlin's joinToString with only the separator given). */
public final class StringUtils {
   private StringUtils() {
   }

   /** The three nulls and the mask stand for Kotlin's defaults: no prefix, postfix or transform. */
   public static String join(List items, String separator, Object prefix, Object postfix, Object transform, int mask) {
      return IterableUtils.joinToString(items, separator, prefix, postfix, transform, mask);
   }
}
