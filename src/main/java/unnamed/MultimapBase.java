/*
 * Multimap base that holds the backing map of key to collection and a key view that is set lazily.
 */
package unnamed;

/** A multimap over a map of key to value collection (Guava's AbstractMapBasedMultimap). */
public class MultimapBase {
  public final BackingHashMap backingMap;
  /** The key set view, made on first use. */
  public MapView cachedKeySet;

  public MultimapBase(BackingHashMap backingMap) {
    this.backingMap = backingMap;
  }
}
