/*
 * Two thin flow adapters: SinkAdapter forwards every emitted value to another collector, and
 * ObjectDelegate collects whatever flow its target holds.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias FlowSource = Flow<Any?>

typealias FlowSink = FlowCollector<Any?>

/** A collector that hands each value on to its sink. */
class SinkAdapter(private val sink: FlowSink, kind: Byte) : FlowSink {
  override suspend fun emit(value: Any?) = sink.emit(value)
}

/** A wrapper that hands on to its target: collecting collects the target flow. */
class ObjectDelegate(@JvmField val target: Any?) : FlowSource {
  /**
   * target must be a Flow; anything else fails with a ClassCastException when collected.
   */
  @Suppress("UNCHECKED_CAST")
  override suspend fun collect(collector: FlowSink) = (target as FlowSource).collect(collector)
}
