package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFTextInputEditText;

/**
 * PasswordFormBinding of layout f_emergency_contact (EmergencyContactFragment): its views looked up
 * by id. The layout binds no variables.
 */
public class PasswordFormBindingImpl extends PasswordFormBinding {

    public PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (RFTextInputEditText) root.findViewById(R.id.passwordInput),
                (Button) root.findViewById(R.id.confirmButton),
                (Button) root.findViewById(R.id.cancelButton),
                (FrameLayout) root.findViewById(R.id.progressContainer),
                (Button) root.findViewById(R.id.helpButton),
                (TextView) root.findViewById(R.id.messageView),
                (RFTextInputEditText) root.findViewById(R.id.hintInput),
                (Spinner) root.findViewById(R.id.typeSpinner));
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
