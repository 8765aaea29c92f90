/*
 * Stores entries in two parallel lists, keys and values, always the same length, with size
 * mirroring that length. Every lookup is a linear equals scan. Mutators call checkMutable first,
 * so any change after build throws. The entry iterator reads both lists by index and removes
 * through removeAt, and keySet and the other AbstractMap views are built on it.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * An insertion-ordered map that build() turns read-only (Kotlin's MapBuilder). Entries sit at
 * indices 0 .. size - 1 in insertion order; valueAt/removeAt work on those indices.
 */
public final class RuleMap extends AbstractMap {
   private final ArrayList keys = new ArrayList();
   private final ArrayList values = new ArrayList();
   /**
    * put, removeAt and clear keep this equal to the list lengths; the entry iterator uses it as
    * its bound.
    */
   public int size;
   public boolean readOnly;

   /** Makes the map read-only and returns it. */
   public RuleMap build() {
      // Mutability is checked first, so building a map twice throws.
      checkMutable();
      readOnly = true;
      return this;
   }

   /** Throws UnsupportedOperationException once the map is built. */
   public void checkMutable() {
      if (readOnly) {
         throw new UnsupportedOperationException();
      }
   }

   public int indexOfValue(Object value) {
      // Linear scan with equals. Gives -1 when the value is absent and the first index when a
      // value repeats.
      return values.indexOf(value);
   }

   public Object valueAt(int index) {
      return values.get(index);
   }

   /** Removes the entry at index; callers check mutability first. */
   public void removeAt(int index) {
      // Removes from both lists at the same index so keys and values stay paired; the entries
      // after it shift down by one.
      keys.remove(index);
      values.remove(index);
      size--;
   }

   @Override
   public Object get(Object key) {
      int index = keys.indexOf(key);
      // Returns null both when the key is absent and when it maps to null; containsKey tells the
      // two apart.
      return index < 0 ? null : values.get(index);
   }

   @Override
   public boolean containsKey(Object key) {
      return keys.contains(key);
   }

   @Override
   public boolean containsValue(Object value) {
      return values.contains(value);
   }

   @Override
   public Object put(Object key, Object value) {
      checkMutable();
      int index = keys.indexOf(key);
      // An existing key keeps its position; only the value changes, and the old value is returned.
      if (index >= 0) {
         return values.set(index, value);
      }
      // New keys go to the end, which keeps insertion order.
      keys.add(key);
      values.add(value);
      size++;
      return null;
   }

   @Override
   public Object remove(Object key) {
      checkMutable();
      int index = keys.indexOf(key);
      if (index < 0) {
         return null;
      }
      Object old = values.get(index);
      removeAt(index);
      return old;
   }

   @Override
   public void clear() {
      checkMutable();
      keys.clear();
      values.clear();
      size = 0;
   }

   @Override
   public int size() {
      return size;
   }

   @Override
   public boolean isEmpty() {
      return size == 0;
   }

   @Override
   public Set entrySet() {
      return new AbstractSet() {
         @Override
         public Iterator iterator() {
            return new Iterator() {
               int next;

               @Override
               public boolean hasNext() {
                  return next < size;
               }

               @Override
               public Object next() {
                  if (next >= size) {
                     throw new NoSuchElementException();
                  }
                  next++;
                  // Each entry is a snapshot whose setValue is unsupported, so values change only
                  // through put.
                  return new SimpleImmutableEntry(keys.get(next - 1), values.get(next - 1));
               }

               @Override
               public void remove() {
                  checkMutable();
                  // Removing shifts the later entries down, so stepping next back makes the
                  // following entry come out next. For example, with keys a, b, c, removing b
                  // right after it is returned leaves next at 1, which now holds c.
                  removeAt(--next);
               }
            };
         }

         @Override
         public int size() {
            return size;
         }
      };
   }
}
