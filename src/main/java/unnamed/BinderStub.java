/*
 * Registers itself as its own interface under the descriptor, so a caller in the same process gets
 * this object back rather than a proxy. onTransact handles system codes and checks the interface
 * token of ordinary calls before dispatchTransaction answers them.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base of a local binder stub: checks the interface token, then hands the call to dispatchTransaction. */
public abstract class BinderStub extends Binder implements IInterface {
  protected BinderStub(String descriptor, byte kind) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // System codes above LAST_CALL_TRANSACTION are tried with Binder first. Any it does not handle
    // fall through to dispatchTransaction.
    if (code > LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // enforceInterface throws SecurityException when the caller wrote a different descriptor, so
      // such a call never reaches dispatchTransaction.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(code, data, reply);
  }

  /** Answers call code with data, writing the reply; false for an unknown code. */
  public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;
}
