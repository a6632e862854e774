/*
 * Binding for a layout with a root LinearLayout and one title TextView: the constructor maps the
 * views, clears the root's tag, tags the view and invalidates. No variables are bound, so
 * executeBindings only clears dirtyFlags, and hasPendingBindings is true from invalidateAll until
 * the next executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public final TextView titleText;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The title goes to index 1 of the two-slot array mapBindings returns, while index 0 holds
        // the root LinearLayout.
        sparseIntArray.put(ViewIds2.title, 1);
    }

    public TitleItemBinding(View view) {
        this(view, ViewDataBinding2.mapBindings(view, 2, null, sViewsWithIds));
    }

    private TitleItemBinding(View view, Object[] objArrN) {
        super(0, view, null);
        this.titleText = (TextView) objArrN[1];
        this.dirtyFlags = -1L;
        ((LinearLayout) objArrN[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // unnamed.ViewDataBinding2
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // There are no observed fields, so no change ever marks the binding dirty.
        return false;
    }
}
