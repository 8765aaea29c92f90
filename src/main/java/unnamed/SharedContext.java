package unnamed;

/** MlKitContext: the shared context a client is made in. */
public class SharedContext {
}
