package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFTextInputLayout;

/**
 * Binding of layout d_create_identity (CreateIdentityDialog): the container the dialog shows, the
 * name field and its input layout, the country field, the mode toggle and the edit button.
 */
public class CreateIdentityBinding extends ViewDataBinding {
    public final LinearLayout dateContainer;
    public final RFTextInputLayout secondaryLayout;
    public final EditText secondaryInput;
    public final EditText primaryInput;
    public final SwitchCompat toggle;
    public final Button editButton;

    public CreateIdentityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dateContainer = root.findViewById(R.id.dateContainer);
        this.secondaryLayout = root.findViewById(R.id.secondaryLayout);
        this.secondaryInput = root.findViewById(R.id.secondaryInput);
        this.primaryInput = root.findViewById(R.id.primaryInput);
        this.toggle = root.findViewById(R.id.toggle);
        this.editButton = root.findViewById(R.id.editButton);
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
