/*
 * Data binding for a labelled text input. Rebinding only clears a dirty flag, because no
 * expressions are bound.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class TextInputBinding extends TextInputViewHolder {
    /**
     * Maps the layout and edit-field view ids to binding indices 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.textInputLayout, 1);
        sViewsWithIds.put(ViewIds.valueEditText, 2);
    }

    @Override 
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock is the whole rebind, and it ends the pending
            // state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This reads under the same lock as the writes, so it sees the latest flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override 
    public final void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty under the lock, then requests the rebind outside it.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }

    public TextInputBinding(DataBindingComponent bindingComponent, View view, RFTextInputLayout rFTextInputLayout, RFTextInputEditText rFTextInputEditText) {
        super(bindingComponent, view, rFTextInputLayout, rFTextInputEditText);
    }
}
