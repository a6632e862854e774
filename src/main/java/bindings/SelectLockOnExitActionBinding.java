package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;

import unnamed.ViewDataBinding2;

/**
 * Binding of layout d_select_lock_on_exit_action (SelectLockOnExitActionDialog): the action list.
 */
public final class SelectLockOnExitActionBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RecyclerView recyclerView;
    public long dirtyFlags;

    public SelectLockOnExitActionBinding(View root) {
        super(0, root, null);
        // The root is the list itself, slot 0.
        Object[] views = ViewDataBinding2.mapBindings(root, 1, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.recyclerView = (RecyclerView) views[0];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
