/*
 * Stores the raw Set exactly as given, without copying it.
 */
package unnamed;

import java.util.Set;

/** Client settings: the scopes a client requests. */
public final class ClientSettings {
  public final Set scopes;

  public ClientSettings(Set scopes) {
    this.scopes = scopes;
  }
}
