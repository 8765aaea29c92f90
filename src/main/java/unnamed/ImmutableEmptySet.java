/*
 * A single shared empty set. AbstractSet's add throws UnsupportedOperationException, and equality
 * and hashing follow the Set contract.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The shared empty read-only set (Kotlin's EmptySet). */
public final class ImmutableEmptySet extends AbstractSet {
   public static final ImmutableEmptySet INSTANCE = new ImmutableEmptySet();

   /**
    * The constructor is private, so INSTANCE is the only instance.
    */
   private ImmutableEmptySet() {
   }

   @Override
   public Iterator iterator() {
      return Collections.emptyIterator();
   }

   @Override
   public int size() {
      return 0;
   }
}
