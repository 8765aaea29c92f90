/*
 * Fits kotlinx and Kotlin runtime pieces to the shape the Java coroutine classes call: functions
 * that take the caller's continuation and return either a value or COROUTINE_SUSPENDED. It also
 * adds type aliases, a flow collector bridge and small holders.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withTimeout

// Names the coroutine fragments give Kotlin and kotlinx runtime types.
typealias CoroutineContinuation = Continuation<Any?>
/**
 * This alias points at the Java CoroutineLambda, not at Kotlin's own SuspendLambda type.
 */
typealias SuspendLambda = CoroutineLambda
typealias UnaryLambda = Function1<Any?, Any?>
typealias BinaryLambda = Function2<Any?, Any?, Any?>
typealias TernaryLambda = Function3<Any?, Any?, Any?, Any?>
typealias TransformLambda = Function2<Any?, CoroutineContinuation, Any?>
typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>

/** Ref.ObjectRef's element under the name the flow fragments use. */
var Ref.ObjectRef<Any?>.value: Any?
    get() = element
    set(value) {
        element = value
    }

object SuspendState {
    /**
     * Exposes the runtime's suspended marker; callers compare a result with it by identity to
     * learn that the call will resume later.
     */
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlinx's delay, called with the caller's continuation. */
object Delays {
    /**
     * Starts a small suspend block on the caller's continuation without interception: it returns
     * COROUTINE_SUSPENDED while waiting, and the runtime resumes that continuation once the delay
     * ends.
     */
    fun delay(timeMillis: Long, continuation: CoroutineContinuation): Any? =
        suspend { kotlinx.coroutines.delay(timeMillis) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Example: delayOf(1500) gives a Duration of 1.5 seconds.
     */
    fun delayOf(timeMillis: Long): Duration = timeMillis.toDuration(DurationUnit.MILLISECONDS)
}

object Timeouts {
    /** Runs the block (an await) under withTimeout; a late answer fails with a timeout. */
    fun awaitAwait(timeout: Duration, block: SuspendLambdaWrapper, continuation: CoroutineContinuation): Any? =
        suspend { withTimeout(timeout, block as suspend CoroutineScope.() -> Any?) }
            .startCoroutineUninterceptedOrReturn(continuation)
}

object DurationText {
    /**
     * Plain text with no unit conversion: format(250) gives "250 ms".
     */
    fun format(timeMillis: Long): String = "$timeMillis ms"
}

object DurationMath {
    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}

/** kotlinx's FlowCollector in compiled form: emit takes the continuation first. */
interface ValueCollector : FlowCollector {
    /**
     * Implementations return the suspended marker when they suspend; the override below turns that
     * back into an ordinary suspending emit.
     */
    fun emit(continuation: CoroutineContinuation, value: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) =
        suspendCoroutineUninterceptedOrReturn<Unit> { emit(it as CoroutineContinuation, value) }
}

/** The action of onEach. */
interface ValueAction {
    suspend fun perform(value: Any?)
}

/** dropWhile's "matched" flag. */
class Guard {
    var active = false
}

/** Stops a flow early; owner is the collector that stopped it (kotlinx's AbortFlowException). */
class CancellationException2(val owner: FlowCollector) :
    kotlinx.coroutines.CancellationException("Flow was aborted, no more elements needed")
