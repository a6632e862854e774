package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

/**
 * Binding of d_start_restore_password, the account-recovery start screen: slot 0 is the root,
 * slot 1 the included v_elevation_toolbar, slot 2 the action button.
 */
public final class DStartRestorePasswordBinding extends ViewDataBinding2 {
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(3);
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final ToolbarBinding toolbarBinding;
    public final Button actionButton;
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"v_elevation_toolbar"}, new int[]{1}, new int[]{LayoutIds.v_elevation_toolbar});
        VIEWS_WITH_IDS.put(R.id.actionButton, 2);
    }

    public DStartRestorePasswordBinding(View root) {
        super(0, root, null);
        Object[] bindings = mapBindings(root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        this.actionButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
