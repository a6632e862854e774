package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for f_item_list (SettingItemsFragment): the coordinator that is the root and the list of
 * setting rows. No variables, so one dirty bit covers rebinding.
 */
public final class FItemListBinding extends ViewDataBinding2 {
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    public long dirtyFlags;

    public static final SparseIntArray ID_VIEW_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_VIEW_MAP = sparseIntArray;
        sparseIntArray.put(ViewIds2.recyclerView, 1);
    }

    public FItemListBinding(View root) {
        super(0, root, null);
        dirtyFlags = -1L;
        // 2 slots: the root (the coordinator) at 0 and the list at 1.
        Object[] views = ViewDataBinding2.mapBindings(root, 2, null, ID_VIEW_MAP);
        coordinatorLayout = (CoordinatorLayout) views[0];
        recyclerView = (RecyclerView) views[1];
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
