package unnamed;

/** Precondition-failure helpers: each throws; the names are the callers', not a logger's. */
public final class Logger {
  private Logger() {}

  /** An argument check failed (no message). */
  public static void a() {
    throw new IllegalArgumentException();
  }

  /** A state check failed (Kotlin's error(message)). */
  public static void error(String message) {
    throw new IllegalStateException(message);
  }

  /** An argument check failed. */
  public static void warn(String message) {
    throw new IllegalArgumentException(message);
  }

  /** An argument check failed. */
  public static void v(String message) {
    throw new IllegalArgumentException(message);
  }
}
