/*
 * Handles the result of a master password check for a protected fragment: it records the unlock
 * time, refreshes the password kept by LowSecureModeController, and then either finishes the
 * unlock on the hosting ProtectedFragmentsActivity or, for the MULTIPLE password type, first shows
 * a data-integrity dialog. Both buttons of that dialog finish the unlock, and the negative one
 * also opens SettingsActivity with the re-encrypt extra set. The host activity is looked up
 * through the fragment each time, and the casts require it to be a ProtectedFragmentsActivity.
 */
package com.evvitia.roboform.dialog.secure.unlock.handler;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.roboform.App;
import com.evvitia.roboform.dialog.WrongDataIntegrityDialog;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class MasterPasswordSecureHandler extends MasterPasswordDialogHandler {

    private BaseFragment fragment;

    public MasterPasswordSecureHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    private FragmentActivity getFragmentActivity() {
        return fragment.xa();
    }

    private void onUnlocked() {
        ((ProtectedFragmentsActivity) getFragmentActivity()).onPasswordAccepted();
    }

    private void showWrongDataDialog() {
        WrongDataIntegrityDialog dialog = WrongDataIntegrityDialog.newInstance();
        dialog.setListener4(() -> onUnlocked());
        dialog.setNegativeListener(view -> {
            onUnlocked();
            Intent intent = createSettingsIntent();
            getFragmentActivity().startActivity(intent);
        });
        ((ProtectedFragmentsActivity) getFragmentActivity()).show2(dialog);
    }


    @Override
    public void handlePasswordType(LoginHolder.PasswordType type) {
        SecurePreferences.updateLastMasterPasswordTime(App.getContext());
        // A key store failure is only logged, so the unlock still goes ahead without the stored
        // password being refreshed.
        try {
            LowSecureModeController.getInstance().updateStoredPassword();
        } catch (AndroidKeyStoreException e) {
            CrashlyticsCore.getInstance().logException(e);
        }
        if (type == LoginHolder.PasswordType.MULTIPLE) {
            showWrongDataDialog();
        } else {
            onUnlocked();
        }
    }

    private Intent createSettingsIntent() {
        Intent intent = new Intent(getFragmentActivity(), SettingsActivity.class);
        intent.putExtra("SettingsActivity.EXTRA_REENCRYPT_DATA", true);
        return intent;

    }

}
