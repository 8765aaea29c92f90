/*
 * Pairs an inner layout spec with the offset to move it by; both are fixed once made.
 */
package unnamed;

/** A spec moved by an offset. */
public final class ShiftedLayoutSpec implements LayoutSpec {
    public final int offset;
    public final LayoutSpec spec;

    public ShiftedLayoutSpec(int offset, LayoutSpec spec) {
        this.offset = offset;
        this.spec = spec;
    }
}
