/*
 * A coroutine continuation frame that stores the suspended emit's label, result and saved locals.
 * On resumption it hands control back to the owner's emit, passing itself as the state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The suspended state of GuardedCollector.emit: resuming it re-enters emit with the top label bit set. */
public final class GuardedCollectorFrame extends ContinuationImpl {
  public int label;
  public Object result;
  public Object collector;
  public Object value;
  private final GuardedCollector owner;

  public GuardedCollectorFrame(GuardedCollector owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // The OR keeps the low bits, which hold the resume point, and sets the sign bit on top of
    // them.
    label |= Integer.MIN_VALUE;
    // Passing this frame lets emit read the saved result and label; the value argument is left
    // null.
    return owner.emit(this, (Object) null);
  }
}
