/*
 * Data binding for a layout with one bound BaseRecyclerView. dirtyFlags, guarded by this object's
 * lock, track whether a rebind is pending; invalidateAll sets them and requests a rebind, and
 * executeBindings only clears them, binding no values.
 */
package unnamed;

import android.view.View;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class RecyclerViewHolder2 extends ViewDataBinding2 {
    public final BaseRecyclerView recyclerView;
    public long dirtyFlags;

    public RecyclerViewHolder2(View view) {
        // mapBindings is asked for one binding; index 0 holds the recycler view.
        this(view, (BaseRecyclerView) ViewDataBinding2.mapBindings(view, 1, null, null)[0]);
    }

    private RecyclerViewHolder2(View view, BaseRecyclerView recyclerView) {
        super(0, view, null);
        this.recyclerView = recyclerView;
        this.dirtyFlags = -1L;
        recyclerView.setTag(null);
        setRootTag(view);
        // Starting dirty makes hasPendingBindings true until the first executeBindings.
        invalidateAll();
        return;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
        return;
    }

    @Override
    public final boolean onFieldChange(int n, int n1, Object object2) {
        // Returning false means no observed field change triggers a rebind.
        return false;
    }
}
