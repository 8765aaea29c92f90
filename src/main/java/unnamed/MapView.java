/*
 * A Set view over grouped map data that works in one of two modes chosen by the constructor. Kind
 * 0 presents a GroupedMapView as the set of its submap's entries. Kind 1 presents a BackingHashMap
 * as the set of its keys, whose values are collections. Every overridden method switches on kind
 * and casts map to the matching type. Removing an entry or a key takes the key out of the backing
 * map and clears the collection it held. In kind 0, retainAll can fall back to collecting keys and
 * retaining them through the multimap's key view, which is created and cached there on first use.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractSet {

    /**
     * 0 selects the entry view and 1 the key view; only the constructors set it, and it never
     * changes.
     */
    public final byte kind;
    public final AbstractMap map;

    public MapView(GroupedMapView sourceMap) {
        this.kind = 0;
        this.map = sourceMap;
    }

    public MapView(MultimapBase outerMap, BackingHashMap innerMap) {
        this.kind = 1;
        this.map = innerMap;
    }

    public final boolean removeAllInternal(Collection collection) {
        return SetOps.removeAllFrom(
                this,
                collection
        );
    }

    public final boolean retainAllInternal(Collection collection) {
        return super.retainAll(
                collection
        );
    }

    @Override
    public void clear() {
        switch (kind) {
            case 0:
                ((GroupedMapView) map).clear();
                break;

            default:
                // Each element is removed through the iterator's own remove rather than by
                // clearing the map.
                Iterator it = iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    it.next();
                    it.remove();
                }
                break;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (kind) {
            case 0: {
                Collection entries = ((GroupedMapView) map).submap.entrySet();
                boolean found = false;
                // An entry set may reject an object of the wrong type or a null, and such a
                // failure counts as not found.
                try {
                    found = entries.contains(obj);
                }
                catch (ClassCastException | NullPointerException unused) {
                }
                return found;
            }

            default:
                return ((BackingHashMap) map).containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (kind) {
            case 1:
                return ((BackingHashMap) map).keySet().containsAll(collection);

            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public boolean equals(Object obj) {
        switch (kind) {
            case 1:
                // Equality and hash code defer to the backing key set, so this view equals any set
                // holding the same keys.
                return this == obj || ((BackingHashMap) map).keySet().equals(obj);

            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 1:
                return ((BackingHashMap) map).keySet().hashCode();

            default:
                return super.hashCode();
        }
    }

    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 0:
                return ((GroupedMapView) map).isEmpty();

            default:
                return ((BackingHashMap) map).isEmpty();
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return new EntryViewIterator(
                        (GroupedMapView) map
                );

            default:
                return new KeyViewIterator(
                        this,
                        ((BackingHashMap) map).entrySet().iterator()
                );
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (kind) {
            case 0:
                // Only an entry this view contains is removed, so a key paired with a value that
                // does not match is left alone.
                if (contains(obj)) {
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    GroupedMapView groupedView = (GroupedMapView) map;
                    // Removal goes to the multimap's backing map, not the submap, so the key and
                    // its whole collection leave the multimap.
                    BackingHashMap backing = groupedView.multimap.backingMap;
                    Object key = entry.getKey();
                    backing.getClass();
                    Object removed = null;
                    try {
                        removed = backing.remove(key);
                    }
                    catch (ClassCastException | NullPointerException unused) {
                    }
                    Collection collection2 = (Collection) removed;
                    if (collection2 != null) {
                        // Clearing empties the removed collection for any view that still holds
                        // it.
                        collection2.clear();
                    }
                    return true;
                }
                return false;

            default:
                // Example: a key mapped to [a, b] is removed, its collection is cleared, and the
                // result is true. A key mapped to an empty collection is also removed but returns
                // false, as does an absent key.
                Collection collection = (Collection) ((BackingHashMap) map).remove(obj);
                if (collection != null) {
                    int size = collection.size();
                    collection.clear();
                    if (size > 0) {
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 1:
                return removeAllInternal(
                        collection
                );

            default:
                try {
                    // getClass throws NullPointerException for a null collection before anything
                    // is removed.
                    collection.getClass();
                    return SetOps.removeAllFrom(this, collection);
                }
                catch (UnsupportedOperationException unused) {
                    boolean changed = false;
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        changed |= remove(it.next());
                    }
                    return changed;
                }
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 1:
                return retainAllInternal(
                        collection
                );

            default:
                try {
                    collection.getClass();
                    // This first tries AbstractCollection's retainAll, which walks this view and
                    // removes elements through its iterator.
                    return retainAllInternal(collection);
                }
                catch (UnsupportedOperationException unused) {
                    int size = collection.size();
                    // Capacity large enough to hold all keys without rehashing
                    int i = size + 1;
                    // Example: size 12 gives ceil(12 / 0.75) = 16, sizes 0 to 2 add one, and 2^30
                    // or more use Integer.MAX_VALUE.
                    if (size < 3) {
                        if (size < 0) {
                            // A negative size reports an illegal state, and the method returns
                            // false without retaining anything.
                            Failures.illegalState(
                                    StringConcat.concat(
                                            size,
                                            "expectedSize cannot be negative but was: "
                                    )
                            );
                            return false;
                        }
                        i = size + 1;
                    }
                    else if (size < 1073741824) {
                        i = (int) Math.ceil(size / 0.75d);
                    }
                    else {
                        i = Integer.MAX_VALUE;
                    }
                    HashSet hashSet = new HashSet(i);
                    for (Object obj : collection) {
                        // Only entries this view holds contribute their keys, and any other object
                        // is ignored.
                        if (contains(obj) && (obj instanceof Map.Entry)) {
                            Map.Entry entry = (Map.Entry) obj;
                            hashSet.add(entry.getKey());
                        }
                    }
                    GroupedMapView groupedView = (GroupedMapView) map;
                    MultimapBase multimap = groupedView.multimap;
                    MapView keyView = multimap.cachedKeySet;
                    // The key view is built once and stored on the multimap for later calls.
                    if (keyView == null) {
                        keyView = new MapView(
                                multimap,
                                multimap.backingMap
                        );
                        multimap.cachedKeySet = keyView;
                    }
                    // Retaining by key drops every key that had no retained entry.
                    return keyView.retainAll(hashSet);
                }
        }
    }

    @Override
    public int size() {
        switch (kind) {
            case 0:
                return ((GroupedMapView) map).submap.size();

            default:
                return ((BackingHashMap) map).size();
        }
    }
}
