/*
 * Lookup interface that returns the value for a given key.
 */
package unnamed;

/** A source asked for the value under a key. */
public interface KeyedSource {
    Object resolve(ResolveKey key);
}
