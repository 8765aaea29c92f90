/*
 * Tracks fragment launches that wait for a result and finds active result targets by who. It also
 * queues actions that run only when refresh is called. The three collections are public and
 * mutable, and no locking is shown, so callers share them directly.
 */
package unnamed;

import android.content.Intent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** FragmentManager: launches waiting for a result (oldest first), fragments by who, and pending actions. */
public final class FragmentRegistry {
    /**
     * ArrayDeque rejects null elements, so every launch record added here must be non-null.
     */
    public final ArrayDeque<LaunchedFragmentRecord> launchedFragments = new ArrayDeque<>();
    public final Store fragmentStore = new Store();
    public final List<Runnable> pendingActions = new ArrayList<>();

    /** Runs the pending actions (execPendingActions). */
    public void refresh() {
        // The queue is copied and cleared before any action runs. An action that queues another
        // action therefore adds it for the next refresh. Otherwise it would change the list during
        // iteration and cause a ConcurrentModificationException.
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    public interface ResultTarget {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** FragmentStore: the active fragments by who. */
    public static final class Store {
        public final Map<String, ResultTarget> active = new HashMap<>();

        /**
         * Returns null when no active fragment is stored under that who.
         */
        public ResultTarget findByWho(String who) {
            return active.get(who);
        }
    }
}
