/*
 * Lets Java close a resource the way Kotlin's use does. With a non-null cause, a failure in close
 * is added to cause as suppressed instead of replacing it.
 */
package unnamed;

import kotlin.jdk7.AutoCloseableKt;

/** Closes a resource at the end of Kotlin's use {}, keeping the failure that ended it. */
public final class AutoCloseables {
  private AutoCloseables() {}

  public static void closeFinally(AutoCloseable closeable, Throwable cause) {
    AutoCloseableKt.closeFinally(closeable, cause);
  }
}
