/*
 * A static bridge so Java code can call the kotlinx internal withContextUndispatched; every
 * argument, and the result (possibly the suspended marker), passes through unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;

/** Runs a collector's emit in another context without dispatching (kotlinx withContextUndispatched). */
public final class CollectorSupport {
  private CollectorSupport() {}

  public static Object collect(CoroutineContext context, Object value, Object countOrElement, Function2 block, Continuation continuation) {
    return ChannelFlowKt.withContextUndispatched(context, value, countOrElement, block, continuation);
  }
}
