/*
 * Removes a collection's elements from a set, choosing the cheaper of two loops.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** Set helpers (Guava's Sets.removeAllImpl). */
public final class SetOps {
  private SetOps() {}

  /** Removes every element of collection from set; true if set changed. */
  public static boolean removeAllFrom(Set set, Collection collection) {
    boolean changed = false;
    // When the collection is a larger set, its contains is cheap, so scanning the smaller set
    // takes fewer steps. For example, a set of 3 and a collection of 100 take 3 checks instead of
    // 100 removes. This path needs set's iterator to support remove.
    if (collection instanceof Set && collection.size() > set.size()) {
      for (Iterator it = set.iterator(); it.hasNext(); ) {
        if (collection.contains(it.next())) {
          it.remove();
          changed = true;
        }
      }
    } else {
      for (Object element : collection) {
        // Duplicates in a collection that is not a set do no harm: the second remove returns false
        // and leaves changed as it was.
        changed |= set.remove(element);
      }
    }
    return changed;
  }
}
