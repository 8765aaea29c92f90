/*
 * emit runs as a step function keyed on a GuardedCollectorFrame label, where the Int.MIN_VALUE bit
 * marks a resumed frame rather than a new call. guard, delegate and source are cast according to
 * variant, so each constructor and emit must agree on which variant stores what. In variant 0 the
 * Guard's active flag is shared state. This code only ever sets it to true, and after that every
 * value goes straight to the delegate without the filter.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

// Variant 0 skips values while the filter matches, then passes every value on;
// variant 1 hands each value to CollectorSupport with the saved context.
class GuardedCollector : ValueCollector {
    val variant: Byte
    val guard: Any?
    val delegate: Any?
    val source: CoroutineLambda

    /**
     * guard keeps the context, delegate keeps the thread-context elements computed once from it,
     * and source wraps the target collector.
     */
    constructor(
        collector: ValueCollector,
        context: CoroutineContext,
    ) {
        variant = 1
        guard = context
        delegate = ThreadContexts.elementsOf(context)
        source = ForwardingLambda(collector, null, 9)
    }

    constructor(
        guard: Guard,
        delegate: ValueCollector,
        source: FilterLambda,
    ) {
        variant = 0
        this.guard = guard
        this.delegate = delegate
        this.source = source
    }

    override fun emit(
        continuation: CoroutineContinuation,
        value: Any?,
    ): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (variant.toInt() == 0) {
            var owner = this
            var item = value
            val frame: GuardedCollectorFrame
            // A frame with the Int.MIN_VALUE bit set is a resume of this call, so the bit is
            // cleared and the frame is reused. Otherwise a new frame wraps the caller's
            // continuation.
            if (continuation is GuardedCollectorFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.label -= Int.MIN_VALUE
            } else {
                frame = GuardedCollectorFrame(this, continuation)
            }
            var outcome = frame.result
            when (frame.label) {
                0 -> {
                    ResultChecks.throwOnFailure(outcome)
                    // While the guard is active, the filter is skipped, and label 1 handles a
                    // resume after this emit.
                    if ((guard as Guard).active) {
                        frame.label = 1
                        if ((delegate as ValueCollector).emit(frame, item) == suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // The collector and value go into the frame because the filter may suspend,
                    // and label 2 restores them.
                    frame.collector = this
                    frame.value = item
                    frame.label = 2
                    outcome = (source as FilterLambda).invoke(item, frame)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                1 -> {
                    ResultChecks.throwOnFailure(outcome)
                    return unit
                }
                2 -> {
                    item = frame.value
                    owner = frame.collector as GuardedCollector
                    ResultChecks.throwOnFailure(outcome)
                }
                3 -> {
                    ResultChecks.throwOnFailure(outcome)
                    return unit
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // A true filter result drops the value. For example, with a filter x<3 over 1, 2, 5,
            // 1: 1 and 2 are dropped, 5 sets active and is emitted, and the last 1 is emitted
            // without running the filter.
            if (outcome as Boolean) {
                return unit
            }
            (owner.guard as Guard).active = true
            frame.collector = null
            frame.value = null
            frame.label = 3
            if ((owner.delegate as ValueCollector).emit(frame, item) != suspended) {
                return unit
            }
            return suspended
        } else {
            // The saved context, value, element snapshot and forwarding lambda all go to
            // CollectorSupport.collect. Any outcome other than suspension is reported as Unit.
            val outcome =
                CollectorSupport.collect(guard as CoroutineContext, value, delegate, source as ForwardingLambda, continuation)
            return if (outcome == suspended) outcome else unit
        }
    }
}
