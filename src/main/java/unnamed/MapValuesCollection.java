/*
 * Presents the values of a RuleMap as a live collection: lookups, size, clearing and removals go
 * straight to the map, so the map and this view stay in step. Adding is unsupported because a bare
 * value has no key. remove, removeAll and retainAll call checkMutable before changing anything.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection implements Collection, MutableValueCollection {
    public final RuleMap map;

    public MapValuesCollection(RuleMap mutableMap) {
        this.map = mutableMap;
    }

    @Override
    public final boolean add(Object obj) {
        // A value alone cannot form an entry without a key.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        RuleMap mutableMap = this.map;
        mutableMap.getClass();
        return new ValueIterator(mutableMap, (byte) 2);
    }

    @Override
    public final boolean remove(Object obj) {
        RuleMap mutableMap = this.map;
        mutableMap.checkMutable();
        // indexOfValue yields a single entry, so a value stored under several keys loses only that
        // one entry per call.
        int indexOfValue = mutableMap.indexOfValue(obj);
        if (indexOfValue < 0) {
            return false;
        }
        mutableMap.removeAt(indexOfValue);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        // AbstractCollection removes through iterator(), so each removal goes through
        // ValueIterator into the map.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // The count is read from the map's size field, so it matches the map at every call.
        return this.map.size;
    }
}
