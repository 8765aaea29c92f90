/*
 * Forwards values to a downstream collector in one of two modes set by the constructor. Mode 0
 * passes a value on only when it differs from the one kept in the shared Ref. Mode 1 passes every
 * value on and stores any thrown error in that Ref before rethrowing it.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

class SafeCollector : FlowCollector {
    val kind: Byte
    val state: Ref.ObjectRef<Any?>
    val action: FlowCollector

    constructor(filter: Flow<Any?>, state: Ref.ObjectRef<Any?>, action: FlowCollector) {
        kind = 0
        this.state = state
        this.action = action
    }

    constructor(action: FlowCollector, state: Ref.ObjectRef<Any?>) {
        kind = 1
        this.action = action
        this.state = state
    }

    override suspend fun emit(value: Any?): Unit {
        return when (kind) {
            0.toByte() -> {
                val currentState = state.value
                // The marker lets the first value through; once 5 is stored, a second 5 is
                // dropped, while 6 is stored and forwarded.
                if (currentState == Sentinels.Uninitialized || currentState != value) {
                    state.value = value
                    action.emit(value)
                }
                Unit
            }
            else -> {
                try {
                    action.emit(value)
                } catch (cause: Throwable) {
                    state.value = cause
                    throw cause
                }
                Unit
            }
        }
    }
}
