/*
 * Source contract: get returns a value, and getCount reports how many values the source provides.
 */
package unnamed;

/** Gives a value, and how many it gives. */
public interface ValueProvider {
    Object get();

    int getCount();
}
