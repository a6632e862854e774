/*
 * Layout parameters that add per-child flags and x/y insets to LayoutParamsBase. The three
 * constructors pass a size, XML attributes or existing params to the base class, and the added
 * fields start at false or 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraLayoutParams extends LayoutParamsBase {

    public boolean isAnimating;
    public boolean isExpanded;
    public boolean isPinned;
    public int leftInset;
    public boolean isHidden;
    public int topInset;

    public ExtraLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtraLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtraLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
