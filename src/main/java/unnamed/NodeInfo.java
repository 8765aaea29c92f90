/*
 * Holds one platform accessibility node for the compat layer.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** AccessibilityNodeInfoCompat: wraps the platform node. */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
