/*
 * Exercises the app's coroutine and flow fragments under Robolectric. Each test builds one
 * fragment from its constructor arguments, drives it through runBlocking, launch, async or a
 * flow's collect, and then checks what reached the shared recorders. The `received` list and the
 * `target` collector record emitted values in order. Ref.ObjectRef holders carry state into and
 * out of a fragment, such as a previous value, a matched value or a kept failure. The cast helpers
 * let a fragment be invoked directly as a suspend block or function.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Drives each coroutine and flow fragment through kotlinx (runBlocking, launch, async, flows). */
@RunWith(RobolectricTestRunner::class)
class RuntimeFragmentsTest {
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     * The assertions compare whole lists, so order matters.
     */
    private val received = mutableListOf<Any?>()
    /**
     * Records every value and returns Unit, so the caller sees the emit as completed, never as
     * suspended.
     */
    private val target = object : ValueCollector {
        override fun emit(continuation: CoroutineContinuation, value: Any?): Any? {
            received += value
            return Unit
        }
    }

    /**
     * Lets a fragment that has the shape of a suspend lambda be handed to launch or async as their
     * block.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.asBlock() = this as suspend CoroutineScope.() -> T

    @Suppress("UNCHECKED_CAST")
    private fun Any.asFunction2() = this as Function2<Any?, Any?, Any?>

    /**
     * The default null gives an empty holder, used where the fragment is expected to fill it in.
     */
    private fun ref(value: Any? = null) = Ref.ObjectRef<Any?>().apply { element = value }

    @Test
    fun safeCollectorPassesChangesAndKeepsFailure() {
        // With the holder starting at Sentinels.Uninitialized, the repeated 1 is dropped: only a
        // value that differs from the previous one goes downstream, so 1, 1, 2 gives [1, 2].
        runBlocking { flowOf(1, 1, 2).collect(SafeCollector(flowOf(), ref(Sentinels.Uninitialized), FlowCollector { received += it })) }
        assertEquals(listOf(1, 2), received)

        val failure = IllegalStateException("downstream")
        val kept = ref()
        // The downstream exception must reach the caller and also be left in kept as the very same
        // instance.
        assertThrows(IllegalStateException::class.java) {
            runBlocking { flowOf(1).collect(SafeCollector(FlowCollector { throw failure }, kept)) }
        }
        assertSame(failure, kept.element)
    }

    @Test
    fun guardedCollectorDropsUntilFilterSaysFalseOrEmitsInItsContext() {
        val belowThree: suspend (Any?) -> Boolean = { yield(); (it as Int) < 3 }
        // belowThree suspends in yield before answering, so the drop path is tested across a
        // suspension. 1 and 2 are dropped; 3 makes the filter false, and from then on every value
        // passes, including the later 1.
        runBlocking { flowOf(1, 2, 3, 1, 5).collect(GuardedCollector(Guard(), target, FilterLambda(belowThree.asFunction2(), null))) }
        assertEquals(listOf(3, 1, 5), received)

        val names = mutableListOf<String?>()
        val named = object : ValueCollector {
            override fun emit(continuation: CoroutineContinuation, value: Any?): Any? = Unit.also { names += continuation.context[CoroutineName]?.name }
        }
        // The emit must run in the context given to GuardedCollector, so the name seen is emitter,
        // not the name of the runBlocking collector.
        runBlocking(CoroutineName("collector")) { flowOf(1).collect(GuardedCollector(named, CoroutineName("emitter"))) }
        assertEquals(listOf("emitter"), names)
    }

