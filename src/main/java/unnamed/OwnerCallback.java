/*
 * Callback told when it is attached to an owner and when it is bound at an adapter position.
 */
package unnamed;

/** Told when attached to an owner and when bound at a position of an adapter. */
public interface OwnerCallback {
    void onAttach(Owner owner);

    void onBind(int position, Owner owner, Adapter adapter);
}
