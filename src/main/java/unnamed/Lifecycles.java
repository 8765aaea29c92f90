/*
 * Gets an owner's lifecycle coroutine scope, typed as the implementation class.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** The coroutine scope tied to an owner's lifecycle (androidx lifecycleScope). */
public final class Lifecycles {
  private Lifecycles() {}

  public static LifecycleCoroutineScopeImpl scopeOf(LifecycleOwner owner) {
    // The cast throws ClassCastException if the returned scope is not a
    // LifecycleCoroutineScopeImpl.
    return (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(owner);
  }
}
