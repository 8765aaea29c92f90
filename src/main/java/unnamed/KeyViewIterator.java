/*
 * A key iterator over a multimap's entries; removing a key also clears that key's values.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Iterates a multimap's keys over its backing entries; remove empties the key's collection and drops it. */
public final class KeyViewIterator implements Iterator {
  private final Iterator entries;
  private Map.Entry current;

  public KeyViewIterator(MapView keySet, Iterator entries) {
    this.entries = entries;
  }

  @Override
  public boolean hasNext() {
    return entries.hasNext();
  }

  @Override
  public Object next() {
    // The current entry is kept so that remove knows which entry and which values to drop.
    current = (Map.Entry) entries.next();
    return current.getKey();
  }

  @Override
  public void remove() {
    // Guards against remove with no preceding next, and against two removes in a row, because
    // current is reset after each remove.
    if (current == null) {
      throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
    // The values are read before the backing remove, so they can still be cleared after the entry
    // is gone.
    Collection values = (Collection) current.getValue();
    entries.remove();
    values.clear();
    current = null;
  }
}