    @Test
    fun stateHandlerKindsAnnounceStopForwardAndRouteEvents() = runBlocking {
        val registry = ListenerRegistry().apply { listeners += AvailabilityListener { received += "available" } }
        // Kind 0 tells the registry's listeners only when the ServiceId matches the handler's id
        // "0". "1" does nothing, so exactly one "available" is recorded.
        StateHandler("0", registry, 0).emit(ServiceId("1"))
        StateHandler("0", registry, 0).emit(ServiceId("0"))
        assertEquals(listOf("available"), received)

        val above3: suspend (Any?) -> Boolean = { received += it; (it as Int) > 3 }
        val match = ref()
        // Kind 2: above3 records each value, and the first value above 3 is stored in match.
        // Collection then aborts with CancellationException2, whose owner is this handler. 7 is
        // never tested, so received ends with 1, 5.
        val first = StateHandler(above3, match, 2)
        try {
            flowOf(1, 5, 7).collect(first)
            fail("collection was not stopped")
        } catch (e: CancellationException2) {
            assertSame(first, e.owner)
        }
        assertEquals(5, match.element)
        assertEquals(listOf("available", 1, 5), received)

        val action = object : ValueAction {
            override suspend fun perform(value: Any?) {
                received += "action $value"
            }
        }
        // Kind 3 runs the action before forwarding, so the last two entries are the action line
        // and then the emit line.
        StateHandler(FlowCollector { received += "emit $it" }, action, 3).emit(8)
        assertEquals(listOf("action 8", "emit 8"), received.takeLast(2))
    }

    @Test
    fun stateHandlerMovesSessionAndConnectionByEvent() {
        lateinit var session: Session
        runBlocking {
            session = Session(this)
            // Asserting after runBlocking returns works because runBlocking waits for the
            // coroutines launched in its scope.
            StateHandler(ref(session), null, 1).emit(ConnectedEvent("packet"))
        }
        // The launched ScopedSessionCoroutine awaited the session once and configured it.
        assertEquals(listOf("packet"), session.configured)
        assertEquals(SessionState.ACTIVE, session.state)

        // Maps an error code to the expected connection state: 4 fails, 1 disconnects and a null
        // error closes. Each pass then emits code 5, which must change nothing, because only one
        // notification and the first code are kept.
        val expected = mapOf(4 to ConnectionState.FAILED, 1 to ConnectionState.DISCONNECTED, null to ConnectionState.CLOSED)
        for ((code, state) in expected) {
            val notified = mutableListOf<ConnectionState>()
            lateinit var connection: Connection
            // The notifier records connection.state at each notification, so the list shows the
            // state the connection moved to.
            connection = Connection("camera", StateNotifier { notified += connection.state })
            val handler = StateHandler(ref(session), connection, 1)
            runBlocking {
                handler.emit(ErrorEvent(code?.let { ConnectionError(it) }))
                handler.emit(ErrorEvent(ConnectionError(5)))
            }
            assertEquals(listOf(state), notified)
            assertEquals(code, connection.lastError?.code)
        }
        // The error events also moved the shared session to CLOSING. A ConnectedEvent that arrives
        // after that leaves no pending packet.
        assertEquals(SessionState.CLOSING, session.state)
        runBlocking { StateHandler(ref(session), null, 1).emit(ConnectedEvent("late")) }
        assertEquals(null, session.pendingPacket)
    }

    @Test
    fun chainedCollectEmitsTransformResult() {
        val plain: suspend (Any?) -> Any? = { "n$it" }
        val suspending: suspend (Any?) -> Any? = { yield(); "s$it" }
        runBlocking {
            (ChainedCollectCoroutine(plain.asFunction2(), null) as suspend (Any?, Any?) -> Any?)(target, 1)
            (ChainedCollectCoroutine(suspending.asFunction2(), null) as suspend (Any?, Any?) -> Any?)(target, 2)
        }
        assertEquals(listOf("n1", "s2"), received)
    }

