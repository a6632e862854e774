/*
 * Data binding for a layout whose root LinearLayout holds an included toolbar layout, bound as
 * ToolbarBinding, and a container view. dirtyFlags, guarded by the instance lock, records pending
 * work: a toolbar change sets bit 1, invalidateAll sets 2, and executeBindings clears it before
 * passing execution to the toolbar binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ToolbarElevationBinding extends ViewDataBinding2 {

    /**
     * Three slots: the root at 0, the included toolbar at 1 and the container at 2, matching the
     * count passed to mapBindings.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(3);
    public static final SparseIntArray VIEW_ID_MAP;
    public final ToolbarBinding toolbarBinding;
    public long dirtyFlags;

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Even with no flags of its own, pending work in the toolbar still counts.
        return this.toolbarBinding.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.toolbarBinding.invalidateAll();
        this.executeBindings();
    }

    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return this.onChangeToolbarBinding((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarBinding(ToolbarBinding binding, int fieldId) {
        // Only field id 0 marks this binding dirty; other ids report no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the toolbar executes, so a change flagged during that run stays
            // recorded.
            this.dirtyFlags = 0L;
        }

        this.toolbarBinding.executePendingBindings();
    }

    public ToolbarElevationBinding(View view) {
        super(1, view, null);
        Object[] bindings = mapBindings(view, 3, INCLUDES, VIEW_ID_MAP);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[2];
        ToolbarBinding oldToolbarBinding = (ToolbarBinding) (bindings[1]);
        this.toolbarBinding = oldToolbarBinding;
        // Every bit is set here until invalidateAll below replaces the value with 2.
        this.dirtyFlags = -1L;

        LinearLayout container = (LinearLayout) bindings[0];
        container.setTag(null);
        if (oldToolbarBinding != null) {
            setContainedBinding(oldToolbarBinding);
        }

        setRootTag(view);
        // Runs the bindings once, ending with dirtyFlags cleared.
        this.invalidateAll();
    }

    static {
        INCLUDES.setIncludes(0, new String[]{"v_elevation_toolbar"}, new int[]{1}, new int[]{LayoutIds.v_elevation_toolbar});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds2.container, 2);
    }

}
