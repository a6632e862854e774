/*
 * Binds the backup list layout: a root ConstraintLayout, an included toolbar binding, a
 * RecyclerView, a floating action button and an empty-state TextView. The static tables give each
 * view a slot in a five-element bindings array, and the constructor copies those slots into fields
 * and links the toolbar as a contained binding. dirtyFlags records pending work, and
 * invalidateAll, hasPendingBindings and executeBindings each pass the same call on to the toolbar
 * binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BackupListBinding extends ViewDataBinding2 {
    /**
     * Five slots: 0 is the root, 1 the included toolbar, and 2 to 4 the views listed in
     * VIEW_ID_MAP.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(5);
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final RecyclerView backupRecycler;
    public long dirtyFlags;
    public final TextView emptyView;
    public final FloatingActionButton fab;
    public final ToolbarBinding toolbarBinding;

    static {
        // The toolbar layout is included under the root (slot 0) and its binding is stored in slot
        // 1.
        INCLUDES.setIncludes(0, new String[]{"v_toolbar"}, new int[]{1}, new int[]{LayoutIds.v_toolbar});
        VIEW_ID_MAP.put(ViewIds2.backup_recycler, 2);
        VIEW_ID_MAP.put(ViewIds2.fab, 3);
        VIEW_ID_MAP.put(ViewIds2.emptyView, 4);
    }

    public BackupListBinding(View view) {
        // Views are mapped before the base constructor runs
        this(view, ViewDataBinding2.mapBindings(view, 5, INCLUDES, VIEW_ID_MAP));
    }

    private BackupListBinding(View view, Object[] bindings) {
        super(1, view, null);
        this.backupRecycler = (RecyclerView) bindings[2];
        this.emptyView = (TextView) bindings[4];
        this.fab = (FloatingActionButton) bindings[3];
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // The -1L set here does not last, because invalidateAll at the end of the constructor
        // overwrites it with 2L.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the toolbar runs, so a change reported during that run sets
            // a new bit and stays pending.
            this.dirtyFlags = 0L;
        }
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2L is the value written here, distinct from the 1L bit that only onFieldChange sets.
            this.dirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only local field 0 with field id 0 is handled, and it ORs in bit 1L; any other pair
        // returns false and leaves dirtyFlags unchanged.
        if (i != 0) {
            return false;
        }
        ToolbarBinding toolbar = (ToolbarBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }
}
