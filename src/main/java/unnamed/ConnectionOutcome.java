/*
 * Only holds the code; nothing here checks or interprets it.
 */
package unnamed;

/** ConnectionResult: 0 is success, any other code an error. */
public final class ConnectionOutcome {
    public final int errorCode;

    public ConnectionOutcome(int errorCode) {
        this.errorCode = errorCode;
    }
}
