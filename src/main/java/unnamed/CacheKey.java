/*
 * Every instance equals every other and hashes the same, so a map holds at most one entry for it.
 */
package unnamed;

/** The key of the client cache; every key made alike is the same key. */
public final class CacheKey {
    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey;
    }

    @Override
    public int hashCode() {
        return CacheKey.class.hashCode();
    }
}
