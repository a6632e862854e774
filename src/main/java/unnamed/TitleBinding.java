/*
 * View binding for a title layout: a ConstraintLayout root holding the TextView with id title,
 * both kept as fields. There are no variables, so executeBindings only resets mDirtyFlags.
 * invalidateAll sets one flag and requests a rebind, and hasPendingBindings stays true until that
 * rebind runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding extends ViewDataBinding2 {
    public static final SparseIntArray sIncludedViews;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public long mDirtyFlags;

    public TitleBinding(View view) {
        super(0, view, null);
        // Slot 0 is the root and slot 1 the title view, as sIncludedViews maps it.
        final Object[] bindings = ViewDataBinding2.mapBindings(view, 2, null, sIncludedViews);
        final ConstraintLayout linearLayout = (ConstraintLayout) bindings[0];
        final TextView textView = (TextView) bindings[1];
        this.rootLayout = linearLayout;
        this.titleView = textView;
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to 1.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole rebind.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returning false means no field change ever marks the binding dirty.
        return false;
    }

    static {
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(ViewIds2.title, 1);
    }
}
