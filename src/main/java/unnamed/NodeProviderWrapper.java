/*
 * A platform accessibility node provider that forwards node creation, focus lookup and actions to
 * a compat object. It unwraps the compat nodes it gets back into platform nodes.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/** AccessibilityNodeProviderCompat's platform provider: hands each call to the compat provider. */
public final class NodeProviderWrapper extends AccessibilityNodeProvider {
    private final DelegatingCallback compat;

    public NodeProviderWrapper(DelegatingCallback compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null node from the compat side is passed on as null, meaning there is no node for that
        // id.
        NodeInfo node = compat.createNodeInfo(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // focus is the focus type to look for; null means no node holds that focus.
        NodeInfo node = compat.findFocus(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The result is returned unchanged: true when the action was performed.
        return compat.performAction(virtualViewId, action, arguments);
    }
}
