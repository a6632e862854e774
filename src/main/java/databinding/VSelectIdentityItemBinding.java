package databinding;

import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.R;

import unnamed.DataBindingBase;

/** The binding of v_select_identity_item: an identity row of the identity selector: the identity's name. */
public class VSelectIdentityItemBinding extends DataBindingBase {
    public final TextView nameView;

    public VSelectIdentityItemBinding(View view) {
        super(0, view, null);
        this.nameView = view.findViewById(R.id.nameView);
        setRootTag(view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
