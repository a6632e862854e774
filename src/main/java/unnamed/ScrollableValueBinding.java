/*
 * Data binding for a layout with a scroll view and two text views. It exposes the two text views
 * and binds no variables, so each bind only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollableValueBinding extends androidx.databinding.ViewDataBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView emptyTextView;
    public long dirtyFlags;
    public final TextView valueTextView;

    static {
        viewIdMap.put(ViewIds2.scrollView, 1);
        viewIdMap.put(ViewIds2.valueTextView, 2);
        viewIdMap.put(ViewIds2.emptyTextView, 3);
    }

    public ScrollableValueBinding(View view) {
        // the views are mapped before the base binding is constructed
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 4, null, viewIdMap));
    }

    /**
     * objArr has four slots from androidx.databinding.ViewDataBinding.mapBindings: 0 is the root
     * layout and 1 to 3 follow viewIdMap.
     */
    private ScrollableValueBinding(View view, Object[] objArr) {
        // Zero local fields are declared, since this binding observes nothing.
        super(0, view, null);
        TextView textView = (TextView) objArr[3];
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[1];
        TextView textView2 = (TextView) objArr[2];

        this.emptyTextView = textView;
        this.valueTextView = textView2;
        // -1 marks every bit dirty until invalidateAll replaces it with 1.
        this.dirtyFlags = -1;
        // Clearing the root's tag and setting the binding's tag must come before invalidateAll,
        // which requests the first bind.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With no expressions to evaluate, binding only clears the dirty state, which turns
        // hasPendingBindings false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * There are no observed fields, so no change ever asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
