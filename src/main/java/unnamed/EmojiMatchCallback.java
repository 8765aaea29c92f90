/*
 * Receives the matched text range, from start to end, together with its state.
 */
package unnamed;

/** EmojiProcessor's per-emoji callback: false stops the search. */
public interface EmojiMatchCallback {
    boolean handleEmoji(CharSequence text, int start, int end, EmojiSpanState state);
}
