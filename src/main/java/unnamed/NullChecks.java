/*
 * Static helpers that throw for an uninitialized property or a null value.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's lateinit failure and a null check with a message. */
public final class NullChecks {
  private NullChecks() {}

  public static void throwUninitialized(String propertyName) {
    // Always throws.
    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
  }

  public static <T> T checkNotNull(T value, String message) {
    // Returns the value when it is non-null; otherwise throws NullPointerException with the
    // message.
    return Objects.requireNonNull(value, message);
  }
}
