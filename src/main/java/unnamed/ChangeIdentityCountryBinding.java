package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFTextInputLayout;

/**
 * Binding of layout d_change_identity_country (ChangeIdentityCountryDialog): the container the
 * dialog shows, the country button, the country field and the field's input layout.
 */
public class ChangeIdentityCountryBinding extends ViewDataBinding {
    public final LinearLayout dateContainer;
    public final Button editButton;
    public final EditText primaryInput;
    public final RFTextInputLayout secondaryLayout;

    public ChangeIdentityCountryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dateContainer = root.findViewById(R.id.dateContainer);
        this.editButton = root.findViewById(R.id.editButton);
        this.primaryInput = root.findViewById(R.id.primaryInput);
        this.secondaryLayout = root.findViewById(R.id.secondaryLayout);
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
