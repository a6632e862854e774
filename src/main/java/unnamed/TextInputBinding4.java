/*
 * Data binding for a text input layout and its edit text, with no bound variables; the dirty flag
 * only records pending rebind requests.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class TextInputBinding4 extends ValueInputBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor never sets it, so hasPendingBindings is false until
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the layout and edit text view ids to binding slots 1 and 2.
        sViewsWithIds.put(ViewIds2.textInputLayout, 1);
        sViewsWithIds.put(ViewIds2.valueEditText, 2);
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
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public TextInputBinding4(DataBindingComponent component, View root, RFTextInputLayout layout,
            RFTextInputEditText editText) {
        super(component, root, layout, editText);
    }
}
