/*
 * A background job that asks the package manager for emoji font content providers. It reports the
 * first match, or any failure, to the callback. It then shuts down its executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** EmojiCompat's background load: finds the emoji font provider of the loader's context and reports it; the executor shuts down after. */
public final class LoaderTask implements Runnable {
    private final DelegatingCallback loader;
    private final LoadCallback callback;
    private final ThreadPoolExecutor executor;

    public LoaderTask(DelegatingCallback loader, LoadCallback callback, ThreadPoolExecutor executor, byte kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            // The loader's target must be a Context. Otherwise the ClassCastException is caught
            // and reported through onFailed.
            Context context = (Context) loader.target;
            List<ResolveInfo> providers = context.getPackageManager()
                    .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
            // Finding no provider is reported as a failure, not as a null result.
            if (providers.isEmpty()) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // When several providers match, the first one in the resolved list is used.
            callback.onLoaded(providers.get(0).providerInfo);
        } catch (Throwable t) {
            callback.onFailed(t);
        } finally {
            // Shutting down in finally releases the executor on every path, so each executor
            // serves a single load.
            executor.shutdown();
        }
    }
}
