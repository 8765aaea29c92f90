package unnamed;

/** A key asked of a KeyedSource. */
public interface ResolveKey {
}
