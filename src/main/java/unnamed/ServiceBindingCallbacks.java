/*
 * Receives the outcome of binding to a remote service.
 */
package unnamed;

/** BaseGmsClient.ConnectionProgressReportCallbacks. */
public interface ServiceBindingCallbacks {
    void onReportServiceBinding(ConnectionOutcome outcome);
}
