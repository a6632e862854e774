package unnamed;

import android.view.View;

/**
 * Binding of v_create_new_start_page_tablet_small_item: the "create new" small tablet tile of the file lists; the
 * layout is one view, its root.
 */
public final class CreateNewTabletSmallItemBinding extends androidx.databinding.ViewDataBinding {
    public final View rootView;

    /** The tile the user taps: the layout's root. */
    public final View clickTarget;

    public CreateNewTabletSmallItemBinding(View root) {
        super(0, root, null);
        this.rootView = root;
        this.clickTarget = root;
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
