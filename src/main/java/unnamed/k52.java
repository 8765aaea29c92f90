package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** Parcel helpers of binder stubs. */
public final class k52 {
  private k52() {}

  /** Writes the binder of an interface (null for none). */
  public static void c(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
