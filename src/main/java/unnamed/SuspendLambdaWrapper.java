/*
 * Runs one captured suspend action as a coroutine block. invoke copies the block for each call and
 * starts it. invokeSuspend either begins the work or, when resumed, passes the finished result
 * through.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;

/**
 * A suspend CoroutineScope.() -> Any? block over one captured value: kind 8 runs the captured
 * suspend () -> Any? action, kind 9 awaits the captured Deferred.
 */
public final class SuspendLambdaWrapper extends CoroutineLambda implements Function2<Object, Object, Object> {
  private final Object captured;
  private final int kind;
  private boolean started;

  public SuspendLambdaWrapper(Object captured, Continuation completion, int kind) {
    // Arity 2 matches the scope and continuation arguments of invoke.
    super(2, completion);
    this.captured = captured;
    this.kind = kind;
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    // A fresh copy per call keeps the started flag from carrying over between runs.
    return ((SuspendLambdaWrapper) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Continuation create(Object value, Continuation completion) {
    // The scope value is not kept; only captured, kind and the new completion are.
    return new SuspendLambdaWrapper(captured, completion, kind);
  }

  @Override
  public Object invokeSuspend(Object result) {
    // A failed resumption rethrows here, before any other step.
    ResultKt.throwOnFailure(result);
    // On resumption after a suspension, result is the value the action produced, so it is returned
    // as the block's value.
    if (started) {
      return result;
    }
    // Set before the call, so a later resumption does not start the action again.
    started = true;
    if (kind == 8) {
      return ((Function1) captured).invoke(this);
    }
    // Any kind other than 8 is treated as a Deferred.
    return ((Deferred) captured).await(this);
  }
}
