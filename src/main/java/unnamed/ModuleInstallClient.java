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
    return s42.b;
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
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface(
        "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    if (queryLocalInterface instanceof gj1) {
      return (gj1) queryLocalInterface;
    }
    return new gj1(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", (byte) 0);
  }

  public ModuleInstallClient(Context context, Looper looper, int i, r2 r2Var, v90 v90Var, ConnectionFailedListener w90Var) {
    super(context, looper, i, r2Var, v90Var, w90Var);
  }
}
