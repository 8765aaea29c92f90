/*
 * Passes a coroutine context to kotlinx and returns its thread-context element value, untyped, for
 * the caller to hand back to kotlinx.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/** The thread-context elements of a coroutine context, as kotlinx counts them. */
public final class ThreadContexts {
  private ThreadContexts() {}

  public static Object elementsOf(CoroutineContext context) {
    return ThreadContextKt.threadContextElements(context);
  }
}
