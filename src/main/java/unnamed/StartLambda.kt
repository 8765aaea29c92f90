/*
 * A two-argument suspend lambda that calls start on the held source once per instance. Each invoke
 * builds a fresh instance through create, so every invoke begins with started set to false.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation

class StartLambda(
    val source: Source,
    completion: Continuation<Unit>?,
    val kind: Byte,
) : SuspendLambda(2, completion), BinaryLambda {
    var started = false
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as StartLambda).invokeSuspend(Unit)
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        StartLambda(source, completion as Continuation<Unit>, kind) as Continuation<Unit>

    override fun invokeSuspend(result: Any?): Any? {
        // A failure result is rethrown before start can run.
        ResultChecks.throwOnFailure(result)
        if (!started) {
            started = true
            source.start()
        }
        return Unit
    }
}
