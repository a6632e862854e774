package unnamed;

import android.view.View;

/**
 * Binding of v_create_new_start_page_tablet_item: the "create new" tablet tile of the file lists; the layout is one
 * view, its root.
 */
public final class CreateNewTabletItemBinding extends androidx.databinding.ViewDataBinding {
    public final View rootView;

    /** The tile the user taps: the layout's root. */
    public final View actionButton;

    public CreateNewTabletItemBinding(View root) {
        super(0, root, null);
        this.rootView = root;
        this.actionButton = root;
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
