/*
 * Exposes the flow marker that tells "no value yet" apart from a real null.
 */
package unnamed;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/** kotlinx's flow marker for "no value yet". */
public final class Sentinels {
  public static final Object Uninitialized = NullSurrogateKt.NULL;

  private Sentinels() {}
}
