/*
 * Holds the fragment registry that a host exposes, so callers can reach its launches, active
 * fragments and pending actions.
 */
package unnamed;

/** A reference to the fragment manager of a host. */
public final class FragmentHostRef {
    public final FragmentRegistry manager;

    public FragmentHostRef(FragmentRegistry manager) {
        this.manager = manager;
    }
}
