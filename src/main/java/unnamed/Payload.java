/*
 * Wraps one request so the reporting path gets a finished, fixed payload.
 */
package unnamed;

/** The sealed form of a request, ready to be reported. */
public final class Payload {
    public final Request request;

    public Payload(Request request) {
        this.request = request;
    }
}
