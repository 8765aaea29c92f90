/*
 * Raw Comparator over WordCandidate boxes, with its mode fixed at construction. Arguments of any
 * other type fail their cast with ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders WordCandidates by their boxes. Kind 4: left to right. Any other kind (5): reading order,
 * by vertical centre, then by left.
 */
public final class WordComparator implements Comparator {
   public final byte kind;

   public WordComparator(byte kind) {
      this.kind = kind;
   }

   @Override
   public int compare(Object a, Object b) {
      WordCandidate first = (WordCandidate) a;
      WordCandidate second = (WordCandidate) b;
      // Example for kind 5: boxes centred at y 10 and y 30 sort by centre whatever their left
      // edges. Two boxes both centred at y 10, with lefts 40 and 5, fall through, and the one at 5
      // comes first.
      if (kind != 4) {
         int byCentre = Integer.compare(first.bounds.centerY(), second.bounds.centerY());
         if (byCentre != 0) {
            return byCentre;
         }
      }
      return Integer.compare(first.bounds.left, second.bounds.left);
   }
}
