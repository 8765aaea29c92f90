package unnamed;

/** The owner an OwnerCallback is attached to. */
public interface Owner {
}
