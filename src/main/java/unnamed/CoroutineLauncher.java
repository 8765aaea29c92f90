/*
 * Java entry points to kotlinx launch and async. A set mask bit replaces the passed argument with
 * its default before the call, and launch wraps the returned Job in a CancellableTask.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/**
 * kotlinx's launch and async with Kotlin's default-argument mask: bit 1 stands for the default
 * context, bit 2 for the default start.
 */
public final class CoroutineLauncher {
  private CoroutineLauncher() {}

  public static CancellableTask launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
    // Example: mask 3 replaces both, so launch(scope, null, null, block, 3) uses the empty context
    // and DEFAULT start.
    if ((mask & 1) != 0) {
      context = EmptyCoroutineContext.INSTANCE;
    }
    if ((mask & 2) != 0) {
      start = CoroutineStart.DEFAULT;
    }
    return new CancellableTask(BuildersKt.launch(scope, context, start, block));
  }

  public static Deferred startAsync(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
    if ((mask & 1) != 0) {
      context = EmptyCoroutineContext.INSTANCE;
    }
    // async always starts with DEFAULT; it takes no start parameter.
    return BuildersKt.async(scope, context, CoroutineStart.DEFAULT, block);
  }
}
