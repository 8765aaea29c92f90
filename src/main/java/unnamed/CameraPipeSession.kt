/*
 * Models a camera connection, its capture sessions, a camera graph and 3A locking as small
 * coroutine-based classes. A Session moves from PENDING to ACTIVE when awaited, to CLOSING on a
 * disconnect and to CLOSED on close, with all changes under its lock object. CameraGraph hands out
 * one GraphSession at a time through a Mutex that the session's close releases, so every acquire
 * needs exactly one close. The suspending calls take an explicit continuation and return either
 * their result or the suspended marker, so Java callers can drive them.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Supplier
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.yield

// Camera-pipe types of the library fragments. The camera itself is a stand-in: what it is asked
// to do takes effect on its next turn (a yield) and completes.

enum class SessionState { PENDING, ACTIVE, CLOSING, CLOSED }

/** A capture session: configured with its pending packet when awaited, closed by close. */
class Session(val scope: CoroutineScope) {
    /**
     * Guards state, pendingPacket and configured, which awaitSession, onDisconnected and close
     * change from whatever threads call them.
     */
    val lock = Any()
    var state = SessionState.PENDING
    /**
     * Taken by the next awaitSession and reset to null, so each packet is recorded once. When none
     * was set, null is recorded.
     */
    var pendingPacket: Any? = null

    /** The packets the session was configured with, one per awaitSession. */
    val configured = mutableListOf<Any?>()

    fun onDisconnected() {
        // A disconnect only marks CLOSING, and a session already CLOSED stays closed.
        synchronized(lock) { if (state != SessionState.CLOSED) state = SessionState.CLOSING }
    }

    /**
     * Returns COROUTINE_SUSPENDED when the yield suspends, then resumes continuation later.
     * Otherwise it returns Unit at once.
     */
    fun awaitSession(continuation: CoroutineContinuation): Any? =
        suspend {
            // The yield lets other coroutines run first, so a disconnect or close made meanwhile
            // decides the state seen below.
            yield()
            synchronized(lock) {
                configured += pendingPacket
                pendingPacket = null
                // Only a PENDING session becomes ACTIVE. A closing or closed one keeps its state,
                // but its packet is still recorded.
                if (state == SessionState.PENDING) state = SessionState.ACTIVE
            }
        }.startCoroutineUninterceptedOrReturn(continuation)

    fun close(timeout: Duration) {
        // CLOSED is reachable from any state and no method leaves it.
        synchronized(lock) { state = SessionState.CLOSED }
    }
}

class ServiceId(val name: String) {
    companion object {
        /**
         * Builds display text: the name 0 gives "Camera 0".
         */
        fun describe(name: String): String = "Camera $name"
    }
}

fun interface AvailabilityListener {
    fun onAvailable(value: Unit)
}

class ListenerRegistry {
    /**
     * Copy-on-write, so listeners can be added or removed while another thread iterates them.
     */
    val listeners = CopyOnWriteArrayList<AvailabilityListener>()
}

/** What happens to a camera connection. Java encoders also use Event.class as a field tag. */
sealed class Event

class ConnectedEvent(val packet: Any?) : Event()

object DisconnectedEvent : Event()

class ErrorEvent(val error: ConnectionError?) : Event()

enum class ConnectionState { CONNECTED, DISCONNECTED, FAILED, CLOSED }

/** A camera error code (camera2's, with 6 for a disconnect). */
class ConnectionError(val code: Int) {
    companion object {
        /**
         * Indexed by code, so position 6 is the disconnect.
         */
        private val NAMES = listOf(
            "ERROR_UNDETERMINED", "ERROR_CAMERA_IN_USE", "ERROR_CAMERA_LIMIT_EXCEEDED", "ERROR_CAMERA_DISABLED",
            "ERROR_CAMERA_DEVICE", "ERROR_CAMERA_SERVICE", "ERROR_CAMERA_DISCONNECTED",
        )

        /**
         * Codes 0 to 6 map to their names. Any other code, including a negative one, gives text
         * such as ERROR_UNKNOWN(9).
         */
        fun describe(code: Int): String = NAMES.getOrElse(code) { "ERROR_UNKNOWN($code)" }
    }
}

fun interface StateNotifier {
    fun notifyChanged()
}

class Connection(private val name: String, val stateNotifier: StateNotifier) {
    val lock = Any()
    var state = ConnectionState.CONNECTED
    var lastError: ConnectionError? = null
    /**
     * Set once by cleanUp and never reset. isClosed reports it regardless of state.
     */
    private var cleanedUp = false

    fun isClosed(): Boolean = cleanedUp

    fun cleanUp() {
        cleanedUp = true
    }

    override fun toString(): String = "Connection($name)"
}

/** Where CaptureCoroutine variant 2 runs its request. */
class TaskRunner(val context: CoroutineContext, val scope: CoroutineScope)

class Source {
    /**
     * Atomic, so starts made on several threads are all counted.
     */
    val starts = AtomicInteger()

    fun start() {
        starts.incrementAndGet()
    }
}

enum class LockBehavior { IMMEDIATE, AFTER_CURRENT_SCAN, AFTER_NEW_SCAN }

enum class AeModeOption { OFF, ON, ON_AUTO_FLASH, ON_ALWAYS_FLASH }

enum class TriggerOption { START, CANCEL }

class LockResult(val status: String)

/** Holds the camera graph that focus and metering sessions are acquired from. */
class FocusGraph(controller: Camera3AController) {
    private val graph = CameraGraph(controller)
    /**
     * Always supplies the same graph, so all sessions share its one mutex.
     */
    val sessionSource = Supplier { graph }

    companion object {
        /**
         * One shared result for a lock that was cancelled.
         */
        val CANCELLED = LockResult("CANCELLED")
    }
}

/** A camera graph: one session at a time, so acquire waits until the open one is closed. */
class CameraGraph(private val controller: Camera3AController) {
    /**
     * Held from acquire until the session handed out is closed.
     */
    val sessionLock = Mutex()

    fun acquire(continuation: CoroutineContinuation): Any? =
        suspend {
            // Suspends while another session is open. The lock is taken before the session exists,
            // and the session then owns it.
            sessionLock.lock()
            GraphSession(controller, sessionLock)
        }.startCoroutineUninterceptedOrReturn(continuation)
}

class GraphSession(val controller: Camera3AController, private val graphLock: Mutex) : AutoCloseable {
    val closed = AtomicBoolean()

    override fun close() {
        // compareAndSet makes a second close do nothing. Otherwise a repeated close would unlock
        // an unlocked Mutex, which throws IllegalStateException.
        if (closed.compareAndSet(false, true)) graphLock.unlock()
    }
}

/** Stands in for the camera's 3A controller: a lock takes effect on the next frame. */
open class Camera3AController {
    open fun lock3A(
        aeRegions: List<*>?,
        afRegions: List<*>?,
        awbRegions: List<*>?,
        aeLockBehavior: LockBehavior?,
        afLockBehavior: LockBehavior?,
        awbLockBehavior: LockBehavior?,
        aeMode: AeModeOption?,
        afTriggerStartAeMode: Any?,
        frameLimit: Int,
        convergedTimeLimitNs: Long,
        lockedTimeLimitNs: Long,
        continuation: CoroutineContinuation,
    ): Any? = suspend {
        // Yields once before answering LockResult("OK"), returning the same way
        // Session.awaitSession does.
        yield()
        LockResult("OK")
    }.startCoroutineUninterceptedOrReturn(continuation)
}
