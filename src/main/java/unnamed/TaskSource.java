/*
 * Owns one task, made with the source, and fails that task through setException.
 */
package unnamed;

/** Completes its task from the producer side (Play services' TaskCompletionSource). */
public final class TaskSource {
  public final OcrTask task = new OcrTask();

  public void setException(Exception error) {
    task.setException(error);
  }
}
