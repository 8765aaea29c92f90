/*
 * Base class for hand-written suspend lambdas: kotlinx calls create(value, completion), which
 * swaps the arguments and forwards to create(completion, value), and invokeSuspend runs the body.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda: Kotlin's own SuspendLambda, so kotlinx starts, intercepts and resumes it.
 * Subclasses override create in the order their code uses: completion first (the order their callers use) or value
 * first (the library's order, which kotlinx calls and which hands on to the other).
 */
public abstract class CoroutineLambda extends SuspendLambda {
  public CoroutineLambda(int arity, Continuation completion) {
    // arity is the lambda's parameter count, which SuspendLambda reports; the lambdas here pass 2.
    super(arity, completion);
  }

  @Override
  public Continuation create(Object value, Continuation completion) {
    // Subclasses that override only the completion-first form still work, because the
    // library-order call ends up here.
    return create(completion, value);
  }

  public Continuation<Object> create(Continuation<Object> completion, Object value) {
    // A subclass that overrides neither create fails here on the first create call, not when it is
    // constructed.
    throw new UnsupportedOperationException("create(Continuation, Object) has not been overridden");
  }

  @Override
  public abstract Object invokeSuspend(Object result);

  // Kotlin sees SuspendLambda's invokeSuspend(Result) apart from invokeSuspend(Object) above, though
  // on the JVM they are one method. This overload lets Kotlin count it as implemented; nothing calls
  // it. The Kotlin subclasses say @file:Suppress("ACCIDENTAL_OVERRIDE") for the same reason.
  protected final Object invokeSuspend(Result result) {
    throw new UnsupportedOperationException();
  }
}
