/*
 * Runs one of three suspendable jobs picked by variant, each as a step function that invokeSuspend
 * re-enters after a suspension. Variant 0 waits for a delay built from timestamp and then closes
 * the Session with a zero duration. Variant 1 hands a Bitmap to MainActivity.analyzeBitmap.
 * Variant 2 starts an async job on a TaskRunner and awaits it under a time limit built from
 * timestamp. invoke always builds a fresh copy through create and runs that copy's first step, so
 * started and receiver belong to that copy only.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.graphics.Bitmap
import android.util.Log
import com.lorvafen.glutenfind.MainActivity
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope

class CaptureCoroutine(
    receiver: Any?,
    val argument: Any?,
    val timestamp: Long,
    completion: CoroutineContinuation?,
    val variant: Byte,
) : CoroutineLambda(2, completion),
    BinaryLambda {
    /**
     * started is false until the body reaches its single suspension point. When it is true, a
     * resume only checks the result and then finishes.
     */
    var started = false
    /**
     * receiver holds a CoroutineScope for variant 0, a MainActivity for variant 1 and a TaskRunner
     * for variant 2.
     */
    var receiver: Any? = receiver

    /**
     * create uses this for variant 0: receiver starts null and variant is 0, and create then sets
     * the scope.
     */
    constructor(
        timestamp: Long,
        session: Session,
        completion: CoroutineContinuation?,
    ) : this(null, session, timestamp, completion, 0)

    /**
     * All branches run the same code. p1 reaches create as value, and only variant 0 reads it;
     * variants 1 and 2 copy receiver instead.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as CoroutineContinuation
        return when (variant.toInt()) {
            0 -> (create(completion, scope) as CaptureCoroutine).invokeSuspend(UnitValue.INSTANCE)
            1 -> (create(completion, scope) as CaptureCoroutine).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(completion, scope) as CaptureCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation =
        when (variant.toInt()) {
            0 ->
                CaptureCoroutine(timestamp, argument as Session, completion).also {
                    it.receiver = value as CoroutineScope?
                }
            1 ->
                CaptureCoroutine(
                    receiver as MainActivity?,
                    argument as Bitmap?,
                    timestamp,
                    completion,
                    1,
                )
            else ->
                CaptureCoroutine(
                    receiver as TaskRunner?,
                    argument as UnaryLambda?,
                    timestamp,
                    completion,
                    2,
                )
        }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        return when (variant.toInt()) {
            0 -> {
                val finalizeScope = receiver as CoroutineScope?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The log line states the wait, formatted from timestamp, before the session
                    // is closed.
                    val elapsed = DurationText.format(timestamp)
                    Log.d("CXCP", "Finalizing $finalizeScope in $elapsed")
                    // receiver is cleared before the delay, so the coroutine holds no reference to
                    // the scope while it is suspended.
                    receiver = null
                    started = true
                    // If the delay does not suspend, control falls straight through to the close.
                    // Otherwise the resume with started true reaches the close.
                    if (Delays.delay(timestamp, this) == suspended) {
                        return suspended
                    }
                }
                val session = argument as Session
                session.close(DurationMath.toDuration(0, DurationUnit.MILLISECONDS))
                unit
            }
            1 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return unit
                }
                ResultChecks.throwOnFailure(result)
                val activity = receiver as MainActivity
                val bitmap = argument as Bitmap
                started = true
                if (activity.analyzeBitmap(bitmap, timestamp, this) == suspended) {
                    return suspended
                }
                unit
            }
            else -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    // The resume result is the value of the time-limited await and is passed back
                    // as is, where variants 0 and 1 return Unit.
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val runner = receiver as TaskRunner
                val action = argument as UnaryLambda?
                val deferred =
                    CoroutineLauncher.startAsync(
                        runner.scope,
                        runner.context,
                        SuspendLambdaWrapper(action, null, 8),
                        2,
                    )
                // deferred is wrapped so that awaitAwait can run the await as its body.
                val awaitDeferred = SuspendLambdaWrapper(deferred, null, 9)
                started = true
                // The wrapped await on deferred runs with a duration built from timestamp. The
                // outcome is returned as is.
                val captureResult = Timeouts.awaitAwait(Delays.delayOf(timestamp), awaitDeferred, this)
                if (captureResult == suspended) {
                    return suspended
                }
                captureResult
            }
        }
    }
}
