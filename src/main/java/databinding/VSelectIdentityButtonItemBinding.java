package databinding;

import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.R;

import unnamed.DataBindingBase;

/** The binding of v_select_identity_button_item: the identity selector's create button row. */
public class VSelectIdentityButtonItemBinding extends DataBindingBase {
    public final TextView actionButton;

    public VSelectIdentityButtonItemBinding(View view) {
        super(0, view, null);
        this.actionButton = view.findViewById(R.id.actionButton);
        setRootTag(view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
