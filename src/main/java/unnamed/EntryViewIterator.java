/*
 * Walks a GroupedMapView's submap and pairs each key with its live collection, not a copy, so a
 * remove also clears the collection for anyone who got it from next.
 */
package unnamed;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Iterates a GroupedMapView's (key, collection) entries; remove empties the collection and drops the key. */
public final class EntryViewIterator implements Iterator {
  private final Iterator delegate;
  private Collection current;

  public EntryViewIterator(GroupedMapView view) {
    this.delegate = view.submap.entrySet().iterator();
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public Object next() {
    Map.Entry entry = (Map.Entry) delegate.next();
    current = (Collection) entry.getValue();
    return new SimpleImmutableEntry(entry.getKey(), current);
  }

  @Override
  public void remove() {
    // current is null before the first next and after each remove, so calling remove twice in a
    // row throws.
    if (current == null) {
      throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
    delegate.remove();
    current.clear();
    current = null;
  }
}
