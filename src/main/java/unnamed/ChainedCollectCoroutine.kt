/*
 * Applies a suspending transform to one value and emits the transformed result to the upstream
 * ValueCollector. invokeSuspend resumes by label: 0 runs the transform, 1 continues after the
 * transform suspended, and 2 finishes after emit suspended. invoke makes a new instance for each
 * value, so upstream and value never carry over between calls.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

class ChainedCollectCoroutine(
    val transform: TransformLambda,
    completion: CoroutineContinuation?,
) : CoroutineLambda(3, completion),
    TernaryLambda {
    var label: Byte = 0
    var upstream: ValueCollector? = null
    var value: Any? = null

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        ChainedCollectCoroutine(transform, p3 as CoroutineContinuation?).also {
            it.upstream = p1 as ValueCollector?
            it.value = p2
        }.invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        var output = result
        val target: ValueCollector?
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                target = upstream
                label = 1
                output = transform.invoke(value, this)
                if (output == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                target = upstream
                ResultChecks.throwOnFailure(result)
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // target keeps the collector for this call, so upstream can be cleared and the instance no
        // longer refers to it while emit may be suspended.
        upstream = null
        label = 2
        if (target!!.emit(this, output) == SuspendState.COROUTINE_SUSPENDED) {
            return SuspendState.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }
}
