/*
 * Callback contract that takes a ConsumedFrame through its single accept method.
 */
package unnamed;

public interface FrameConsumer {

  void accept(ConsumedFrame frame);
}
