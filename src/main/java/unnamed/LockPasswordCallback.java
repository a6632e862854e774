/*
 * Single callback class for LockPasswordFragment; its kind, fixed at construction, selects the
 * reaction invoke runs. The reactions are: show a passkey error snackbar, open the lock action
 * dialog, handle a login lockout, set the unlock button state, hide the alert, offer account
 * recovery, start recovery when that dialog answers, mark the view model's event handled, or log
 * in. Each case casts its argument to the type it expects, so a mismatched kind and argument fails
 * with ClassCastException. Cases that touch the views read fragment.binding and throw while it is
 * unset, so they must run only after binding exists. Every case returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.ui.LockPasswordFragment;
import com.evvitia.roboform.util.BaseDialog;

public final class LockPasswordCallback implements Callback4 {
    public final int kind;
    public final LockPasswordFragment fragment;

    public LockPasswordCallback(LockPasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                String it = (String) p1;
                SafenoteEditorBinding binding = this.fragment.binding;
                // A null binding means the views are not bound yet; it is reported as an
                // uninitialized-property error naming binding rather than as a bare
                // NullPointerException.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CoordinatorLayout cLayout = binding.coordinator;
                String message = it;
                // Capitalize the first character of the error text
                if (it.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char first = it.charAt(0);
                    // Only a lowercase first character is title-cased; any other first character
                    // is kept. Example: "invalid key" becomes "Invalid key". An empty message
                    // skips this and is shown as is.
                    message = builder.append(Character.isLowerCase(first) ? (Object) CharClassifier.titlecase(first)
                            : (Object) String.valueOf(first)).append(it.substring(1)).toString();
                }
                SnackbarItem instance = new PasskeyErrorSnackbar(cLayout, message);
                // The tag passkey_error is set before lifecycleHelper shows the snackbar.
                instance.tag = "passkey_error";
                this.fragment.lifecycleHelper.show(instance);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                kotlin.Unit it = (kotlin.Unit) p1;
                // The Unit argument is ignored; each call shows a new LockActionDialog.
                this.fragment.showDialog(new LockActionDialog());
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Long timeMillis = (Long) p1;
                long remaining = timeMillis;

                SafenoteEditorBinding binding1 = this.fragment.binding;
                if (binding1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The lockout disables the unlock button before anything else; case 3 is what sets
                // its enabled state again.
                binding1.lockContent.unlockButton.setEnabled(false);

                // Splits the remaining milliseconds into whole minutes and seconds, dropping any
                // leftover milliseconds. Example: 125000 ms gives minutes 2 and seconds (125000 -
                // 120000) / 1000 = 5, logged as "2m 5s".
                long minutes = remaining / 60000L;
                long seconds = (remaining - 60000L * minutes) / 1000L;
                String errorMessage = this.fragment.getString(StringResourceIds2.cm_TooManyLoginAttempts_Error);
                String logMessage = errorMessage + ": " + minutes + "m " + seconds + "s";
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                // The countdown goes only to the local log; the alert below shows the error text
                // without the remaining time.
                LocalLog.log("LockPasswordFragment", logMessage);

                SafenoteEditorBinding binding6 = this.fragment.binding;
                if (binding6 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding6.lockContent.alertText.setText(errorMessage);

                SafenoteEditorBinding binding7 = this.fragment.binding;
                if (binding7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView alert = binding7.lockContent.alertText;
                com.evvitia.roboform.util.ViewHelperKt.setVisible(alert, true);

                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                boolean enabled = ((Boolean) p1).booleanValue();
                SafenoteEditorBinding binding = this.fragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Copies the given boolean straight into the unlock button's enabled state.
                binding.lockContent.unlockButton.setEnabled(enabled);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                kotlin.Unit it = (kotlin.Unit) p1;
                SafenoteEditorBinding binding = this.fragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 4 is View.INVISIBLE, so the alert keeps its layout space instead of collapsing
                // as GONE would.
                binding.lockContent.alertText.setVisibility(4);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                kotlin.Unit it = (kotlin.Unit) p1;
                Resources res = this.fragment.getResources();
                BaseDialog.ConfirmDialog dialog = Logger2.createDialog(res);
                DialogConfig builderConfig = dialog.config;
                // The tag StartRestoreDialog is also passed to show below, and it is the string
                // case 6 compares before starting recovery.
                builderConfig.cancelable = true;
                builderConfig.tag = "StartRestoreDialog";

                String string5 = res.getString(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery_Action);
                builderConfig.positiveText = string5;

                String string7 = res.getString(StringResourceIds2.menu_cancel_select_folder_title);
                builderConfig.negativeText = string7;

                String string9 = res.getString(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery);
                builderConfig.title = string9;

                // The message is the procedure description and the hint, separated by one blank
                // line.
                builderConfig.message = StringJoins.join3(this.fragment.requireContext().getString(StringResourceIds2.cm_Account_Recovery_ProcedureDescription), "\n\n",
                        this.fragment.requireContext().getString(StringResourceIds2.cm_Account_Recovery_Hint));

                builderConfig.emphasizePositive = Boolean.TRUE;
                builderConfig.showNegative = Boolean.TRUE;

                dialog.show(this.fragment.getChildFragmentManager(), "StartRestoreDialog");
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                String actionTag = (String) p1;
                // Only the StartRestoreDialog tag starts recovery; any other tag does nothing and
                // still returns Unit.
                if (actionTag.equals("StartRestoreDialog")) {
                    ((CompromisedDialog) this.fragment.compromisedDialog.getValue()).dismiss();

                    SafenoteEditorBinding binding7 = this.fragment.binding;
                    if (binding7 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The keyboard is hidden from the password field before the recovery intent is
                    // built and handed to R0.
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(binding7.lockContent.passwordField);

                    Intent intent = PaddingFactory.createIntent(this.fragment.requireContext());
                    intent.putExtra("RecryptDataActivity.START_RESTORE_MP", true);
                    intent.putExtra("RecryptDataActivity.HANDLE_SECURE_STRING", false);
                    this.fragment.R0(intent);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                kotlin.Unit it = (kotlin.Unit) p1;
                LockViewModel viewModel = this.fragment.getViewModel();
                // The Unit argument is ignored; this only sets the view model's eventHandled flag.
                viewModel.eventHandled = true;
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Any kind above 7 lands here, treats the argument as the password and calls login
                // with null as the second argument.
                String password = (String) p1;
                this.fragment.login(password, null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
