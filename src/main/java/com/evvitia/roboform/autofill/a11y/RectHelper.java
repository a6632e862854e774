package com.evvitia.roboform.autofill.a11y;

import android.graphics.Rect;

import unnamed.AccessibilityNodeWrapper;

public final class RectHelper {
    public static final int $stable = 0;

    public static final RectHelper INSTANCE = new RectHelper();

    private RectHelper() {
    }

    /**
     * Prefers the bounds-in-screen rectangle. It switches to the bounds-in-parent rectangle only when the
     * first has zero width or height, the second does not, both perpendicular edges agree, and at
     * least one parallel edge agrees.
     */
    public final Rect getCorrectRect(AccessibilityNodeWrapper anodeInfo) {
        anodeInfo.getClass();
        Rect rectVisible = new Rect();
        anodeInfo.getBoundsInScreen(rectVisible);
        Rect rectFull = new Rect();
        anodeInfo.info.getBoundsInParent(rectFull);
        // Use the other bounds when the first ones collapsed to zero width or height along a shared edge
        boolean widthIncorrect = (rectVisible.width() != 0 || rectFull.width() == 0 || rectFull.top != rectVisible.top || rectFull.bottom != rectVisible.bottom || (rectFull.left != rectVisible.left && rectFull.right != rectVisible.right)) ? false : true;
        boolean heightIncorrect = (rectVisible.height() != 0 || rectFull.height() == 0 || rectFull.left != rectVisible.left || rectFull.right != rectVisible.right || (rectFull.top != rectVisible.top && rectFull.bottom != rectVisible.bottom)) ? false : true;
        return (widthIncorrect || heightIncorrect) ? rectFull : rectVisible;
    }
}
