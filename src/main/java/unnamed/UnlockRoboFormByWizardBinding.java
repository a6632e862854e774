package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of f_unlock_roboform_by_wizard (the secure wizard's unlock-by page): the
 * toolbar, the login-method button with its SSO hint, the PIN and biometric choices and the next
 * button.
 */
public abstract class UnlockRoboFormByWizardBinding extends ViewDataBinding2 {
    public final ToolbarBinding toolbarLayout;
    public final Button loginMethodButton;
    public final TextView ssoHint;
    public final CheckedTextView pinButton;
    public final CheckedTextView biometricButton;
    public final View nextButton;

    public UnlockRoboFormByWizardBinding(DataBindingComponent bindingComponent, View root, ToolbarBinding toolbarLayout,
                                         Button loginMethodButton, TextView ssoHint, CheckedTextView pinButton,
                                         CheckedTextView biometricButton, View nextButton) {
        super(1, root, bindingComponent);
        this.toolbarLayout = toolbarLayout;
        this.loginMethodButton = loginMethodButton;
        this.ssoHint = ssoHint;
        this.pinButton = pinButton;
        this.biometricButton = biometricButton;
        this.nextButton = nextButton;
    }
}
