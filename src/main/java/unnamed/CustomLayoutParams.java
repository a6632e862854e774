/*
 * Margin layout params that also carry an insets Rect plus autoFit and isDirty flags; every
 * constructor starts them as an empty Rect, true and false, whatever the source.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CustomLayoutParams
        extends ViewGroup.MarginLayoutParams {
    /**
     * Final, so each params object keeps its own Rect; callers change its fields in place rather
     * than replacing it.
     */
    public final Rect insets;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder behavior;
    public boolean autoFit;
    public boolean isDirty;

    // region Constructors

    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Rect obj = new Rect();
        insets = obj;
        autoFit = true;
        isDirty = false;
    }

    public CustomLayoutParams(int width, int height) {
        super(width, height);
        Rect obj = new Rect();
        insets = obj;
        autoFit = true;
        isDirty = false;
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        Rect obj = new Rect();
        insets = obj;
        autoFit = true;
        isDirty = false;
    }

    public CustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        Rect obj = new Rect();
        insets = obj;
        autoFit = true;
        isDirty = false;
    }

    public CustomLayoutParams(CustomLayoutParams layoutParams) {
        // The cast selects the ViewGroup.LayoutParams overload of the superclass constructor, so
        // only width and height come from the source; its insets and flags are not copied.
        super((ViewGroup.LayoutParams) layoutParams);
        Rect obj = new Rect();
        insets = obj;
        autoFit = true;
        isDirty = false;
    }

    // endregion
}
