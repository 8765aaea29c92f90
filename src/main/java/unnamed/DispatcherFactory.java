/*
 * Example: create(4) gives a view of the default pool that runs at most four tasks at once;
 * create(0) or a negative count gives the whole pool.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;

/** Makes the camera-pipe dispatcher: the default pool, limited to that many threads when the count is above 0. */
public final class DispatcherFactory {
    public static Dispatcher create(int parallelism) {
        return new Dispatcher(parallelism > 0
                ? Dispatchers.getDefault().limitedParallelism(parallelism, null)
                : Dispatchers.getDefault());
    }
}
