package unnamed;

import android.view.View;

/**
 * Binding of v_create_new_start_page_condensed_item: the "create new" condensed tile of the file lists; the layout is
 * one view, its root.
 */
public final class CreateNewCondensedItemBinding extends androidx.databinding.ViewDataBinding {
    public final View rootView;

    public CreateNewCondensedItemBinding(View root) {
        super(0, root, null);
        this.rootView = root;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
