package unnamed;

import android.view.View;

/**
 * Binding of v_create_new_start_page_list_item: the "create new" list tile of the file lists; the layout is one view,
 * its root.
 */
public final class CreateNewListItemBinding extends androidx.databinding.ViewDataBinding {
    public final View rootView;

    public CreateNewListItemBinding(View root) {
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
