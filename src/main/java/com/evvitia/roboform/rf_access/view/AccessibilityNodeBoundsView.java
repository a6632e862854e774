/*
 * Adapts an accessibility node to BoundsView by copying the node's on-screen bounds into a
 * caller's Rect.
 */
package com.evvitia.roboform.rf_access.view;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeBoundsView implements BoundsView {
    private AccessibilityNodeInfo node;

    public AccessibilityNodeBoundsView(AccessibilityNodeInfo node) {
        this.node = node;

    }
    /**
     * Writes into the given Rect instead of returning one; without a node it sets the Rect to an
     * empty zero rectangle.
     */
    @Override
    public void setBounds(Rect rect) {
        if(node != null) {
            node.getBoundsInScreen(rect);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
