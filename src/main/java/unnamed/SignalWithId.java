/*
 * Pairs a numeric id with a Signal as an immutable value whose equality and hash code cover both
 * fields.
 */
package unnamed;

public final class SignalWithId
{
    public final long signalId;
    public final Signal signal;

    public SignalWithId(long id, Signal signal) {
        this.signalId = id;
        this.signal = signal;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SignalWithId) {
            SignalWithId signalWithId = (SignalWithId) obj;
            // The id is compared by value but the signal by reference, so two distinct Signal
            // objects never make a match, even if they look alike.
            return this.signalId == signalWithId.signalId && this.signal == signalWithId.signal;
        }
        return false;
    }

    public final int hashCode() {
        // This calls signal.hashCode, so a null signal throws NullPointerException.
        return this.signal.hashCode() + (Long.hashCode(this.signalId) * 31);
    }

    public final String toString() {
        return "SignalWithId(id=" + this.signalId + ", signal=" + this.signal + ")";
    }
}
