/*
 * Receives either the loaded metadata or the failure of an emoji metadata load.
 */
package unnamed;

/** EmojiCompat.MetadataRepoLoaderCallback. */
public abstract class LoadCallback {
    public abstract void onLoaded(Object metadata);

    public abstract void onFailed(Throwable t);
}
