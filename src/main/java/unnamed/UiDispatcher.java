/*
 * Caches the main-thread dispatcher when the class loads, for launching UI work.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** kotlinx's main-thread dispatcher. */
public final class UiDispatcher {
  public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

  private UiDispatcher() {}
}
