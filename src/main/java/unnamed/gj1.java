package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Proxy of a remote service interface over its binder. */
public final class gj1 implements IInterface {
  private final IBinder remote;

  public gj1(IBinder remote, String descriptor, byte kind) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
