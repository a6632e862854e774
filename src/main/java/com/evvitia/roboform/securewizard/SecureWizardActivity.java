/*
 * Runs the lock setup wizard once the screen is unlocked. Launched from settings, it hosts
 * UnlockRoboFormByFragment and forwards key and menu events to it. Otherwise it asks for a PIN
 * through SetPinCodeDialog, may follow with the fingerprint setup dialog, and finishes through
 * registerLayoutListener. The restriction manager decides two things: a disabled master-password
 * cache closes the wizard at once in onCreate, and a forced lock keeps the wizard open until a
 * lock type other than master password is chosen. Progress is kept in SecurePreferences, and both
 * exits that finish the activity clear the need-wizard mark and report the chosen lock type first.
 */
package com.evvitia.roboform.securewizard;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.secure.setup.RegisterFingerprintDialog;
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog;
import com.evvitia.roboform.dialog.secure.setup.SetupFingerprintDialog;
import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.securewizard.ui.UnlockRoboFormByFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

public class SecureWizardActivity extends ProtectedFragmentsActivity {
    /**
     * Ids given to showDialogById and matched in findDialogById to build the PIN dialog and the
     * fingerprint setup dialog.
     */
    private static final int SECURITY_WIZARD_DIALOG = 63;
    private static final int SETUP_FINGERPRINT_DIALOG = 222;
    /**
     * Boolean intent extra read in onSecureUnlocked to choose between the settings fragment and
     * the PIN wizard; when it is absent it counts as false.
     */
    private static final String FROM_SETTINGS = "com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS";
    /**
     * Tag under which the settings fragment is looked up for key and menu forwarding.
     */
    private static final String UNLOCK_ROBOFORM_BY_FRAGMENT_TAG = "com.evvitia.roboform.securesettings.unlock_roboform_by_fragment_tag";

    /**
     * Set by the component's inject call in onCreate, so these are null before that call.
     */
    FingerprintController fingerprintController;
    RestrictionManager restrictionManager;
    FirebaseEventSender firebaseEventSender;

    /**
     * Stays false until onSecureUnlocked reads the intent extra, so key and menu events arriving
     * earlier are not forwarded to the settings fragment.
     */
    private boolean fromSettings;

    /**
     * True when a restriction forces the master-password lock; the wizard then neither resets the
     * lock type nor lets it finish with master password as the lock type.
     */
    private boolean checkSecure() {
        return restrictionManager.getMasterPasswordForceLock();
    }

    /**
     * True when a restriction disables the master-password cache; onCreate then ends the wizard
     * without showing anything.
     */
    private boolean getContentView() {
        return restrictionManager.getDisabledMasterPasswordCache();
    }

    /**
     * Starts or restarts the PIN step. Without a forced lock the lock type is reset to master
     * password first, so a restart from registerLayoutListener under a forced lock keeps the
     * current type. The need-wizard mark is set before the dialog is shown and is cleared only on
     * the finishing paths.
     */
    private void unregisterLayoutListener() {
        if (!checkSecure()) {
            SecurePreferences.setLockType(this, SecurePreferences.LockType.MASTER_PASSWORD);
        }
        SecurePreferences.setNeedSecurityWizard(this);
        showDialogById(SECURITY_WIZARD_DIALOG);
    }

