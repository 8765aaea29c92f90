/*
 * Checks of Play services call plumbing, a binder-based certificate holder, lite-message dispatch
 * and throwing encoders, each driven the way its callers drive it. Remote calls are built by call
 * and judged through the Task of their TaskSource. Binder checks write and rewind Parcels by hand.
 * Message checks go only through dispatch codes and their results.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play services calls, proto messages and encoders, as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

  /**
   * Wraps an operation in a kind-0 FeatureApiCall with one feature and the true flag. The result
   * completes the task of the given source.
   */
  private static FeatureApiCall call(RemoteOperation operation, TaskSource source) {
    Feature[] features = {new Feature("f", 1L)};
    return new FeatureApiCall(0, new ApiFeature(operation, features, true), source, status -> null);
  }

  @Test
  public void remoteCallFailuresReachTheTaskByKind() throws Exception {
    TaskSource source = new TaskSource();
    // A RemoteException is caught and becomes a plain ApiException with status code 19. Its
    // message is the exception's simple class name followed by its text.
    call((client, s) -> { throw new RemoteException("gone"); }, source).doExecute(new Packet("client"));
    ApiException failure = (ApiException) source.task.getException();
    assertFalse(failure instanceof ResolvableApiException);
    assertEquals(19, failure.getStatusCode());
    assertEquals("RemoteException: gone", failure.getStatusMessage());

    TaskSource runtime = new TaskSource();
    IllegalStateException bug = new IllegalStateException("bug");
    call((client, s) -> { throw bug; }, runtime).doExecute(new Packet(null));
    // A runtime exception reaches the task unchanged, as the very same object.
    assertSame(bug, runtime.task.getException());

    TaskSource dead = new TaskSource();
    assertThrows(DeadObjectException.class,
        () -> call((client, s) -> { throw new DeadObjectException(); }, dead).doExecute(new Packet(null)));
    assertFalse(dead.task.isComplete());

    TaskSource resolvable = new TaskSource();
    PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
        new Intent(), PendingIntent.FLAG_IMMUTABLE);
    // A Status that carries a PendingIntent fails the task with a ResolvableApiException.
    call((client, s) -> {}, resolvable).onResult(new Status(6, "resolve", intent));
    assertTrue(resolvable.task.getException() instanceof ResolvableApiException);

    // Best-effort writes (kind 2) refuse auto-resolving features.
    assertThrows(IllegalArgumentException.class, () -> new FeatureApiCall(2,
        new ApiFeature((client, s) -> {}, new Feature[0], true), new TaskSource(), status -> null));
  }

  @Test
  public void preparedCallLeavesTheRegistryWhenItsTaskEnds() {
    TaskSource source = new TaskSource();
    PrepareContext registry = new PrepareContext();
    // onPrepare records the source with TRUE. The entry goes only after the task ends and its
    // completion callback has run on the main looper, hence the idle before the check.
    call((client, s) -> {}, source).onPrepare(registry, true);
    assertEquals(Boolean.TRUE, registry.results.get(source));
    source.setException(new Exception("done"));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(registry.results.containsKey(source));
  }

  @Test
  public void moduleInstallClientWrapsItsServiceBinder() {
    ModuleInstallClient client = new ModuleInstallClient(RuntimeEnvironment.getApplication(),
        Looper.getMainLooper(), 308, new ClientSettings(java.util.Collections.emptySet()), null, null);
    Binder binder = new Binder();
    assertSame(binder, client.n(binder).asBinder());
    assertNull(client.n(null));
    ServiceProxy local = new ServiceProxy(binder, "d", (byte) 0);
    binder.attachInterface(local, client.s());
    assertSame(local, client.n(binder));
  }

  private static CertificateData cert(byte[] bytes) {
    return new CertificateData(bytes) {
      @Override
      public byte[] getCertificateBytes() {
        return bytes;
      }
    };
  }

  @Test
  public void certificateDataAnswersItsTransactCodesAndComparesBytes() throws Exception {
    byte[] bytes = CertificateData.stringToBytes("0123456789abcdefghijklmno");
    CertificateData data = cert(bytes);
    Parcel in = Parcel.obtain();
    Parcel out = Parcel.obtain();
    in.writeInterfaceToken("com.google.android.gms.common.internal.ICertData");
    // The request parcel holds only the descriptor token, and it is rewound and sent again for
    // codes 2 and 3.
    assertTrue(data.transact(1, in, out, 0));
    out.setDataPosition(0);
    // readException consumes the reply's status header before the payload can be read.
    out.readException();
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(out.readStrongBinder());
    assertArrayEquals(bytes, (byte[]) ObjectWrapper.unwrap(wrapper));

    in.setDataPosition(0);
    out.setDataPosition(0);
    assertTrue(data.transact(2, in, out, 0));
    out.setDataPosition(0);
    out.readException();
    assertEquals(Arrays.hashCode(bytes), out.readInt());

    in.setDataPosition(0);
    // An unknown code is declined, so transact returns false.
    assertFalse(data.transact(3, in, out, 0));

    byte[] other = bytes.clone();
    // Index 24 is the last of the 25 bytes, so only the final byte differs. Equality follows the
    // byte contents, not the array identity.
    other[24] = 'x';
    assertEquals(cert(bytes), cert(bytes.clone()));
    assertNotEquals(cert(bytes), cert(other));
    // A 24-byte array is refused at construction.
    assertThrows(IllegalArgumentException.class, () -> cert(new byte[24]));
  }

  @Test
  public void protoMessagesAnswerEachMethodCode() {
    for (Class<?> type : List.of(ProtoMessage.class, ProtoMessageA.class, ProtoMessageB.class,
        ProtoMessageC.class, SimpleProtoMessage.class)) {
      LiteMessageBase defaults = LiteMessageBase.getDefaultInstance(type);
      assertSame(type, defaults.getClass());
      // Each code is checked by its result alone. Code 6 returns the default instance itself, 3
      // returns schema info over it, and 5 returns a builder that holds the default and a new
      // instance of the same type.
      assertSame(defaults, defaults.dispatch(6, null));
      // SimpleProtoMessage answers code 1 differently, as the next check shows.
      if (type != SimpleProtoMessage.class) {
        assertEquals((byte) 1, defaults.dispatch(1, null));
        assertNull(defaults.dispatch(7, null));
      }
      assertSame(defaults, ((MessageSchemaInfo) defaults.dispatch(3, null)).defaultInstance);
      ProtoMessageBuilder builder = (ProtoMessageBuilder) defaults.dispatch(5, null);
      assertSame(defaults, builder.defaultInstance);
      assertSame(type, builder.instance.getClass());
      assertNotSame(defaults, builder.instance);
    }
  }

  @Test
  public void simpleProtoMessageMemoizesInitialization() {
    LiteMessageBase message = (LiteMessageBase) LiteMessageBase.getDefaultInstance(SimpleProtoMessage.class)
        .dispatch(4, null);
    // Code 4 made a new message, on which code 1 reports 2 until code 2 stores a result. Storing
    // null makes it report 0, and a non-null argument makes it report 1.
    assertEquals((byte) 2, message.dispatch(1, null));
    assertNull(message.dispatch(2, null));
    assertEquals((byte) 0, message.dispatch(1, null));
    message.dispatch(2, message);
    assertEquals((byte) 1, message.dispatch(1, null));
  }

  @Test
  public void encodersThrowWhatFailuresBuildsForTheValue() {
    // Compared by class and message, not identity, since each failure is a new exception.
    RuntimeException expected = Failures.forValue("value");
    for (PairConsumer encoder : List.of(ThrowingConsumer.INSTANCE, ThrowingPairHandler.INSTANCE,
        ThrowingPairHandlerAlt.INSTANCE, ThrowingHandler.INSTANCE)) {
      RuntimeException thrown = assertThrows(RuntimeException.class, () -> encoder.accept("value", "ctx"));
      assertSame(expected.getClass(), thrown.getClass());
      assertEquals(expected.getMessage(), thrown.getMessage());
    }
  }
}
