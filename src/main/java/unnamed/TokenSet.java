/*
 * Keeps each element as a key of the backing RuleMap with the value TRUE. Membership, order and
 * freezing therefore all come from that map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** An insertion-ordered set backed by the RuleMap values (Kotlin's SetBuilder). */
public final class TokenSet extends AbstractSet {
   public final RuleMap values = new RuleMap();

   @Override
   public boolean add(Object element) {
      // Checked first, so an existing element keeps its place, and on a built set adding a present
      // element returns false instead of throwing.
      if (values.containsKey(element)) {
         return false;
      }
      values.put(element, Boolean.TRUE);
      return true;
   }

   @Override
   public boolean contains(Object element) {
      return values.containsKey(element);
   }

   @Override
   public Iterator iterator() {
      // Iterates the map's keys in insertion order. Removing through this iterator goes to RuleMap
      // and throws once the set is built.
      return values.keySet().iterator();
   }

   @Override
   public int size() {
      return values.size;
   }
}
