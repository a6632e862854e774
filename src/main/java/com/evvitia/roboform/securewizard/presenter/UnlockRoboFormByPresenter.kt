/*
 * Drives a screen where the user picks how the app is unlocked: PIN, fingerprint, both, or master
 * password alone. Two flags hold the current choices. loadLockType seeds them from
 * SecurePreferences, and the toggle handlers flip them and may open a setup dialog whose callback
 * can switch the flag back off. onContinue writes the result through saveLockType. Every flag
 * change reaches the view through updateView, which also passes whether restrictions force a lock.
 * Both lateinit collaborators must be assigned before any of these methods run.
 */
package com.evvitia.roboform.securewizard.presenter

import android.os.Bundle

import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dialog.secure.setup.RegisterFingerprintDialog
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog
import com.evvitia.roboform.fingerprint.FingerprintController
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.securewizard.SecureWizardActivity
import com.evvitia.roboform.securewizard.view.IUnlockRoboFormByView

class UnlockRoboFormByPresenter : BasePresenter<IUnlockRoboFormByView>() {
    /**
     * Read on every call to isMasterPasswordNotForced, so it must be set before updateView or
     * onContinue runs.
     */
    lateinit var mRestrictionManager: RestrictionManager

    lateinit var mFingerprintController: FingerprintController

    private var pinEnabled: Boolean = false
    private var fingerprintEnabled: Boolean = false

    /**
     * True when restrictions allow leaving with no PIN or fingerprint, which lets onContinue
     * accept a master-password-only choice.
     */
    private val isMasterPasswordNotForced: Boolean
        get() = !mRestrictionManager.masterPasswordForceLock

    /**
     * Checked right after the toggle and again when the register dialog closes, so fingerprints
     * enrolled in between keep the option on.
     */
    private val isFingerprintNotEnrolled: Boolean
        get() = fingerprintEnabled && !mFingerprintController.hasEnrolledFingerprints()

    override val logTag: String
        get() = "unlock_roboform_by_presenter"

    /**
     * False after a toggle that turns the PIN off, and also when a PIN is already stored, so
     * turning it back on reuses that PIN without a dialog.
     */
    private val shouldShowPinDialog: Boolean
        get() = pinEnabled && !LowSecureModeController.getInstance().isPinSet

    override fun saveState(outState: Bundle) {

    }

    override fun restoreState(bundle: Bundle?) {

    }

    fun onContinue() {
        // Example: with both flags false and masterPasswordForceLock true, this is false || false
        // || false, so the warning is shown and nothing is saved.
        if (pinEnabled || fingerprintEnabled || isMasterPasswordNotForced) {
            saveLockType()
            view?.finish()
        } else {
            view?.showNoLockWarning()
        }
    }

    fun onPinToggled() {
        pinEnabled = !pinEnabled
        updateView()

        // The dialog opens after updateView, so the switch already shows as on while the PIN is
        // being entered.
        if (shouldShowPinDialog) {
            showSetPinDialog()
        }
    }

    fun onFingerprintToggled() {
        fingerprintEnabled = !fingerprintEnabled
        updateView()

        if (isFingerprintNotEnrolled) {
            val dialog = RegisterFingerprintDialog.newInstance().apply {
                setDismissListener(object : RegisterFingerprintDialog.OnRegisterFingerprintDialogDismissListener {
                    override fun onDismiss() {
                        // When the dialog is closed with still no fingerprint enrolled, the toggle
                        // is reverted and the view refreshed.
                        if (isFingerprintNotEnrolled) {
                            fingerprintEnabled = false
                            updateView()
                        }
                    }
                })
            }
            view?.showDialog(dialog)
        }
    }

    fun loadLockType() {
        // Runs before the stored type is read; with no sensor it switches the fingerprint
        // preference off and tells the view.
        if (!mFingerprintController.isHardwareDetected) {
            view?.showFingerprintNotSupported()
            SecurePreferences.setFingerprintEnabled(context, false)
        }

        // When no lock type is stored, both flags stay false and the view is not updated here.
        SecurePreferences.getLockType(context)?.also {
            when(it) {
                SecurePreferences.LockType.MASTER_PASSWORD -> updateView()
                SecurePreferences.LockType.PIN -> {
                    pinEnabled = true
                    updateView()
                }
                SecurePreferences.LockType.FINGERPRINT -> {
                    fingerprintEnabled = true
                    updateView()
                }
                SecurePreferences.LockType.PIN_AND_FRINGERPRINT -> {
                    pinEnabled = true
                    fingerprintEnabled = true
                    updateView()
                }
            }
        }
    }

    private fun saveLockType() {
        // Both flags map to the combined type; only the FINGERPRINT and MASTER_PASSWORD branches
        // also call LowSecureModeController.disable.
        if (pinEnabled && fingerprintEnabled) {
            SecurePreferences.setLockType(context, SecurePreferences.LockType.PIN_AND_FRINGERPRINT)
        } else if (pinEnabled) {
            SecurePreferences.setLockType(context, SecurePreferences.LockType.PIN)
        } else if (fingerprintEnabled) {
            SecurePreferences.setLockType(context, SecurePreferences.LockType.FINGERPRINT)
            LowSecureModeController.getInstance().disable(context)
        } else {
            SecurePreferences.setLockType(context, SecurePreferences.LockType.MASTER_PASSWORD)
            LowSecureModeController.getInstance().disable(context)
        }
    }

    private fun showSetPinDialog() {
        val dialog = (SetPinCodeDialog.newInstance(true) as SetPinCodeDialog).apply {
            setOnPinCodeConfirmedListener(object : SetPinCodeDialog.OnPinCodeConfirmedListener {
                override fun onPinCodeConfirmed(pin: String?) {
                    // A null pin means no PIN was confirmed, so the PIN toggle is switched back
                    // off.
                    if (pin == null) {
                        pinEnabled = false
                        updateView()
                    } else {
                        try {
                            LowSecureModeController.getInstance().savePin(pin)
                        } catch (e: AndroidKeyStoreException) {
                            pinEnabled = false
                            updateView()
                            HomeDir.LOGGER.log(SecureWizardActivity::class.java.toString(),
                                    e.message ?: " Unknown Android keystore exception")
                        }
                    }
                }
            })
        }

        view?.showDialog(dialog)
    }

    /**
     * This is the one place that pushes state to the view, and each line that changes a flag is
     * followed by a call to it.
     */
    private fun updateView() {
        view?.updateLockOptions(pinEnabled, fingerprintEnabled, isMasterPasswordNotForced)
    }
}
