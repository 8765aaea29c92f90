/*
 * Waits 250 ms and then checks whether the activity is still frozen on this capture. If so, it
 * takes the preview bitmap and passes it to analyzeFrozenFrame. A missing bitmap shows a failure
 * toast and resets the scan state instead. Label 0 starts the wait, 1 continues after it, and 2
 * finishes after the analysis suspended.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.graphics.Bitmap
import android.widget.Toast
import com.lorvafen.glutenfind.MainActivity
import com.lorvafen.glutenfind.R
import kotlinx.coroutines.CoroutineScope

class FreezeCaptureCoroutine(
    val activity: MainActivity,
    val captureId: Long,
    completion: CoroutineContinuation?,
) : CoroutineLambda(2, completion),
    BinaryLambda {
    var label: Byte = 0

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        return (create(p2 as CoroutineContinuation, scope) as FreezeCaptureCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * value, the scope, is ignored because the body never uses it.
     */
    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation =
        FreezeCaptureCoroutine(activity, captureId, completion)

    override fun invokeSuspend(result: Any?): Any? {
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                if (Delays.delay(250L, this) == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // After the wait, a capture whose freeze was released or whose token was replaced by a
        // newer captureGeneration does nothing.
        if (!activity.isFrozen || activity.captureGeneration != captureId) {
            return UnitValue.INSTANCE
        }
        // A null frame is reported to the user and the scan state is reset, and analysis is
        // skipped.
        val frame: Bitmap? = activity.binding.preview.bitmap
        if (frame == null) {
            Toast.makeText(
                activity,
                activity.getString(R.string.freeze_capture_failed),
                Toast.LENGTH_SHORT,
            ).show()
            activity.resetScanState()
            return UnitValue.INSTANCE
        }
        // label is set to 2 before the call, so a resume after the analysis suspended returns Unit
        // at once.
        label = 2
        if (activity.analyzeFrozenFrame(frame, captureId, this) == SuspendState.COROUTINE_SUSPENDED) {
            return SuspendState.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }
}
