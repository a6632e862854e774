/*
 * Data binding for a country picker layout with an icon, an input layout and an auto-complete
 * country field. It binds no variables, so executing bindings only clears the dirty flag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

public final class CountryPickerBinding extends DataBindingBase {

    /**
     * Filled once when the class loads, pairing each of three view ids with its own index 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.countryIcon, 1);
        sViewsWithIds.put(ViewIds2.countries_text_input_layout, 2);
        sViewsWithIds.put(ViewIds2.countrySpinner, 3);
    }

    public CountryPickerBinding(DataBindingComponent bindingComponent, View root, ImageView countryIcon, AutoCompleteTextView countrySpinner) {
        super(bindingComponent, root, countryIcon, countrySpinner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true only between an invalidateAll and the next executeBindings.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so the rebind sees work
            // pending.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localField, int fieldId, Object obj) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
}
