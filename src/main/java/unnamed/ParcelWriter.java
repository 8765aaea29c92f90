/*
 * Writes an interface into a parcel as its binder, so the other side can read the same object
 * back.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** Parcel helpers of binder stubs. */
public final class ParcelWriter {
  private ParcelWriter() {}

  /** Writes the binder of an interface (null for none). */
  public static void writeStrongInterface(Parcel parcel, IInterface value) {
    // A null interface becomes a null binder, which the reader sees as no interface rather than as
    // an error.
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
