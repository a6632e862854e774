package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout f_help (the help screen): the list of help rows.
 */
public final class HelpBinding extends ViewDataBinding2 {

    /** Child view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds;

    public final View root;
    public final RecyclerView recyclerView;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.recyclerView, 1);
    }

    public HelpBinding(View view) {
        super(0, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 2, null, sViewsWithIds);
        this.mDirtyFlags = -1L;
        this.root = (View) mapBindings[0];
        this.recyclerView = (RecyclerView) mapBindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
