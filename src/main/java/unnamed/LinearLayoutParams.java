/*
 * Extends LinearLayout.LayoutParams with per-child spacing, an animation spec and an interpolator.
 * Each constructor only forwards to the matching superclass constructor, so the added fields start
 * at 0 and null, even when the source is another LinearLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class LinearLayoutParams extends LinearLayout.LayoutParams {
    public int spacing;
    public DataRepository animationSpec;
    public Interpolator interpolator;

    public LinearLayoutParams(int width, int height) {
        super(width, height);
    }

    public LinearLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LinearLayoutParams(LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public LinearLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public LinearLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
