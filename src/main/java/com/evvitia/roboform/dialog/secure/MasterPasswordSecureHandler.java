/*
 * Reacts to a verified master password from MasterPasswordSecureDialog. It first records that the
 * password was entered and tries to store a key for low-secure mode, falling back to
 * master-password locking if the Android key store throws. Then it either unlocks the host
 * activity and dismisses the dialog, or, for MULTIPLE, shows a WrongDataIntegrityDialog whose
 * buttons both unlock as well.
 */
package com.evvitia.roboform.dialog.secure;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.roboform.App;
import com.evvitia.roboform.dialog.WrongDataIntegrityDialog;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

/**
 * Handles a verified master password in {@link MasterPasswordSecureDialog}.
 * For {@link LoginHolder.PasswordType#MULTIPLE} it shows a data integrity warning
 * that can open settings to re-encrypt data, otherwise it unlocks and dismisses the dialog.
 */
public class MasterPasswordSecureHandler extends MasterPasswordDialogHandler {
    /**
     * This is the dialog to dismiss, and its activity is used as the host for unlocking and for
     * starting settings.
     */
    private BaseDialog dialog;

    public MasterPasswordSecureHandler(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPasswordVerified(LoginHolder.PasswordType passwordType) {
        SecurePreferences.onMasterPasswordEntered(App.getAppContext());

        try {
            LowSecureModeController.getInstance().storeKey();
        } catch (AndroidKeyStoreException e) {
            // A key store failure is logged to Crashlytics and not rethrown. Switching the lock
            // type to MASTER_PASSWORD lets the unlock flow continue.
            CrashlyticsCore.getInstance().logException(e);

            SecurePreferences.setLockType(
                    App.getAppContext(),
                    SecurePreferences.LockType.MASTER_PASSWORD
            );
        }

        if (passwordType == LoginHolder.PasswordType.MULTIPLE) {
            showDataIntegrityWarning();
        } else {
            lockAndDismiss();
        }
    }

    private void showDataIntegrityWarning() {
        BaseDialog dialog = WrongDataIntegrityDialog.newInstance();
        ((WrongDataIntegrityDialog) dialog).setNegativeButtonListener(new OnClickButtonListener() {
            @Override
            public void onClick() {
                lockAndDismiss();
            }
        });
        dialog.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockAndDismiss();
                Intent intent = createReencryptIntent();
                getHostActivity().startActivity(intent);
            }
        });
        ((ProtectedFragmentsActivity)getHostActivity()).showDialog(dialog);
    }

    private void lockAndDismiss() {
        ((ProtectedFragmentsActivity)getHostActivity()).onUnlocked();
        this.dialog.dismiss();
    }

    private Intent createReencryptIntent() {
        Intent intent = new Intent(getHostActivity(), SettingsActivity.class);
        intent.putExtra("SettingsActivity.EXTRA_REENCRYPT_DATA", true);
        return intent;
    }

    /**
     * Fragment.getActivity returns null while the dialog is not attached to an activity.
     */
    private FragmentActivity getHostActivity() {
        return dialog.getActivity();
    }
}
