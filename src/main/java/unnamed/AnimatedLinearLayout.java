/*
 * LinearLayout that animates child additions, removals and visibility changes with a default
 * LayoutTransition, and has custom child drawing order turned on.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.content.Context;
import android.widget.LinearLayout;

public final class AnimatedLinearLayout extends LinearLayout {
    public AnimatedLinearLayout(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
        setLayoutTransition(new LayoutTransition());
    }
}
