/*
 * View binding for a layout whose ScrollView root wraps a LinearLayout, exposed as layout. The
 * constructor maps both views, then invalidateAll marks the binding dirty and requests a rebind.
 * There are no variables, so executeBindings only clears mDirtyFlags, and hasPendingBindings
 * reports whether a flag is still set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class DomainEquivListBinding extends ViewDataBinding2 {
    public static final SparseIntArray sIncludedViews;
    public final LinearLayout layout;
    public long mDirtyFlags;

    public DomainEquivListBinding(View view) {
        super(0, view, null);
        // There are two slots: the root lands at index 0 and the domain_equiv_list view at index
        // 1, as sIncludedViews maps it.
        final Object[] bindings = ViewDataBinding2.mapBindings(view, 2, null, sIncludedViews);
        final ScrollView linearLayout = (ScrollView) bindings[0];
        final LinearLayout layout1 = (LinearLayout) bindings[1];
        this.layout = layout1;
        this.mDirtyFlags = -1;
        linearLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    static {
        sIncludedViews = new SparseIntArray();
        sIncludedViews.put(ViewIds2.domain_equiv_list, 1);
    }
}
