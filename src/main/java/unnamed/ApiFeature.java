/*
 * Bundles a remote operation with the features it needs and an auto-resolve flag. The operation is
 * wrapped in a Call, whose field is what gets run.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/** A task API call: the remote operation, the features it needs and whether they auto-resolve. */
public final class ApiFeature {
  public final boolean autoResolve;
  public final Feature[] features;
  public final Call executor;

  public ApiFeature(RemoteOperation operation, Feature[] features, boolean autoResolve) {
    this.executor = new Call(operation);
    this.features = features;
    this.autoResolve = autoResolve;
  }

  /** Holds the operation the call runs. */
  public static final class Call {
    /**
     * Typed Object, so users cast it back to the operation's type.
     */
    public final Object operation;

    Call(Object operation) {
      this.operation = operation;
    }
  }
}