    @Override
    public boolean onKeyPressed(int keyCode, KeyEvent event) {
        // The event is consumed only in settings mode, and only when the tagged fragment exists
        // and handles the key; every other case returns false.
        boolean result = false;
        if (fromSettings) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(UNLOCK_ROBOFORM_BY_FRAGMENT_TAG);
            if (fragment != null && fragment.onKeyDown(keyCode, event)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onSecureUnlocked() {
        super.onSecureUnlocked();
        // A null intent leaves the activity showing neither the fragment nor the dialog.
        if (getIntent() != null) {
            fromSettings = getIntent().getBooleanExtra(SecureWizardActivity.FROM_SETTINGS, false);
            if (fromSettings) {
                replaceFragment(UnlockRoboFormByFragment.Companion.newInstance());
            } else {
                unregisterLayoutListener();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_fragment_container_with_toolbar_and_error);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        popAllFragments();
        // Injection must come before getContentView below, which reads the injected restriction
        // manager.
        ComponentHolder.getComponent(this).inject(this);
        // The need-wizard mark is cleared and the current lock type reported before finishing,
        // just as on the normal exit in registerLayoutListener.
        if (getContentView()) {
            SecurePreferences.clearNeedSecurityWizard(this);
            firebaseEventSender.sendLockTypeSelected(SecurePreferences.getLockType(this));
            finish();
        }
    }

    // Back navigation is disabled while the wizard is shown.
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In settings mode, menu items go to the tagged fragment first; anything it does not take
        // falls through to the default handling.
        if (fromSettings) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(UNLOCK_ROBOFORM_BY_FRAGMENT_TAG);
            if (fragment != null && fragment.b(item)) {
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BaseDialog findDialogById(int id) {
        BaseDialog result;

        switch (id) {
            case SECURITY_WIZARD_DIALOG:
                SetPinCodeDialog pinCodeDialog = SetPinCodeDialog.newInstance(fromSettings);
                result = pinCodeDialog;
                // Runs when the PIN dialog is confirmed; a null pinCode means no PIN was set.
                pinCodeDialog.setConfirmedListener(pinCode -> {
                    if (pinCode == null) {
                        SecurePreferences.setPinEnabled(App.getContext(), false);
                    } else {
                        SecurePreferences.setPinEnabled(App.getContext(), true);
                        // If the PIN cannot be stored in the key store, the PIN flag is turned
                        // back off, keeping the flag in line with what was actually stored.
                        try {
                            LowSecureModeController.getInstance().storePassword(pinCode);
                        } catch (AndroidKeyStoreException e) {
                            HomeDir.logger.logVerbose(SecureWizardActivity.class.toString(), e.getMessage());
                            SecurePreferences.setPinEnabled(App.getContext(), false);
                        }
                    }
                    // The fingerprint step is offered only in the first-run wizard on a device
                    // with fingerprint hardware; otherwise the wizard tries to finish at once.
                    if (!fromSettings && fingerprintController.isHardwareDetected()) {
                        showDialogById(SETUP_FINGERPRINT_DIALOG);
                    } else {
                        registerLayoutListener();
                    }
                });
                break;
            case SETUP_FINGERPRINT_DIALOG:
                result = SetupFingerprintDialog.Companion.newInstance();
                break;
            default:
                result = super.findDialogById(id);
                break;
        }
        return result;
    }

    /**
     * Finishes the wizard unless a forced lock still has master password as the lock type; in that
     * case a toast asks for another method and the PIN step starts again.
     */
    public void registerLayoutListener() {
        if (checkSecure() && SecurePreferences.getLockType(this) == SecurePreferences.LockType.MASTER_PASSWORD){
            Toster.showShortRes(this, R.string.select_atleast_one_protection_method);
            unregisterLayoutListener();
        } else {
            SecurePreferences.clearNeedSecurityWizard(this);
            firebaseEventSender.sendLockTypeSelected(SecurePreferences.getLockType(this));
            // A stored PIN is cleared when SecurePreferences reports that no PIN is in use, for
            // example after the PIN dialog was confirmed with null.
            if (!SecurePreferences.usesPin(this)) {
                LowSecureModeController.getInstance().clearPin(this);
            }
            finish();
        }
    }

    /**
     * Turning fingerprints on with none enrolled opens RegisterFingerprintDialog and changes no
     * setting. Otherwise the choice is saved, the setup dialog still present under its tag gets
     * its Db call, and the wizard tries to finish.
     */
    public void onFingerprintSettingChanged(boolean enabled) {
        if (enabled && !fingerprintController.hasEnrolledFingerprints()) {
            RegisterFingerprintDialog dialog = RegisterFingerprintDialog.newInstance();
            show2(dialog);
        } else {
            SecurePreferences.setFingerprintEnabled(this, enabled);
            DialogFragment dialog = (SetupFingerprintDialog) getSupportFragmentManager().findFragmentByTag("setup_fingerprint_dialog");
            if (dialog != null) {
                dialog.Db();
            }
            registerLayoutListener();
        }
    }

    @Override
    public String getLogTag() {
        return "SecureWizardActivity";
    }
}
