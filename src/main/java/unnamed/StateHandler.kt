/*
 * Acts as a flow collector whose behaviour is chosen by kind, and each branch casts first and
 * second to different types. Kind 0 notifies the registered listeners when an emitted id's name
 * matches a target name. Kind 1 routes connection events to a session and to a connection under
 * their locks. Kind 2 stores the first value that a suspend predicate accepts and then aborts
 * collection by throwing. Any other kind runs an action on the value and then forwards it.
 */
package unnamed

import android.util.Log
import kotlin.jvm.internal.Ref

class StateHandler(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : FlowCollector {
    override suspend fun emit(value: Any?): Unit = when (kind.toInt()) {
        0 -> {
            val event = value as ServiceId
            val name = event.name
            val targetName = first as String?
            if (name == targetName) {
                Log.d("CXCP", "${ServiceId.describe(name)} has become available! Notifying listeners...")
                val destination = second as ListenerRegistry
                for (listener in destination.listeners) {
                    listener.onAvailable(Unit)
                }
            }
            Unit
        }
        1 -> {
            when (val event = value as Event) {
                is ConnectedEvent -> {
                    val session = (first as Ref.ObjectRef<Any?>).value as Session
                    val packet = event.packet
                    synchronized(session.lock) {
                        val state = session.state
                        // A session that is closing or closed ignores the packet, so no coroutine
                        // is launched for it.
                        if (state != SessionState.CLOSING && state != SessionState.CLOSED) {
                            session.pendingPacket = packet
                            CoroutineLauncher.launch(session.scope, null, null, ScopedSessionCoroutine(session, null, 0), 3)
                        }
                    }
                }
                is DisconnectedEvent -> {
                    ((first as Ref.ObjectRef<Any?>).value as Session).onDisconnected()
                }
                is ErrorEvent -> {
                    ((first as Ref.ObjectRef<Any?>).value as Session).onDisconnected()
                    val connection = second as Connection
                    synchronized(connection.lock) {
                        // An already closed connection is left untouched; otherwise exactly one
                        // new state is set, the notifier is told, and cleanUp runs last.
                        if (!connection.isClosed()) {
                            val error = event.error
                            if (error != null) {
                                connection.lastError = error
                                val code = error.code
                                // Codes 1, 2 and 6 count as a plain disconnect rather than a failure.
                                if (code != 6 && code != 1 && code != 2) {
                                    connection.state = ConnectionState.FAILED
                                    val description = ConnectionError.describe(code)
                                    Log.d("CXCP", "$connection encountered error: $description")
                                } else {
                                    connection.state = ConnectionState.DISCONNECTED
                                    Log.d("CXCP", "$connection is disconnected")
                                }
                            } else {
                                // Without an error the state becomes CLOSED rather than
                                // DISCONNECTED or FAILED.
                                connection.state = ConnectionState.CLOSED
                            }
                            connection.stateNotifier.notifyChanged()
                            connection.cleanUp()
                        }
                    }
                }
            }
            Unit
        }
        2 -> {
            if ((first as suspend (Any?) -> Boolean)(value)) {
                (second as Ref.ObjectRef<Any?>).value = value
                // The match is saved before the throw ends upstream collection; for example, a
                // predicate that is true for 3 leaves 3 in the Ref.
                throw CancellationException2(this)
            }
            Unit
        }
        else -> {
            (second as ValueAction).perform(value)
            (first as FlowCollector).emit(value)
            Unit
        }
    }
}
