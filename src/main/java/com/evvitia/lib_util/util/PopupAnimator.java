/*
 * Factory for PopupAnimation that returns null when view or context is null, duration is negative,
 * or direction is neither 0 nor 1, and otherwise builds one and applies the target height.
 */
package com.evvitia.lib_util.util;

import android.content.Context;
import android.view.View;

public class PopupAnimator {
    public static PopupAnimation create(View view, Context ctx, int duration, int direction, int targetHeight) {
        if(view == null || ctx == null || duration < 0
                || (direction != 1 && direction != 0)) {
            return null;
        }

        PopupAnimation animation = new PopupAnimation(view, duration, direction);
        animation.setTargetHeight(targetHeight);

        return animation;
    }
}
