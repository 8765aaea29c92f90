/*
 * Immutable record of one recognised item. toString gives the text, the box as
 * [left,top][right,bottom], the risk, a colon and the note, and it throws if bounds is null.
 */
package unnamed;

import android.graphics.Rect;

/** One recognised word or phrase with its box, risk and note. */
public final class DetectedText {
   public final String text;
   public final Rect bounds;
   public final RiskLevel risk;
   public final String note;

   public DetectedText(String text, Rect bounds, RiskLevel risk, String note) {
      this.text = text;
      this.bounds = bounds;
      this.risk = risk;
      this.note = note;
   }

   @Override
   public String toString() {
      return text + " " + bounds.toShortString() + " " + risk + ": " + note;
   }
}
