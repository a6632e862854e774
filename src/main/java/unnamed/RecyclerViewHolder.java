/*
 * A data-binding holder for a layout whose only bound view is a RecyclerView. pendingUpdates works
 * as a dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings reads,
 * and there are no variables to bind.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHolder extends ViewDataBinding2 {
    public final RecyclerView recyclerView;
    public long pendingUpdates;

    public RecyclerViewHolder(View view) {
        super(0, view, null);
        // The first entry of the mapped bindings array is taken as the RecyclerView.
        RecyclerView recyclerView = (RecyclerView) ViewDataBinding2.mapBindings(view, 1, null, null)[0];
        this.recyclerView = recyclerView;
        this.pendingUpdates = -1L;
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            this.pendingUpdates = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            long pending = this.pendingUpdates;
            // Any nonzero value counts as pending, including the initial -1.
            if (pending == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.pendingUpdates = 1;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int fieldId, int flag, Object object) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }
}
