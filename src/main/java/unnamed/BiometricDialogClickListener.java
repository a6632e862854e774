/*
 * Handles clicks for two actions of the biometric registration dialog, chosen by mode. Mode 0 sets
 * the view model's biometricEnabled value to false and refreshes the dialog. Any other mode gets a
 * prompt host and stores it on the dialog. It then starts an enrollment prompt with a localized
 * title and the dialog's prompt callback.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.dialog.secure.setup.RegisterBiometricDialog;
import com.evvitia.roboform.secure.BiometricPromptSession;

import java.util.WeakHashMap;

public final class BiometricDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final RegisterBiometricDialog dialog;

    public BiometricDialogClickListener(RegisterBiometricDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        RegisterBiometricDialog dialog = this.dialog;
        switch (i) {
            case 0:
                ((ViewModelWithLiveData) dialog.getViewModelLazy().getValue()).biometricEnabled.setValue(Boolean.FALSE);
                dialog.refreshStart();
                return;
            default:
                WeakHashMap weakHashMap = BiometricPromptHost.Companion.getPendingPrompts();
                // The dialog's current host goes to the factory, and whatever the factory returns
                // becomes the dialog's host before authenticate runs.
                BiometricPromptHost host = BiometricPromptFactory.obtain(dialog, dialog.getBiometricPromptHost(), () -> { /* a cancelled prompt leaves the dialog as it is */ });
                dialog.setBiometricPromptHost(host);
                String title = dialog.getString(StringIds.setup_biometrics_prompt_title);
                title.getClass();
                host.authenticate(title, dialog.getPromptCallback(), BiometricPromptSession.Operation.ENROLL);
                return;
        }
    }
}
