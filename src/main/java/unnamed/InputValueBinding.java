package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFTextInputEditText;

/** Binding of layout d_input_value (InputValueDialog): the value field. */
public class InputValueBinding extends ViewDataBinding {
    public final RFTextInputEditText valueEdit;

    public InputValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.valueEdit = root.findViewById(R.id.valueEdit);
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
