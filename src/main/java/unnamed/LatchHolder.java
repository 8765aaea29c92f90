/*
 * A one-shot latch opened by any task outcome; a waiting thread blocks on latch until then.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/** Ends a blocking wait on a task once it succeeds, fails or is canceled. */
public final class LatchHolder implements SuccessListener, FailureListener, CancelListener {

    /**
     * The count is 1, so the first outcome opens the latch. Later countDown calls do nothing,
     * because the count stays at zero.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    // The byte names the listener kind in the code that creates it; the await listener is the only one.
    public LatchHolder(byte kind) {
    }

    @Override
    public void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception error) {
        latch.countDown();
    }

    @Override
    public void onCanceled() {
        latch.countDown();
    }
}
