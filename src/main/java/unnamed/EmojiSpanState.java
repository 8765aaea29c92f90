/*
 * A mutable holder: anyone holding it can change flags after construction.
 */
package unnamed;

/** The flags of an emoji match. */
public final class EmojiSpanState {
    public int flags;

    public EmojiSpanState(int flags) {
        this.flags = flags;
    }
}
