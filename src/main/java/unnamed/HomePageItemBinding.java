/*
 * Data binding for a home page item layout that has no bound variables. viewsWithIds maps four
 * view ids to the indexes 1 to 4, and dirtyFlags records whether a rebind is pending.
 * executeBindings only clears that flag, because there is nothing to bind. Every read and write of
 * dirtyFlags is synchronized on the binding.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public final class HomePageItemBinding extends BaseBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewsWithIds.put(ViewIds.contentLayout, 1);
        viewsWithIds.put(ViewIds.homePageConstraintLayout, 2);
        viewsWithIds.put(ViewIds.home_page_item_image, 3);
        viewsWithIds.put(ViewIds.text, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 before requesting a rebind makes hasPendingBindings report
            // true until executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object o2) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    public HomePageItemBinding(DataBindingComponent component, View view, ImageView imageView) {
        super(component, view, imageView);
    }
}
