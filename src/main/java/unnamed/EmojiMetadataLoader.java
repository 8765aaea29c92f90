/*
 * Implementations load the metadata and report the outcome through the given callback.
 */
package unnamed;

/** EmojiCompat.MetadataRepoLoader. */
public interface EmojiMetadataLoader {
    void load(LoadCallback callback);
}
