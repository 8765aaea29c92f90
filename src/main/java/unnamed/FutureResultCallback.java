/*
 * Callback told of a future's outcome: the result on success, or the throwable on failure.
 */
package unnamed;

/** FutureCallback. */
public interface FutureResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
