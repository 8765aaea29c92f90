/*
 * Client settings for the module install service. The overrides return its interface descriptor, a
 * start action string, a feature list and a fixed integer, and n turns a service IBinder into a
 * ServiceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.a;

public final class ModuleInstallClient extends a {
  @Override
  public final Feature[] p() {
    return ModuleInstallFeatures.ALL;
  }

  @Override
  public final String s() {
    return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
  }

  @Override
  public final int e() {
    return 17895000;
  }

  @Override
  public final boolean u() {
    return true;
  }

  @Override
  public final String t() {
    return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
  }

  @Override
  public final IInterface n(IBinder iBinder) {
    // A null binder yields null rather than a proxy.
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface(
        "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    // A binder in the same process that already exposes a ServiceProxy is reused. Otherwise a new
    // proxy wraps the remote binder under the same descriptor.
    if (queryLocalInterface instanceof ServiceProxy) {
      return (ServiceProxy) queryLocalInterface;
    }
    return new ServiceProxy(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", (byte) 0);
  }

  public ModuleInstallClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
    super(context, looper, serviceId, settings, connectionCallbacks, failedListener);
  }
}
