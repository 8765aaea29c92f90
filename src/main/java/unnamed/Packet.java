package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The connected API client handed to a remote call, with its listener registrations by key. */
public final class Packet {
  public final Object data;
  public final Map f = new HashMap();

  public Packet(Object client) {
    this.data = client;
  }
}
