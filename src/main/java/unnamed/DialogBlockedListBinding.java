package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

/**
 * Binding for d_blocked_list (BlockedListDialog): the list of blocked domains and its empty text.
 * No variables, so one dirty bit covers rebinding.
 */
public final class DialogBlockedListBinding extends ViewDataBinding2 {
    public final BaseRecyclerView recyclerView;
    public final TextView emptyText;
    public long dirtyFlags;

    public static final SparseIntArray ID_VIEW_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_VIEW_MAP = sparseIntArray;
        sparseIntArray.put(ViewIds2.recyclerView, 1);
        sparseIntArray.put(ViewIds2.emptyText, 2);
    }

    public DialogBlockedListBinding(View root) {
        super(0, root, null);
        dirtyFlags = -1L;
        // 3 slots: the root at 0, the list at 1, the empty text at 2.
        Object[] views = ViewDataBinding2.mapBindings(root, 3, null, ID_VIEW_MAP);
        recyclerView = (BaseRecyclerView) views[1];
        emptyText = (TextView) views[2];
        ((FrameLayout) views[0]).setTag(null);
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
