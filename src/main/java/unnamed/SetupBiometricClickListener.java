package unnamed;

import android.view.View;

import com.evvitia.roboform.dialog.secure.setup.SetupBiometricDialog;
import com.evvitia.roboform.secure.BiometricPromptSession;

/**
 * SetupBiometricDialog's two buttons, as BiometricDialogClickListener serves the register dialog:
 * mode 0 (the header button) answers "no" and closes the dialog; any other mode starts the
 * biometric prompt, whose outcome arrives through the dialog's promptCallback events.
 */
public final class SetupBiometricClickListener implements View.OnClickListener {
    public final int mode;
    public final SetupBiometricDialog dialog;

    public SetupBiometricClickListener(SetupBiometricDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SetupBiometricDialog dialog = this.dialog;
        if (this.mode == 0) {
            dialog.submitChoice(false);
            dialog.refreshStart();
            return;
        }
        // The host that comes back is stored on the dialog, so the next click passes it in again.
        BiometricPromptHost host = BiometricPromptFactory.obtain(dialog, dialog.getBiometricPromptHost(), () -> {
                /* a cancelled prompt leaves the dialog as it is */ });
        dialog.setBiometricPromptHost(host);
        String title = dialog.getString(StringIds.setup_biometrics_prompt_title);
        host.authenticate(title, dialog.getPromptCallback(), BiometricPromptSession.Operation.ENROLL);
    }
}
