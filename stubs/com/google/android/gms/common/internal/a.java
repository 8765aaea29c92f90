// Stands in for play-services-base's GmsClient/BaseGmsClient under the name the code gives it, `a` (not served here;
// basement's BaseGmsClient has other member names). No Play services host runs here: the service
// binder a connection reaches is the one the host put in `binder`.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import java.util.Set;

import unnamed.ConnectionFailedListener;
import unnamed.ClientSettings;
import unnamed.ConnectionCallbacks;

public abstract class a {
  /** The scopes the client settings request. */
  public final Set w;
  /** The connection-failed listener, wrapped. */
  public final ListenerRef o;
  /** The service binder the host offers. */
  public IBinder binder;
  /** The service interface, once getRemoteService (m) has connected. */
  public IInterface service;

  protected a(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks connectionCallbacks,
      ConnectionFailedListener failedListener) {
    // The context, looper, service id and connection callbacks are all dropped.
    this.w = settings.scopes;
    this.o = failedListener == null ? null : new ListenerRef(failedListener);
  }

  /** The features the service must offer. */
  public abstract Feature[] p();

  /** The service descriptor. */
  public abstract String s();

  /** The lowest Play services APK version. */
  public abstract int e();

  public abstract boolean u();

  /** The action that starts the service. */
  public abstract String t();

  /** Makes the service interface of a binder. */
  public abstract IInterface n(IBinder binder);

  /** getRemoteService: connects to the host's service for the given scopes. */
  public void m(Object accountAccessor, Set scopes) {
    // Both arguments are ignored and no broker is asked, unlike the library, which sends a service
    // request. The interface is made from whatever binder the host stored.
    service = n(binder);
  }

  /** Holds a listener the client was given. */
  public static final class ListenerRef {
    public final Object target;

    ListenerRef(Object target) {
      this.target = target;
    }
  }
}
