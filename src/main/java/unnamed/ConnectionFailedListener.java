/*
 * Receives the outcome whose errorCode says why connecting failed.
 */
package unnamed;

/** OnConnectionFailedListener. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionOutcome outcome);
}
