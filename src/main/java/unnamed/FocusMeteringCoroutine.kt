/*
 * Acquires a camera graph session, calls lock3A on its controller with the stored AE/AF/AWB
 * regions, lock behaviours, AE mode and timeout, and returns the LockResult. invokeSuspend resumes
 * by label: 0 logs and starts the acquire, 1 continues after the acquire suspended, and 2
 * continues after lock3A suspended. The saved fields carry the arguments across the acquire
 * suspension. Once acquired, the session is closed whether lock3A returns or throws. A
 * CancellationException yields FocusGraph.CANCELLED and is not thrown.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.util.Log
import java.util.concurrent.CancellationException

class FocusMeteringCoroutine(
    val graph: FocusGraph,
    val aeRegions: List<*>?,
    val afRegions: List<*>?,
    val awbRegions: List<*>?,
    val aeLockBehavior: LockBehavior?,
    val afLockBehavior: LockBehavior?,
    val awbLockBehavior: LockBehavior?,
    val aeMode: AeModeOption?,
    trigger: TriggerOption?,
    val timeout: Long,
    completion: CoroutineContinuation?,
) : CoroutineLambda(1, completion), UnaryLambda {
    // Values kept across suspension points.
    var savedActions: List<*>? = null
    /**
     * savedState holds the AF region list while label is 1 and the acquired session closeable
     * while label is 2.
     */
    var savedState: Any? = null
    var savedResults: List<*>? = null
    var savedFirst: LockBehavior? = null
    var savedSecond: LockBehavior? = null
    var savedThird: LockBehavior? = null
    var savedConfig: AeModeOption? = null
    var savedTimeout: Long = 0
    var label: Byte = 0

    /**
     * The copy starts at label 0 with empty saved fields. trigger is passed as null.
     */
    override operator fun invoke(p1: Any?): Any? {
        val completion = p1 as CoroutineContinuation?
        return FocusMeteringCoroutine(
            graph,
            aeRegions,
            afRegions,
            awbRegions,
            aeLockBehavior,
            afLockBehavior,
            awbLockBehavior,
            aeMode,
            null,
            timeout,
            completion,
        ).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        try {
            val closeable: AutoCloseable
            val lockResult: Any?
            if (label.toInt() == 2) {
                closeable = savedState as AutoCloseable
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (throwable: Throwable) {
                    AutoCloseables.closeFinally(closeable, throwable)
                    throw throwable
                }
                lockResult = result
            } else {
                val actions: List<*>?
                val requests: List<*>?
                val results: List<*>?
                val first: LockBehavior?
                val second: LockBehavior?
                val third: LockBehavior?
                val config: AeModeOption?
                val lockTimeout: Long
                val acquired: Any?
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        if (Log.isLoggable("CXCP", Log.DEBUG)) {
                            Log.d("CXCP", "UseCaseCameraRequestControlImpl#startFocusAndMeteringAsync")
                        }
                        actions = aeRegions
                        requests = afRegions
                        results = awbRegions
                        first = aeLockBehavior
                        second = afLockBehavior
                        third = awbLockBehavior
                        config = aeMode
                        lockTimeout = timeout
                        val source = graph.sessionSource.get()
                        // Every argument is saved before acquire because a suspension returns out
                        // of this method and its locals are lost. Branch 1 restores them.
                        savedActions = actions
                        savedState = requests
                        savedResults = results
                        savedFirst = first
                        savedSecond = second
                        savedThird = third
                        savedConfig = config
                        savedTimeout = lockTimeout
                        label = 1
                        acquired = source.acquire(this)
                        if (acquired == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        lockTimeout = savedTimeout
                        config = savedConfig
                        third = savedThird
                        second = savedSecond
                        first = savedFirst
                        results = savedResults
                        requests = savedState as List<*>?
                        actions = savedActions
                        ResultChecks.throwOnFailure(result)
                        acquired = result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                closeable = acquired as AutoCloseable
                lockResult =
                    try {
                        val session = closeable as GraphSession
                        // Argument fields are cleared once they have been read, leaving only the
                        // closeable in savedState for label 2.
                        savedActions = null
                        savedState = closeable
                        savedResults = null
                        savedFirst = null
                        savedSecond = null
                        savedThird = null
                        savedConfig = null
                        label = 2
                        // An already closed session goes to Failures.illegalStateOf with the
                        // session and message parts, and lock3A is not called.
                        if (!session.closed.get()) {
                            session.controller.lock3A(
                                actions,
                                requests,
                                results,
                                first,
                                second,
                                third,
                                config,
                                null,
                                60,
                                lockTimeout,
                                lockTimeout,
                                this,
                            )
                        } else {
                            Failures.illegalStateOf(session, " after close.", "Cannot call lock3A on ")
                            null
                        }
                    } catch (throwable: Throwable) {
                        AutoCloseables.closeFinally(closeable, throwable)
                        throw throwable
                    }
                if (lockResult == suspended) {
                    return suspended
                }
            }
            // The cast runs inside try, so a result of the wrong type still closes the session
            // before the error propagates.
            val focusResult =
                try {
                    lockResult as LockResult?
                } catch (throwable: Throwable) {
                    AutoCloseables.closeFinally(closeable, throwable)
                    throw throwable
                }
            // A null cause closes the session on the normal path after the result has been taken.
            AutoCloseables.closeFinally(closeable, null)
            return focusResult
        } catch (e: CancellationException) {
            if (Log.isLoggable("CXCP", Log.DEBUG)) {
                Log.d("CXCP", "Cannot acquire the CameraGraph.Session", e)
            }
            return FocusGraph.CANCELLED
        }
    }
}
