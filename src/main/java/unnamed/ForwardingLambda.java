/*
 * Emits one value into a ValueCollector as a suspend lambda: invoke makes a fresh copy that holds
 * the value and runs it, and the collector receives that copy as its continuation.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** The emit lambda of a collector that runs in another context: passes each value to the collector. */
public final class ForwardingLambda extends CoroutineLambda implements Function2<Object, Object, Object> {
  private final ValueCollector collector;
  private Object value;
  private boolean started;

  public ForwardingLambda(ValueCollector collector, Continuation completion, int kind) {
    super(2, completion);
    this.collector = collector;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    return ((ForwardingLambda) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Continuation create(Object value, Continuation completion) {
    ForwardingLambda lambda = new ForwardingLambda(collector, completion, 9);
    lambda.value = value;
    return lambda;
  }

  @Override
  public Object invokeSuspend(Object result) {
    // A failed resumption, such as an exception from the collector, is rethrown here.
    ResultKt.throwOnFailure(result);
    if (!started) {
      started = true;
      // If emit suspends, the marker is returned; when the collector later resumes this copy,
      // started is already set, so it finishes with Unit.
      if (collector.emit(this, value) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
      }
    }
    return Unit.INSTANCE;
  }
}
