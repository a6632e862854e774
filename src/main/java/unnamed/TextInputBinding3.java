package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class TextInputBinding3 extends TextInputBinding {
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    public long pendingFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        ID_TO_INDEX.put(ViewIds2.textInputLayout, 1);
        ID_TO_INDEX.put(ViewIds2.valueEditText, 2);
    }

    public TextInputBinding3(DataBindingComponent bindingComponent, View root, RFTextInputLayout textInputLayout, RFTextInputEditText valueEditText) {
        super(bindingComponent, root, textInputLayout, valueEditText);
    }
}
