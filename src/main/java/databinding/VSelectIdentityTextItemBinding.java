package databinding;

import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.R;

import unnamed.DataBindingBase;

/** The binding of v_select_identity_text_item: a header row of the identity selector: its container and its text. */
public class VSelectIdentityTextItemBinding extends DataBindingBase {
    public final View container;
    public final TextView textView;

    public VSelectIdentityTextItemBinding(View view) {
        super(0, view, null);
        this.container = view.findViewById(R.id.container);
        this.textView = view.findViewById(R.id.textView);
        setRootTag(view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
