/*
 * Lets callers cancel the coroutine with a chosen cause; cancel passes that cause straight on to
 * Job.cancel without checking it.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

/** The handle of a launched coroutine: its kotlinx Job. */
public final class CancellableTask {
  public final Job job;

  public CancellableTask(Job job) {
    this.job = job;
  }

  public void cancel(CancellationException cause) {
    job.cancel(cause);
  }
}
