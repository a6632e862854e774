package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of v_security_center_reused_item_header, the header row of a reused-password group in
 * the reused tab's list (SecurityCenterAdapter, mode 1).
 */
public final class SecurityCenterHeaderBinding extends ViewDataBinding {

    public SecurityCenterHeaderBinding(View root) {
        super(0, root, null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
