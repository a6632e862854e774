package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

/**
 * The binding of a text input row (v_identity_edit_date_picker_item): its input layout and edit
 * box, found by id.
 */
public final class TextInputViewHolderImpl extends TextInputViewHolder {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.textInputLayout, 1);
        viewIds.put(ViewIds.valueEditText, 2);
    }

    public TextInputViewHolderImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private TextInputViewHolderImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (RFTextInputLayout) views[1], (RFTextInputEditText) views[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
