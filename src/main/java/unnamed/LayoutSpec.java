package unnamed;

/** A layout position spec. */
public interface LayoutSpec {
}
