/*
 * Data binding for a row with an icon and a name that has no variables to bind. executeBindings
 * only clears the dirty flags, and onFieldChange reports no change for any field. sViewsWithIds
 * maps the two view ids to the indexes 1 and 2.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CountryItemBinding extends ImageTextRowBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Guarded by synchronized(this) in every method. Zero means nothing is pending.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.countryIcon, 1);
        sViewsWithIds.put(ViewIds2.countryName, 2);
    }

    public CountryItemBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, TextView textView) {
        super(bindingComponent, root, imageView, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty, so hasPendingBindings returns true until the next
            // executeBindings resets the flags to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object obj) {
        return false;
    }
}