    @Test
    fun captureCoroutineClosesAfterDelayAndAwaitsWithTimeout() = runBlocking {
        val session = Session(this)
        // The fragment closes the session only after its delay: the session is still PENDING at 20
        // ms and CLOSED once the 50 ms launch finishes.
        val closing = launch(block = CaptureCoroutine(50L, session, null).asBlock())
        delay(20)
        assertEquals(SessionState.PENDING, session.state)
        closing.join()
        assertEquals(SessionState.CLOSED, session.state)

        // A separate scope with its own Job, cancelled at the end so no work outlives the test.
        val runner = TaskRunner(Dispatchers.Default, CoroutineScope(Job()))
        val quick: suspend () -> Any? = { delay(10); 42 }
        // A 10 ms task against a 2 s limit returns its value, 42.
        assertEquals(42, async(block = CaptureCoroutine(runner, quick, 2_000L, null, 2).asBlock<Any?>()).await())
        val slow: suspend () -> Any? = { delay(10_000); 0 }
        try {
            // A 10 s task against a 50 ms limit throws TimeoutCancellationException to the caller
            // rather than returning.
            CaptureCoroutine(runner, slow, 50L, null, 2).asBlock<Any?>()(this)
            fail("no timeout")
        } catch (expected: TimeoutCancellationException) {
        }
        runner.scope.cancel()
    }

    @Test
    fun focusMeteringClosesSessionAndReportsCancel() = runBlocking {
        fun focus(controller: Camera3AController): Pair<FocusGraph, suspend () -> Any?> {
            val graph = FocusGraph(controller)
            // Only the graph and the 1000 ms limit are set, and the rest are null. Each call
            // builds a fresh graph, so the lock checks of one case cannot affect another.
            @Suppress("UNCHECKED_CAST")
            return graph to (FocusMeteringCoroutine(graph, null, null, null, null, null, null, null, null, 1_000L, null) as suspend () -> Any?)
        }
        val (graph, run) = focus(Camera3AController())
        // A normal run gives status OK, and the session lock is released afterwards.
        assertEquals("OK", (run() as LockResult).status)
        assertFalse(graph.sessionSource.get().sessionLock.isLocked)

        // lock3A throws. The exception must pass out unchanged, and the session lock must still be
        // released.
        val failing = object : Camera3AController() {
            override fun lock3A(
                aeRegions: List<*>?, afRegions: List<*>?, awbRegions: List<*>?, aeLockBehavior: LockBehavior?,
                afLockBehavior: LockBehavior?, awbLockBehavior: LockBehavior?, aeMode: AeModeOption?, afTriggerStartAeMode: Any?,
                frameLimit: Int, convergedTimeLimitNs: Long, lockedTimeLimitNs: Long, continuation: CoroutineContinuation,
            ): Any? = throw IllegalStateException("camera error")
        }
        val (failedGraph, failingRun) = focus(failing)
        try {
            failingRun()
            fail("failure was not passed on")
        } catch (expected: IllegalStateException) {
        }
        assertFalse(failedGraph.sessionSource.get().sessionLock.isLocked)

        val (cancelledGraph, cancelledRun) = focus(Camera3AController())
        var result: Any? = null
        // yield lets the launched run start before cancel. The fragment then returns
        // FocusGraph.CANCELLED instead of throwing, and it still releases the lock.
        val job = launch { result = cancelledRun() }
        yield()
        job.cancel()
        job.join()
        assertSame(FocusGraph.CANCELLED, result)
        assertFalse(cancelledGraph.sessionSource.get().sessionLock.isLocked)
    }

    @Test
    fun scopedSessionAndStartLambdaWorkOncePerRun() {
        val source = Source()
        lateinit var session: Session
        runBlocking {
            session = Session(this)
            // Two rounds. Each StartLambda launch starts the source once, and each
            // ScopedSessionCoroutine configures the session once, so both counts end at 2.
            repeat(2) {
                launch(block = StartLambda(source, null, 0).asBlock())
                CoroutineLauncher.launch(this, null, null, ScopedSessionCoroutine(session, null, 0), 3)
            }
        }
        assertEquals(2, source.starts.get())
        assertEquals(2, session.configured.size)
    }
}
