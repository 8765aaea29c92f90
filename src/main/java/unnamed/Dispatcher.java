/*
 * Wraps one CoroutineDispatcher so it can be passed around as a single camera-pipe value.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** The camera pipes' coroutine dispatcher. */
public final class Dispatcher {
    public final CoroutineDispatcher context;

    public Dispatcher(CoroutineDispatcher context) {
        this.context = context;
    }
}
