/*
 * Describes the body of a remote call. A binder failure surfaces to the caller as RemoteException.
 */
package unnamed;

import android.os.RemoteException;

/** The work of a remote call: runs on the client and completes the task source. */
public interface RemoteOperation {
  void accept(Object client, TaskSource source) throws RemoteException;
}
