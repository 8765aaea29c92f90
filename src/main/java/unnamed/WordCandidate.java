/*
 * Immutable record for one word: the text as read, an integer box used for ordering and merging,
 * two folded keys for table lookups in either script, and a ranking score.
 */
package unnamed;

import android.graphics.Rect;

/** One OCR word with its two lookup keys (Greek-folded and Latin) and its ranking score. */
public final class WordCandidate {
   public final String text;
   public final Rect bounds;
   public final String greekKey;
   public final String latinKey;
   public final int score;

   public WordCandidate(String text, Rect bounds, String greekKey, String latinKey, int score) {
      this.text = text;
      this.bounds = bounds;
      this.greekKey = greekKey;
      this.latinKey = latinKey;
      this.score = score;
   }
}
