package unnamed;

/** Builds or throws the failures of the encoders (forValue) and of the coroutines (illegalState). */
public final class Failures {
  private Failures() {}

  /** The failure of an encoder that has no encoding for this value's type. */
  public static RuntimeException forValue(Object value) {
    return new IllegalArgumentException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }

  public static void illegalState(String message) {
    throw new IllegalStateException(message);
  }

  public static void illegalStateOf(Object value, String suffix, String prefix) {
    throw new IllegalStateException(prefix + value + suffix);
  }
}
