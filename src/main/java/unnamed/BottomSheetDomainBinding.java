/*
 * Data binding for a bottom sheet layout with a title, a domain text field and delete and save
 * buttons. It binds no variables: invalidateAll sets a single dirty bit and requests a rebind,
 * executeBindings only clears the bit, and hasPendingBindings reports whether it is set. VIEW_IDS
 * maps the layout's view ids to the indices 1 to 5 and is filled once in the static block.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class BottomSheetDomainBinding extends DialogFormBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same monitor that writes them.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the only bit marks everything dirty before requestRebind asks for
            // executeBindings to run.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        VIEW_IDS.put(ViewIds2.bottom_sheet_title, 1);
        VIEW_IDS.put(ViewIds2.text_input_layout_domain, 2);
        VIEW_IDS.put(ViewIds2.edit_text_domain, 3);
        VIEW_IDS.put(ViewIds2.button_delete, 4);
        VIEW_IDS.put(ViewIds2.button_save, 5);
    }

    public BottomSheetDomainBinding(DataBindingComponent bindingComponent, View view, TextView textView, MaterialButton materialButton, MaterialButton materialButton2, RFTextInputEditText rFTextInputEditText, RFTextInputLayout rFTextInputLayout) {
        super(bindingComponent, view, textView, materialButton, materialButton2, rFTextInputEditText, rFTextInputLayout);
    }
}
