/*
 * Wraps a two-argument suspend predicate as a restartable lambda. Each invoke makes a fresh copy
 * that holds the value, and invokeSuspend calls the predicate once, passing itself as the
 * continuation.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The dropWhile predicate as a suspend lambda: runs a suspend (value) -> Boolean on each value. */
public final class FilterLambda extends CoroutineLambda implements Function2<Object, Object, Object> {
  private final Function2 predicate;
  private Object value;
  private boolean started;

  public FilterLambda(Function2 predicate, Continuation completion) {
    super(2, completion);
    this.predicate = predicate;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    return ((FilterLambda) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Continuation create(Object value, Continuation completion) {
    FilterLambda lambda = new FilterLambda(predicate, completion);
    lambda.value = value;
    return lambda;
  }

  @Override
  public Object invokeSuspend(Object result) {
    // A failed resumption is rethrown here, before anything else runs.
    ResultKt.throwOnFailure(result);
    // When resumed after the predicate suspended, result holds the predicate's answer, which is
    // returned as is.
    if (started) {
      return result;
    }
    started = true;
    return predicate.invoke(value, this);
  }
}
