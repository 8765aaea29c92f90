/*
 * A singleton with a private constructor, so comparing by identity with INSTANCE is enough.
 */
package unnamed;

/** The empty marker object (DelegatingCallback kind 5). */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    private EmptyMarker() {
    }
}
