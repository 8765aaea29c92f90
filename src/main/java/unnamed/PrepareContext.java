/*
 * One class serves two roles. The no-argument form is a registry of pending calls. The
 * four-argument form is a completion listener that removes one source from a given registry when
 * its task ends.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The registry of pending calls (task source to its auto-resolve flag, in results), and, built
 * with a registry and a source, the listener that drops that source once its task ends.
 */
public final class PrepareContext implements CompleteListener {
  /**
   * Weak keys let a source that nothing else holds drop out by itself. The synchronized wrapper
   * lets tasks finish on any thread. Keys compare by TaskSource's equals.
   */
  public final Map results = Collections.synchronizedMap(new WeakHashMap());
  private final PrepareContext registry;
  private final TaskSource source;

  public PrepareContext() {
    this(null, null, (byte) 0, false);
  }

  public PrepareContext(PrepareContext registry, TaskSource source, byte kind, boolean unused) {
    this.registry = registry;
    this.source = source;
  }

  @Override
  public void onComplete(OcrTask task) {
    // Removes this listener's source from the registry's map, so a finished call no longer counts
    // as pending.
    registry.results.remove(source);
  }
}
