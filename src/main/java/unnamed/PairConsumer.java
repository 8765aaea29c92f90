/*
 * Encodes a value into the given encoding context.
 */
package unnamed;

/** Encodes a value into a context (firebase-encoders' ObjectEncoder). */
public interface PairConsumer {
  void accept(Object value, Object context);
}
