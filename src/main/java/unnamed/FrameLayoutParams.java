/*
 * FrameLayout layout parameters with an extra mutable index that starts at 0; the constructors
 * pass XML attributes, an existing params object, or a width and height to the matching parent
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameLayoutParams extends FrameLayout.LayoutParams {

    public int index;

    public FrameLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public FrameLayoutParams(final ViewGroup.LayoutParams viewGroup_LayoutParams) {
        super(viewGroup_LayoutParams);
    }

    public FrameLayoutParams(final int n, final int n2) {
        super(n, n2);
    }
}
