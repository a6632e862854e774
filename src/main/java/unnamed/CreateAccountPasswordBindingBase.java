package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

/**
 * The views of f_create_account_password (CreateAccountPasswordFragment) under the names the
 * fragment and PasswordFieldHandler use; CreateAccountPasswordBinding maps them from the layout.
 */
public abstract class CreateAccountPasswordBindingBase extends ViewDataBinding2 {
    /** charterMaximumError */
    public final TextView tvMaxLengthRequirement;
    /** chartersMinimumError */
    public final TextView tvMinLengthRequirement;
    /** confirmPasswordTILayout */
    public final RFTextInputLayout confirmPasswordInputLayout;
    /** confirmPasswordTIText */
    public final RFTextInputEditText etPasswordConfirm;
    /** The frame holding the included toolbar. */
    public final FrameLayout toolbarContainer;
    /** createAccountBt */
    public final MaterialButton btnAdvance;
    /** createAccountPasswordScroll */
    public final ScrollView overScrollContainer;
    /** createPasswordTitle */
    public final TextView tvTitle;
    /** differFromCurrentError */
    public final TextView tvRepeatPasswordWarning;
    /** newPasswordEditText */
    public final RFTextInputEditText etPassword;
    /** nonNumericError */
    public final TextView tvNonNumericRequirement;
    /** passwordTILayout */
    public final RFTextInputLayout passwordInputLayout;
    /** The layout's root. */
    public final ConstraintLayout rootLayout;
    /** termsAndPrivacy */
    public final TextView tvConfirmLicenseAgreement;
    /** The included v_elevation_toolbar. */
    public final ToolbarBinding toolbarBinding;
    public final View warningLineBottom;
    public final View warningLineTop;
    /** warningText: the easily-guessable hint between the two warning lines. */
    public final TextView tvPasswordHint;
    /** errorText: the mismatch or submit error under the confirmation field. */
    public TextView tvPasswordMismatch;

    protected CreateAccountPasswordBindingBase(DataBindingComponent bindingComponent, View root,
            TextView tvMaxLengthRequirement, TextView tvMinLengthRequirement,
            RFTextInputLayout confirmPasswordInputLayout, RFTextInputEditText etPasswordConfirm,
            FrameLayout toolbarContainer, MaterialButton btnAdvance, ScrollView overScrollContainer, TextView tvTitle,
            TextView tvRepeatPasswordWarning, RFTextInputEditText etPassword, TextView tvNonNumericRequirement,
            RFTextInputLayout passwordInputLayout, ConstraintLayout rootLayout, TextView tvConfirmLicenseAgreement,
            ToolbarBinding toolbarBinding, View warningLineBottom, View warningLineTop, TextView tvPasswordHint) {
        super(1, root, bindingComponent);
        this.tvMaxLengthRequirement = tvMaxLengthRequirement;
        this.tvMinLengthRequirement = tvMinLengthRequirement;
        this.confirmPasswordInputLayout = confirmPasswordInputLayout;
        this.etPasswordConfirm = etPasswordConfirm;
        this.toolbarContainer = toolbarContainer;
        this.btnAdvance = btnAdvance;
        this.overScrollContainer = overScrollContainer;
        this.tvTitle = tvTitle;
        this.tvRepeatPasswordWarning = tvRepeatPasswordWarning;
        this.etPassword = etPassword;
        this.tvNonNumericRequirement = tvNonNumericRequirement;
        this.passwordInputLayout = passwordInputLayout;
        this.rootLayout = rootLayout;
        this.tvConfirmLicenseAgreement = tvConfirmLicenseAgreement;
        this.toolbarBinding = toolbarBinding;
        this.warningLineBottom = warningLineBottom;
        this.warningLineTop = warningLineTop;
        this.tvPasswordHint = tvPasswordHint;
    }
}
