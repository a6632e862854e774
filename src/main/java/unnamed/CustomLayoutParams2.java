/*
 * Layout params that add anchorIndex and anchorType to CustomLayoutParams. Only the
 * width-and-height constructor sets anchorIndex to -1 and anchorType to 0; the Context,
 * LayoutParams and MarginLayoutParams constructors leave both fields at Java's default of 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams2 extends CustomLayoutParams {
    public int anchorIndex;
    public int anchorType;

    public CustomLayoutParams2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayoutParams2(int width, int height) {
        super(width, height);
        this.anchorIndex = -1;
        this.anchorType = 0;
    }

    public CustomLayoutParams2(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CustomLayoutParams2(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
