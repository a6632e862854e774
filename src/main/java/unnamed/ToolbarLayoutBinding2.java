/*
 * Binds a layout whose root LinearLayout includes a toolbar layout, owning the included
 * ToolbarBinding and forwarding invalidation, pending checks and execution to it. mDirtyFlags
 * records pending work: invalidateAll sets it to 2, a change in the included binding ORs in 1, and
 * executeBindings resets it to 0, each under the instance monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class ToolbarLayoutBinding2 extends ViewDataBinding2 {
    /**
     * Three binding slots: index 0 is the root, 1 the included v_toolbar and 2 the container view,
     * matching mapBindings(root, 3, ...).
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public final ToolbarBinding toolbarBinding;
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"v_toolbar"}, new int[]{1}, new int[]{LayoutIds.v_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.container, 2);
    }

    public ToolbarLayoutBinding2(View root) {
        this(root, ViewDataBinding2.mapBindings(root, 3, sIncludes, sViewsWithIds));
    }

    // The bindings are mapped before the superclass constructor runs.
    private ToolbarLayoutBinding2(View root, Object[] bindings) {
        super(1, root, null);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // -1 marks everything dirty until invalidateAll below sets it to 2.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reached only when this binding has no dirty bits; a pending included binding still makes
        // this one pending.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object localFieldObj) {
        // Only local field 0, the included toolbar binding, is observed; any other id reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding includeBinding = (ToolbarBinding) localFieldObj;
        return onChangeToolbarBinding(includeBinding, fieldId);
    }

    private boolean onChangeToolbarBinding(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Flags are cleared before delegating, so a change arriving while the included binding
        // executes sets a fresh bit instead of being lost.
        this.toolbarBinding.executePendingBindings();
    }
}
