package unnamed;

/** The adapter an OwnerCallback is bound through. */
public interface Adapter {
}
