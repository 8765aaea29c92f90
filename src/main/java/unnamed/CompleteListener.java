/*
 * ExecutorCallback runs this on its executor and passes the ended task itself.
 */
package unnamed;

/** Told when a task ends, however it ends. */
public interface CompleteListener {
    void onComplete(OcrTask task);
}
