/*
 * Handles clicks on two controls of the account-password screen, picking its behaviour from the
 * action code given at construction. Action 0 sets the fragment's activity flag and asks the
 * fragment's view model to start re-encryption with the request it already holds. Any other code
 * starts account recovery. When restoring the password with biometrics is enabled and the device
 * counts as primary or secondary, a browser-only device opens the forgotten-password URL and other
 * devices get a cancelable confirmation dialog. In every other case the same URL opens in the
 * browser.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.recryptdata.fragment.onefile.SetAccountPasswordFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.util.MediaNotificationHelper;

public final class AccountRecoveryClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 runs re-encryption and every other value runs recovery.
     */
    public final int action;
    public final SetAccountPasswordFragment fragment;

    public AccountRecoveryClickListener(SetAccountPasswordFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseFragment.setFragmentActivityFlag(this.fragment, true);
                RecryptDataViewModel recryptdataviewmodel = this.fragment.viewModel;
                // viewModel is a late-initialized property, so reading it before it is assigned
                // throws instead of going on with null.
                if (recryptdataviewmodel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                recryptdataviewmodel.startRecrypt(recryptdataviewmodel.recryptRequest);
                break;
            default:
                if (Preferences.shouldRestorePasswordWithBiometrics() && (DeviceTypes.isPrimaryDevice() || DeviceTypes.isSecondaryDevice())) {
                    if (DeviceTypes.isBrowserOnlyDevice()) {
                        Context context = this.fragment.getContext();
                        // A fragment with no context cannot open the browser, so the click is
                        // ignored.
                        if (context == null) break;
                        Uri url = Uri.parse(RFlib.INSTANCE.getForgetPasswordUrl());
                        MediaNotificationHelper.openUrlInBrowser(context, url);
                        break;
                    }
                    SetAccountPasswordFragment current = this.fragment;
                    Resources resources = current.R();
                    BaseDialog.Builder builder = Logger2.createDialogBuilder(resources);
                    DialogConfig config = builder.builderConfig;
                    config.cancelable = true;
                    config.tag = "StartRestoreDialog";
                    String actionText = resources.getString(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery_Action);
                    config.positiveButtonText = actionText;
                    String cancelText = resources.getString(StringResourceIds2.menu_cancel_select_folder_title);
                    config.negativeButtonText = cancelText;
                    String titleText = resources.getString(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery);
                    config.title = titleText;
                    String description = current.G0().getString(StringResourceIds2.cm_Account_Recovery_ProcedureDescription);
                    String hint = current.G0().getString(StringResourceIds2.cm_Account_Recovery_Hint);
                    // The message is the procedure description and the hint, separated by a blank
                    // line.
                    config.message = HashUtils2.concat(description, "\n\n", hint);
                    // Both buttons close the dialog once pressed.
                    config.closeOnPositive = Boolean.TRUE;
                    config.closeOnNegative = Boolean.TRUE;
                    // The host activity is cast to ProtectedFragmentsActivity, so any other host
                    // type makes this throw ClassCastException.
                    androidx.fragment.app.FragmentActivity activityHost = current.L();
                    ((ProtectedFragmentsActivity) activityHost).showDialogInFragmentManager(current.Q(), builder);
                    break;
                }
                // Reached when biometric restore is off or the device is neither primary nor
                // secondary, and opens the same page as the browser-only case.
                Context context = this.fragment.getContext();
                if (context == null) break;
                Uri url = Uri.parse(RFlib.INSTANCE.getForgetPasswordUrl());
                MediaNotificationHelper.openUrlInBrowser(context, url);
                break;
        }
    }
}
