/*
 * Abstract base for a remote call. Subclasses do the work in doExecute and report through onResult
 * or onFailure. By default no features are required, preparation does nothing and auto-resolve is
 * off.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public abstract class RemoteCallback {
  public final byte resultCode;

  public RemoteCallback(int resultCode) {
    // Narrowed to a byte, so values above 127 wrap: 200 becomes -56.
    this.resultCode = (byte)resultCode;
  }

  public abstract void doExecute(Packet request) throws DeadObjectException;

  public boolean shouldAutoResolve(Packet request) {
    return false;
  }

  public void onPrepare(PrepareContext options, boolean pending) {}

  public Feature[] getRequiredFeatures(Packet request) {
    return null;
  }

  public abstract void onResult(Status status);

  public abstract void onFailure(RuntimeException exception);

  public static Status toStatus(RemoteException e) {
    String simpleName = e.getClass().getSimpleName();
    String localizedMessage = e.getLocalizedMessage();
    StringBuilder sb = new StringBuilder();
    sb.append(simpleName);
    sb.append(": ");
    sb.append(localizedMessage);
    // The message joins class name and text, giving "DeadObjectException: null" when the exception
    // has no message.
    return new Status(19, sb.toString(), null);
  }
}
