/*
 * Data binding for a layout with a recycler view, a create-new control and a progress view. Its
 * dirtyFlags word is guarded by the instance lock: invalidateAll sets it and requests a rebind,
 * executeBindings only clears it, and hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class RecyclerViewBinding2 extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    // Maps the bound view ids to their binding indexes.
    static {
        VIEW_IDS.put(LayoutIds.recycler_view, 1);
        VIEW_IDS.put(LayoutIds.create_new, 2);
        VIEW_IDS.put(LayoutIds.progress, 3);
    }

    public RecyclerViewBinding2(int localFieldCount, View rootView, Object bindingComponent) {
        super(localFieldCount, rootView, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        Object o = this;
        synchronized(o) {

            long flags = this.dirtyFlags;
            if (flags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, int fieldValue, Object value) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}
