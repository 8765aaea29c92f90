package unnamed;

/** A spec that no offset moves. */
public final class FixedLayoutSpec implements LayoutSpec {
}
