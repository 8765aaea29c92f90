/*
 * Holds the connected client object passed into a remote call.
 */
package unnamed;

/** The connected API client handed to a remote call. */
public final class Packet {
  public final Object data;

  public Packet(Object client) {
    this.data = client;
  }
}
