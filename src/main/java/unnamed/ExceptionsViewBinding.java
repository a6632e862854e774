/*
 * Data binding for a screen with a RecyclerView and an empty-state TextView; it binds no
 * variables. mDirtyFlags, read and written only while holding the binding's own lock, is the whole
 * pending state: invalidateAll sets it to 1, executeBindings resets it to 0, and
 * hasPendingBindings reports which.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ExceptionsViewBinding extends RecyclerBinding {
    public static final SparseIntArray ID_MAP;
    public long mDirtyFlags;

    // Nothing is bound; only the dirty flags are cleared.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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

    /**
     * Marks the binding dirty under the lock. requestRebind() is called after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observed fields exist, so a field change never marks the binding dirty.
        return false;
    }

    static {
        // Keys are view ids and values are slots in the array that mapBindings fills; the private
        // constructor reads slots 1 and 2 from it.
        SparseIntArray ids = new SparseIntArray();
        ID_MAP = ids;
        ids.put(ViewIds2.recycler_view_exceptions, 1);
        ids.put(ViewIds2.text_view_empty, 2);
    }

    public ExceptionsViewBinding(DataBindingComponent component, View root, RecyclerView recyclerView, TextView emptyView) {
        super(component, root, recyclerView, emptyView);
    }

    /** Binds f_desktop_site_mode_exceptions: its list and its empty text, found by id through ID_MAP. */
    public ExceptionsViewBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, ID_MAP));
    }

    private ExceptionsViewBinding(DataBindingComponent component, View root, Object[] views) {
        this(component, root, (RecyclerView) views[1], (TextView) views[2]);
        // The root is tagged before invalidateAll, so a new binding starts with a rebind already
        // requested.
        setRootTag(root);
        invalidateAll();
    }
}
