package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.R;

import androidx.databinding.DataBindingUtil;
import unnamed.DataBindingBase;

/** The binding of d_delete_verification_code: the delete confirmations' scrolling message text. */
public class DeleteDialogBinding extends DataBindingBase {
    public final TextView textMessage;

    public DeleteDialogBinding(View view) {
        super(0, view, null);
        this.textMessage = view.findViewById(R.id.textMessage);
        setRootTag(view);
    }

    /** Inflates d_delete_verification_code, the layout this binding holds. */
    public static DeleteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.d_delete_verification_code, parent, attachToParent);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
