/*
 * One class serving many callbacks of the create-account password screen, with mode picking the
 * branch. An instance built with the fragment handles invoke, which updates the fragment's view
 * models and views for password input, validation results and the final step. An instance built
 * with the binding handles the keyboard action of the two password fields. Each constructor leaves
 * the other field null, so an instance serves only the role it was built for. invoke returns Unit
 * in every branch.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import com.evvitia.lib_util.model.Resource;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.App;
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment;
import com.evvitia.roboform.setup.vm.SetupPasswordViewModel;

public final class PasswordFieldHandler implements Callback4, TextView.OnEditorActionListener {

    /**
     * In invoke it selects cases 0 to 8, with any other value taking the default branch; in
     * onEditorAction it distinguishes 0 from everything else.
     */
    public final int mode;
    public final CreateAccountPasswordFragment fragment;
    /** Set for the keyboard-action listeners of the two password fields (see onEditorAction). */
    public final CreateAccountPasswordBinding binding;

    public PasswordFieldHandler(CreateAccountPasswordFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = null;
    }

    public PasswordFieldHandler(CreateAccountPasswordBinding binding, int mode) {
        this.mode = mode;
        this.fragment = null;
        this.binding = binding;
    }

    /**
     * The keyboard action of a password field: mode 0 (the password) moves on to the confirmation
     * field, mode 1 (the confirmation) presses the advance button when it is enabled.
     */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
        // An instance built with the fragment returns false, leaving the action to the view's
        // default handling.
        if (binding == null) return false;
        if (mode == 0) {
            return binding.etPasswordConfirm.requestFocus();
        }
        if (binding.btnAdvance.isEnabled()) {
            return binding.btnAdvance.performClick();
        }
        return false;
    }

    @Override
    public final Object invoke(Object o) {
        int branch = this.mode;
        CreateAccountPasswordFragment fragment = this.fragment;

        switch (branch) {
            case 0: {
                // String.valueOf turns a null input into the text null rather than failing.
                String confirmation = String.valueOf(o);
                fragment.getRecryptDataViewModel().confirmPassword = confirmation;
                fragment.validatePasswordsMatch();
                fragment.updateNextButtonState();
                break;
            }
            case 1: {
                Resource resource = (Resource) o;
                // Cases 1, 5, 6 and 7 ignore the Resource itself and only recolor the named
                // requirement.
                fragment.updateRequirementColor("nonNumericError");
                break;
            }
            case 2: {
                Boolean active = (Boolean) o;
                fragment.setActivityFlag(active);
                break;
            }
            case 3: {
                String message = (String) o;
                // The activity flag is cleared before the mismatch error is shown.
                fragment.setActivityFlag(false);
                fragment.showMismatchError(message);
                break;
            }
            case 4: {
                kotlin.Unit unit = (kotlin.Unit) o;
                BaseBundle arguments = fragment.getArguments();
                // An expired-password flow changes the password to the new one (its confirmation
                // was matched before this step). Otherwise the sync screen is started with request
                // code 797.
                if (arguments != null && arguments.getBoolean("CreateAccountPasswordFragment.Bundle.Expired")) {
                    fragment.getRecryptDataViewModel().changePassword(fragment.getRecryptDataViewModel().password);
                } else {
                    // handleSecureString stays null when the fragment has no arguments; when the
                    // arguments lack the key, it defaults to true.
                    Intent intent = SyncScreens.createSyncIntent(App.appContext);
                    Boolean handleSecureString = null;
                    BaseBundle currentArguments = fragment.getArguments();
                    if (currentArguments != null) {
                        handleSecureString = currentArguments.getBoolean("CreateAccountPasswordFragment.HANDLE_SECURE_STRING", true);
                    }
                    intent.putExtra("RecryptDataActivity.HANDLE_SECURE_STRING", handleSecureString);
                    fragment.startActivityForResult(intent, 797);
                }
                break;
            }
            case 5: {
                Resource resource = (Resource) o;
                fragment.updateRequirementColor("chartersMinimumError");
                break;
            }
            case 6: {
                Resource resource = (Resource) o;
                fragment.updateRequirementColor("chartersMaximumError");
                break;
            }
            case 7: {
                Resource resource = (Resource) o;
                fragment.updateRequirementColor("differFromCurrentError");
                break;
            }
            case 8: {
                Resource resource = (Resource) o;
                Throwable error = resource.getError();

                // An ERROR with a non-empty message shows that message in the mismatch view.
                // SUCCESS shows a toast. Any other status, or an ERROR whose message text is
                // empty, changes nothing.
                if (resource.getStatus() == Status.ERROR && !String.valueOf(error != null ? error.getMessage() : null).equals("")) {
                    String errorMsg = String.valueOf(error != null ? error.getMessage() : null);
                    fragment.binding.tvPasswordMismatch.setText(errorMsg);
                    TextView statusView = fragment.binding.tvPasswordMismatch;
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(statusView, true);
                } else {
                    if (resource.getStatus() == Status.SUCCESS) {
                        ToastHelper.showSuccess(fragment.getActivity(), fragment.getString(StringResourceIds2.registration_success));
                    }
                }
                break;
            }
            default: {
                // Any mode other than 0 to 8 treats the input as the new password text.
                String password = String.valueOf(o);

                // The new password is stored first, then pushed to newPassword and validated.
                fragment.getRecryptDataViewModel().password = password;

                SetupPasswordViewModel setupViewModel = fragment.getSetupViewModel();

                setupViewModel.getNewPassword().setValue(password);
                setupViewModel.validateNewPassword(password);

                // The match is rechecked only once a confirmation has been typed, so typing the
                // first field alone shows no mismatch.
                if (!StringsKt.isBlank(fragment.getRecryptDataViewModel().confirmPassword)) {
                    fragment.validatePasswordsMatch();
                    fragment.updateNextButtonState();
                }

                // Warnings appear only for a weak password of at least 8 characters. Example: a
                // weak 10-character password shows both lines and the hint in the
                // registrationWarning color, while a weak 6-character one hides them with the
                // inactive color.
                if (PasswordStrengthEvaluator.getPasswordStrength(password).getTextRes() == StringResourceIds2.cm_PassAud_PwdStrengthWeak && password.length() >= 8) {
                    CreateAccountPasswordBinding binding = fragment.binding;
                    View minimumView = binding.warningLineTop;
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(minimumView, true);
                    View chartersView = binding.warningLineBottom;
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(chartersView, true);
                    TextView numericView = binding.tvPasswordHint;
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(numericView, true);
                    // Black is passed as the fallback color argument.
                    fragment.applyPasswordHintColors(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(fragment.getContext(), ResourceIds.registrationWarning, android.graphics.Color.BLACK));
                } else {
                    CreateAccountPasswordBinding binding = fragment.binding;
                    View minimumView = binding.warningLineTop;
                    // 8 is View.GONE, so the hidden views take up no space.
                    minimumView.setVisibility(8);
                    View chartersView = binding.warningLineBottom;
                    chartersView.setVisibility(8);
                    View numericView = binding.tvPasswordHint;
                    numericView.setVisibility(8);
                    fragment.applyPasswordHintColors(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(fragment.getContext(), ResourceIds.textInputStrokeInactive, android.graphics.Color.BLACK));
                }
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
