package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of v_security_center_duplicate_header, the header row of a duplicate group in the
 * duplicates tab's list (DuplicateListAdapter): the group's address (titleView).
 */
public final class DuplicateHeaderBinding extends ViewDataBinding {
    public final TextView titleView;

    public DuplicateHeaderBinding(View root) {
        super(0, root, null);
        this.titleView = (TextView) root;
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
