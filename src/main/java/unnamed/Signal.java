/*
 * Uses identity equality, so two signals with the same name are still different; the name only
 * shows in toString.
 */
package unnamed;

/** A named signal; each signal is itself only (compared by identity). */
public final class Signal {
    private final String name;

    public Signal(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
