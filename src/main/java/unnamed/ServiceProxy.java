/*
 * Wraps a remote binder as an interface. asBinder hands back the same binder, so writing the proxy
 * to a parcel sends that binder unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Proxy of a remote service interface over its binder. */
public final class ServiceProxy implements IInterface {
  private final IBinder remote;

  public ServiceProxy(IBinder remote, String descriptor, byte kind) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
