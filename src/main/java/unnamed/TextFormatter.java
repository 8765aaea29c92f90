/*
 * Gives matching one fold for text plus a few Kotlin string helpers. normalize reuses the
 * detector's patterns, so phrases and OCR words fold the same way.
 */
package unnamed;

import kotlin.text.StringsKt;

/** String helpers (Kotlin's StringsKt) and the key folding shared by detectText and normalizeKey. */
public final class TextFormatter {
   /**
    * Index-aligned with GREEK_LETTERS: the character at position i here is replaced by the one at
    * position i there, so both strings must keep the same length.
    */
   private static final String LATIN_LOOKALIKES = "01abekthimnopxyz\u03c2";
   private static final String GREEK_LETTERS = "\u03bf\u03b9\u03b1\u03b2\u03b5\u03ba\u03c4\u03b7\u03b9\u03bc\u03bd\u03bf\u03c1\u03c7\u03c5\u03b6\u03c3";

   private TextFormatter() {
   }

   /**
    * Folds text into its Greek key exactly as detectText folds an OCR word: normalizeText, every
    * run of non-letters and non-digits becomes one space, trim, Latin look-alike letters and the
    * digits 0 and 1 become Greek letters, final sigma becomes sigma, then edge punctuation is
    * stripped. For example "Βύνης" and "BYNHΣ" both give "βυνησ".
    */
   public static String normalize(String value) {
      // Spacing and trimming come first, so the fold sees single-spaced text with no outer blanks.
      String spaced = trim(GlutenDetector.separatorPattern.replace(GlutenDetector.normalizeText(value), " ")).toString();
      StringBuilder folded = new StringBuilder(spaced.length());
      for (int i = 0; i < spaced.length(); i++) {
         char ch = spaced.charAt(i);
         // Characters not in the lookup string are kept unchanged. indexOf takes the first match,
         // so each lookup character must appear only once.
         int at = LATIN_LOOKALIKES.indexOf(ch);
         folded.append(at < 0 ? ch : GREEK_LETTERS.charAt(at));
      }
      // Edge punctuation is stripped after folding, so it is matched against the folded
      // characters.
      return GlutenDetector.edgePunctuationPattern.replace(folded, "");
   }

   /** Removes leading and trailing whitespace. */
   public static CharSequence trim(String value) {
      return StringsKt.trim((CharSequence) value);
   }

   /** Trims and turns every run of whitespace inside into one space. */
   public static String simplify(String value) {
      // Trimming first leaves the pattern only inner runs; for example, "  a \t b " becomes "a b".
      return GlutenDetector.whitespacePattern.replace(trim(value), " ");
   }

   public static String replace(String value, String oldValue, String newValue) {
      // Case-sensitive, since ignoreCase is false; every occurrence is replaced.
      return StringsKt.replace(value, oldValue, newValue, false);
   }

   public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
      return StringsKt.startsWith(value, prefix, ignoreCase);
   }
}
