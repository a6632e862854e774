/*
 * A data-binding class for a password row that binds no variables. Its only state is a dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view. The static map assigns the row's icon, title, description,
 * checkbox and divider view IDs the values 1 to 5, and the constructor passes those views to
 * ContactRowHolder.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PasswordItemBinding2 extends ContactRowHolder {
    /**
     * A nonzero value means a rebind is pending. It is read and written only while holding this
     * object's lock.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released, so the flag is already set when the
        // request is made.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Always returns false, because this binding observes no fields.
        return false;
    }

    static {
        viewIdMap.put(ViewIds.iconImageView, 1);
        viewIdMap.put(ViewIds.titleTextView, 2);
        viewIdMap.put(ViewIds.descriptionTextView, 3);
        viewIdMap.put(ViewIds.passwordCheckBox, 4);
        viewIdMap.put(ViewIds.dividerView, 5);
    }

    public PasswordItemBinding2(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout rootLayout,
            final TextView descriptionTextView, final View dividerView, final ImageView iconImageView,
            final CheckBox passwordCheckBox, final TextView titleTextView) {
        super(bindingComponent, view, rootLayout, descriptionTextView, dividerView, iconImageView, passwordCheckBox, titleTextView);
    }
}
