/*
 * Walks a RuleMap by index, from zero up to its current size, and returns valueAt for each slot.
 * remove deletes the slot that next returned last.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates a RuleMap's values in entry order; remove drops the entry (Kotlin MapBuilder's values iterator). */
public final class ValueIterator implements Iterator {
  private final RuleMap map;
  private int next;
  /**
   * -1 means nothing can be removed yet: it holds before the first next and again right after a
   * remove, so two removes in a row throw.
   */
  private int last = -1;

  public ValueIterator(RuleMap map, byte kind) {
    this.map = map;
  }

  @Override
  public boolean hasNext() {
    // size is read on every call instead of being cached, so entries removed through this iterator
    // shrink the range at once.
    return next < map.size;
  }

  @Override
  public Object next() {
    if (next >= map.size) {
      throw new NoSuchElementException();
    }
    last = next++;
    return map.valueAt(last);
  }

  @Override
  public void remove() {
    if (last < 0) {
      throw new IllegalStateException("Call next() before removing an element.");
    }
    // checkMutable runs before removeAt, so if it throws, no entry is removed and last stays set.
    map.checkMutable();
    map.removeAt(last);
    // Rewinding next to the removed index makes the following next read whatever removeAt leaves
    // in that slot.
    next = last;
    last = -1;
  }
}
