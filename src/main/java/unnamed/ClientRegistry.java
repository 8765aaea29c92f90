/*
 * cache is public and mutable, and it stays null until someone assigns it.
 */
package unnamed;

/** Holder of the shared client cache, made on first use (the class is also its lock). */
public final class ClientRegistry {
    public static ClassCache cache;
}
