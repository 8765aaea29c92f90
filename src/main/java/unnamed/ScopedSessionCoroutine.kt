/*
 * Suspends until owner.awaitSession completes and then returns Unit. Both variants build and run
 * the same body. invoke makes a fresh copy through create, so resumed starts false each time. Once
 * the await has started, a resume only checks the result and returns.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopedSessionCoroutine(
    val owner: Session,
    completion: CoroutineContinuation?,
    val variant: Byte,
) : CoroutineLambda(2, completion),
    BinaryLambda {
    var resumed = false

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as CoroutineContinuation
        return when (variant.toInt()) {
            0 -> (create(completion, scope) as ScopedSessionCoroutine).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(completion, scope) as ScopedSessionCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation =
        when (variant.toInt()) {
            0 -> ScopedSessionCoroutine(owner, completion, 0)
            else -> ScopedSessionCoroutine(owner, completion, 1)
        }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        if (!resumed) {
            resumed = true
            if (owner.awaitSession(this) == SuspendState.COROUTINE_SUSPENDED) return SuspendState.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }
}
