package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFTextInputLayout;

/**
 * Binding of layout d_change_identity_country (ChangeIdentityCountryDialog): the container the
 * dialog shows, the country button, the country field (its list below it), the field's input layout and
 * the country's flag.
 */
public class ChangeIdentityCountryBinding extends ViewDataBinding {
    public final LinearLayout dateContainer;
    public final Button editButton;
    public final AutoCompleteTextView primaryInput;
    public final RFTextInputLayout secondaryLayout;
    public final ImageView countryFlag;

    public ChangeIdentityCountryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dateContainer = root.findViewById(R.id.dateContainer);
        this.editButton = root.findViewById(R.id.editButton);
        this.primaryInput = root.findViewById(R.id.primaryInput);
        this.secondaryLayout = root.findViewById(R.id.secondaryLayout);
        this.countryFlag = root.findViewById(R.id.countryIcon);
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
