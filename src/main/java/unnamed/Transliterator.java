package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A compiled regular expression (Kotlin's Regex). The Kotlin flow code also uses this name as a
 * mutable reference cell (Kotlin's Ref.ObjectRef): that role is the field value.
 */
public final class Transliterator {
   public final Pattern pattern;
   public Object value;

   /** A reference cell with no pattern. */
   public Transliterator() {
      this.pattern = null;
   }

   public Transliterator(String regex) {
      this.pattern = Pattern.compile(regex);
   }

   /** True when the whole input matches. */
   public boolean matches(CharSequence input) {
      return pattern.matcher(input).matches();
   }

   /** Replaces every match with replacement. */
   public String replace(CharSequence input, String replacement) {
      return pattern.matcher(input).replaceAll(replacement);
   }

   /** Splits around the matches, keeping empty pieces (Kotlin's split with limit 0). */
   public List split(CharSequence input) {
      return Arrays.asList(pattern.split(input, -1));
   }
}
