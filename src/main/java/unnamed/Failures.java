/*
 * Static helpers: forValue returns an exception for the caller to throw, while the others throw at
 * once and never return normally.
 */
package unnamed;

/** Builds or throws failures: the encoders' (forValue), broken states and refused arguments. */
public final class Failures {
  private Failures() {}

  /** The failure of an encoder that has no encoding for this value's type. */
  public static RuntimeException forValue(Object value) {
    return new IllegalArgumentException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }

  public static void illegalState(String message) {
    throw new IllegalStateException(message);
  }

  public static void illegalArgument() {
    throw new IllegalArgumentException();
  }

  public static void illegalArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  /**
   * The order differs: prefix is the last parameter but comes first in the message, so (5, " ms",
   * "took ") gives "took 5 ms".
   */
  public static void illegalStateOf(Object value, String suffix, String prefix) {
    throw new IllegalStateException(prefix + value + suffix);
  }
}
