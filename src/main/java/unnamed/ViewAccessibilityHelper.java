/*
 * Accessibility node provider that forwards to a TouchExplorationHelper. Node info is copied from
 * the helper, focus lookups read its stored focus ids, and actions either go to the host view
 * itself or are handled per virtual view id. It keeps the helper's accessibility focus id in step
 * with view redraws and focus events.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class ViewAccessibilityHelper extends NodeProvider {
    public final TouchExplorationHelper host;

    public ViewAccessibilityHelper(TouchExplorationHelper helper) {
        super(3);
        this.host = helper;
    }

    @Override
    public final AccessibilityNodeInfoWrapper createAccessibilityNodeInfo(int i) {
        // AccessibilityNodeInfo.obtain(info) makes a copy, so the returned wrapper does not share
        // the helper's node instance.
        AccessibilityNodeInfo accessibilityNodeInfo = AccessibilityNodeInfo.obtain(this.host.obtainAccessibilityNodeInfo(i).info);
        return new AccessibilityNodeInfoWrapper(accessibilityNodeInfo);
    }

    @Override
    public final AccessibilityNodeInfoWrapper findFocus(int i) {
        int i3 = this.host.accessibilityFocusedId;
        int i4 = this.host.keyboardFocusedId;
        // Focus type 2 means accessibility focus and uses that id; any other type uses the
        // keyboard focus id. Integer.MIN_VALUE marks that no view is focused, and in that case the
        // method returns null.
        if (i != 2) {
            i3 = i4;
        }
        if (i3 == Integer.MIN_VALUE) {
            return null;
        }
        return createAccessibilityNodeInfo(i3);
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        TouchExplorationHelper obj = this.host;
        View view = obj.hostView;
        // An id of -1 addresses the host view, whose own performAccessibilityAction handles the
        // action.
        if (i != -1) {
            // Actions 1 and 2 request and clear keyboard focus.
            if (i2 == 1) {
                return obj.requestKeyboardFocus(i);
            }
            if (i2 == 2) {
                return obj.clearKeyboardFocus(i);
            }
            if (i2 == 64) {
                AccessibilityManager accessibilityManager = obj.accessibilityManager;
                // Accessibility focus moves only when touch exploration is on and the target is a
                // different view. The old holder is cleared first, with a redraw and a
                // focus-cleared event (65536). The new holder then gets a redraw and a focused
                // event (32768).
                if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                    int focusedId = obj.accessibilityFocusedId;
                    if (focusedId != i) {
                        if (focusedId != Integer.MIN_VALUE) {
                            obj.accessibilityFocusedId = Integer.MIN_VALUE;
                            view.invalidate();
                            obj.sendEventForVirtualView(focusedId, 65536);
                        }
                        obj.accessibilityFocusedId = i;
                        view.invalidate();
                        obj.sendEventForVirtualView(i, 32768);
                        return true;
                    }
                }
                return false;
            }
            if (i2 == 128) {
                // Clearing succeeds only for the view that currently holds accessibility focus.
                if (obj.accessibilityFocusedId == i) {
                    obj.accessibilityFocusedId = Integer.MIN_VALUE;
                    view.invalidate();
                    obj.sendEventForVirtualView(i, 65536);
                    return true;
                }
                return false;
            }
            // Every other action is left to onPerformActionForVirtualView.
            return obj.onPerformActionForVirtualView(i, i2, bundle);
        }
        WeakHashMap viewMap = ViewCompatState.viewMap;
        return view.performAccessibilityAction(i2, bundle);
    }
}
