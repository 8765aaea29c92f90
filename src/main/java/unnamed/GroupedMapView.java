/*
 * A map view of a multimap in which each key maps to its value collection. The entry set is built
 * lazily and then reused. Clearing removes entries one at a time through an iterator over this
 * view.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** A multimap seen as a map of key to value collection, over submap (Guava's asMap view). */
public final class GroupedMapView extends AbstractMap {
  public final MultimapBase multimap;
  public final Map submap;
  private MapView entries;

  public GroupedMapView(MultimapBase multimap, Map submap) {
    this.multimap = multimap;
    this.submap = submap;
  }

  @Override
  public Set entrySet() {
    // The entry set is created on the first call and reused afterwards, so repeated calls return
    // the same view.
    if (entries == null) {
      entries = new MapView(this);
    }
    return entries;
  }

  /** Empties every key's collection and drops the keys. */
  @Override
  public void clear() {
    // next must be called before each remove, as the Iterator contract requires.
    for (Iterator it = new EntryViewIterator(this); it.hasNext(); ) {
      it.next();
      it.remove();
    }
  }
}
