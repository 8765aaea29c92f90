/*
 * Returns quietly for a successful result and throws the stored exception for a failed one.
 */
package unnamed;

import kotlin.ResultKt;

/** Rethrows the failure a coroutine was resumed with (Kotlin's Result.throwOnFailure). */
public final class ResultChecks {
  private ResultChecks() {}

  public static void throwOnFailure(Object result) {
    ResultKt.throwOnFailure(result);
  }
}
