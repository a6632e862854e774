/*
 * Data binding for a row with a SwitchCompat and a title TextView that has no bound variables. Its
 * only bookkeeping is the dirtyFlags word, guarded by the object's monitor. invalidateAll sets the
 * word and requests a rebind, hasPendingBindings reports whether it is nonzero, and
 * executeBindings just clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchRowBinding extends SwitchViewHolder {
    /**
     * Maps the title and checkbox view ids to the indices 1 and 2.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(ViewIds2.titleTextView, 1);
        VIEW_IDS.put(ViewIds2.checkbox, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    public SwitchRowBinding (DataBindingComponent bindingComponent, View root, SwitchCompat checkbox,
         TextView titleTextView) {
        super (bindingComponent, root, checkbox, titleTextView);
    }

}
