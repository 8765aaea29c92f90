package unnamed;

import java.util.Set;

/** Client settings: the scopes a client requests. */
public final class r2 {
  public final Set scopes;

  public r2(Set scopes) {
    this.scopes = scopes;
  }
}
