/*
 * Data-binding class for a bottom-sheet layout whose root is a NestedScrollView. The constructor
 * maps the given views into a four-slot array using the id-to-slot table built in the static
 * block. It then keeps the root, tags each view with this binding and schedules a rebind. No
 * variables are bound: executeBindings only clears the dirty flags, and field changes never
 * trigger a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

public final class BottomSheetBinding extends ViewDataBinding2 {
    /**
     * Maps view ids to slots 1 to 3 of the bindings array, while slot 0 holds the root scroll
     * view.
     */
    public static final SparseIntArray sViewsWithIds;
    public final NestedScrollView scrollContainer;
    /**
     * Nonzero while a rebind is pending: -1 at construction, 1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    public BottomSheetBinding(View[] views) {
        super(0, views[0], null);
        Object[] bindings = new Object[4];
        for (int i = 0; i < views.length; i = i + 1) {
            ViewDataBinding2.mapBindings(views[i], bindings, null, sViewsWithIds, true);
        }
        LinearLayoutCompat bottomContentLayout = (LinearLayoutCompat) bindings[1];
        FrameLayout bottomSheetContainerLayout = (FrameLayout) bindings[3];
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
        TextView titleTextView = (TextView) bindings[2];
        scrollContainer = nestedScrollView;
        mDirtyFlags = -1L;
        scrollContainer.setTag(null);
        for (View view : views) {
            view.setTag(DataBindingIds.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Returning false tells the binding framework that no observed field change needs a
        // rebind.
        boolean flag;
        flag = false;
        return flag;
    }

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sparseintarray.put(ViewIds.bottomContentLayout, 1);
        sparseintarray.put(ViewIds.titleTextView, 2);
        sparseintarray.put(ViewIds.bottomSheetContainerLayout, 3);
        sViewsWithIds = sparseintarray;
    }
}
