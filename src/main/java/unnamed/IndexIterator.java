/*
 * Yields each int from first up to last, inclusive, one at a time, either boxed or as a plain int.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Counts from first to last (Kotlin's IntProgressionIterator); hasNext is also a field. */
public final class IndexIterator implements Iterator {
   public final int last;
   public boolean hasNext;
   public int next;

   public IndexIterator(int first, int last) {
      this.last = last;
      this.next = first;
      // The iterator is empty when first is greater than last; for example (5, 3) yields nothing.
      this.hasNext = first <= last;
   }

   public int nextInt() {
      if (!hasNext) {
         throw new NoSuchElementException();
      }
      int value = next;
      // The end is found by comparing with last, never by stepping past it. So last ==
      // Integer.MAX_VALUE cannot overflow next into a negative number.
      if (value == last) {
         hasNext = false;
      } else {
         next++;
      }
      return value;
   }

   @Override
   public boolean hasNext() {
      return hasNext;
   }

   @Override
   public Object next() {
      // Boxes the int for the raw Iterator interface.
      return nextInt();
   }
}
