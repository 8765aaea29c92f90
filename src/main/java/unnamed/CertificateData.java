/*
 * Binder stub under the ICertData descriptor whose certificate bytes come from subclasses.
 * Transaction code 1 replies with those bytes wrapped as an interface, and code 2 replies with a
 * hash computed once in the constructor. Equality checks that hash first and only then compares
 * whole byte arrays.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends BinderStub implements IInterface {

  /**
   * Arrays.hashCode of the constructor's array; both hashCode and reply code 2 return it.
   */
  public final int hash;

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
    if (code == 1) {
      byte[] certificateBytes = getCertificateBytes();
      reply.writeNoException();
      ParcelWriter.writeStrongInterface(reply, ObjectWrapper.wrap(certificateBytes));
      return true;
    } else if (code != 2) {
      return false;
    } else {
      reply.writeNoException();
      reply.writeInt(hash);
      return true;
    }
  }

  public static byte[] stringToBytes(String str) {
    try {
      // ISO-8859-1 maps each char below 256 to one byte, so "AB" gives {65, 66}.
      return str.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  public CertificateData(byte[] bArr) {
    super("com.google.android.gms.common.internal.ICertData", (byte) 1);
    // Only 25-byte arrays pass this check; any other length fails before the hash is set.
    if (bArr.length != 25) {
      Failures.illegalArgument();
      throw null;
    }
    hash = Arrays.hashCode(bArr);
  }

  public abstract byte[] getCertificateBytes();

  public final boolean equals(Object obj) {
    if (obj != null && (obj instanceof CertificateData)) {
      try {
        if (false) {
          throw (RemoteException) null;
        }
        CertificateData other = (CertificateData) obj;
        // Unequal hashes prove the arrays differ, so the byte comparison is skipped.
        if (other.hash != hash) {
          return false;
        }
        return Arrays.equals(getCertificateBytes(), (byte[])ObjectWrapper.unwrap(ObjectWrapper.wrap(other.getCertificateBytes())));
      } catch (RemoteException e) {
        Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
      }
    }
    return false;
  }

  public final int hashCode() {
    return hash;
  }
}
