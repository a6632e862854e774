package unnamed;

import android.view.View;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class TextInputViewHolder extends ViewDataBinding2 {

    public static final int FLAG_NONE = 0;

    public final RFTextInputLayout inputLayout;

    public final RFTextInputEditText inputEdit;

    public TextInputViewHolder(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                               RFTextInputLayout inputLayout, RFTextInputEditText inputEdit) {
        super(0, _root, _bindingComponent);
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
    }
}
