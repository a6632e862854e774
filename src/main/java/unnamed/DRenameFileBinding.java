package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

/** Binding of layout d_rename_file (the rename dialog): the name field and its input layout. */
public class DRenameFileBinding extends ViewDataBinding {
    public final RFTextInputLayout inputLayout;
    public final RFTextInputEditText nameEdit;

    public DRenameFileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.inputLayout = root.findViewById(R.id.input_layout);
        this.nameEdit = root.findViewById(R.id.name_edit);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
