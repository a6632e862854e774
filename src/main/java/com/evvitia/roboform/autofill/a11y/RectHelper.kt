package com.evvitia.roboform.autofill.a11y

import android.graphics.Rect
import ls.NodeInfo

object RectHelper {
    /**
     * Returns the in-parent bounds when the in-screen bounds have zero width or height
     * while the other edges match, otherwise the in-screen bounds.
     */
    fun getCorrectRect(node: NodeInfo): Rect {
        val inScreenRect = Rect()
        node.getBoundsInScreen(inScreenRect)

        val inParentRect = Rect()
        node.getBoundsInParent(inParentRect)

        // Example: in-screen (10,20,10,60) and in-parent (10,20,50,60). The screen width is 0, top
        // and bottom match, and left matches, so the in-parent rect is returned.
        return if (inScreenRect.width() == 0 && inParentRect.width() != 0 &&
                inParentRect.top == inScreenRect.top && inParentRect.bottom == inScreenRect.bottom &&
                ( inParentRect.left == inScreenRect.left || inParentRect.right == inScreenRect.right)
            ||
            inScreenRect.height() == 0 && inParentRect.height() != 0 &&
            inParentRect.left == inScreenRect.left && inParentRect.right == inScreenRect.right &&
                    (inParentRect.top == inScreenRect.top || inParentRect.bottom == inScreenRect.bottom)){
            inParentRect
        } else {
            inScreenRect
        }
    }
}
