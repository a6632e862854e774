/*
 * Backs a lock setup screen that tracks whether PIN lock is on and publishes a (PIN, biometric)
 * pair to observers through UiEvents. When the settings are confirmed, that pair is turned into a
 * persisted LockType. The PIN flag starts from SecurePreferences but is changed only in memory, by
 * togglePinEnabled and the PIN dialog callback, until confirmLockSettings calls applyLockType. The
 * biometric flag is read from SecurePreferences on every call. checkBiometricAvailability may
 * switch it off before the first state is published.
 */
package com.evvitia.roboform.securewizard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.preferences.SecurePreferences.LockType
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.BiometricProtection
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import dev.tornelor.biometric.compat.BiometricManagerCompat
import on.EventBus
import ws.Events
import ws.UiEvents

class UnlockRoboFormByViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        const val PIN_MAX_LENGTH = 8
    }

    lateinit var restrictionManager: RestrictionManager

    /**
     * This in-memory choice can differ from the stored setting until applyLockType persists a lock
     * type.
     */
    private var pinEnabled = SecurePreferences.isPinEnabled()

    private val uiEvents = UiEvents()
    val events = Events(uiEvents)

    /**
     * Injection runs first. The biometric check runs before publishState so that the first
     * published pair already shows biometrics switched off when no sensor is available.
     */
    init {
        EventBus.getComponent().inject(this)

        if (isBiometricEnabled()) {
            checkBiometricAvailability()
        }
        publishState()

    }

    fun confirmLockSettings() {
        applyLockType()
        uiEvents.settingsConfirmed.value = Unit
    }

    fun isBiometricEnabled(): Boolean = SecurePreferences.isBiometricEnabled()

    fun isPinLockActive(): Boolean = pinEnabled
            && !LowSecureModeController.getInstance().isFingerprintSecured()

    /**
     * Every branch signals biometricUnavailable. Only the first clears the biometric setting, the
     * second marks protection broken, and the third changes no settings. The third applies only
     * when biometrics are not ready and device credentials cannot stand in.
     */
    fun checkBiometricAvailability() {
        if (!BiometricManagerCompat.isBiometricAvailable()) {
            uiEvents.biometricUnavailable.value = Unit
            SecurePreferences.setBiometricEnabled(false)
        } else if (BiometricManagerCompat.isBiometricEnrollChanged()) {
            uiEvents.biometricUnavailable.value = Unit
            BiometricProtection.getInstance().markBiometricBroken()
        } else if (!BiometricManagerCompat.isBiometricReadyForUsage()
            && !BiometricManagerCompat.shouldFallbackToDeviceCredentials()
        ) {
            uiEvents.biometricUnavailable.value = Unit
        }
    }

    fun togglePinEnabled(): Boolean {
        pinEnabled = !pinEnabled
        publishState()

        return isPinLockActive()
    }

    /**
     * The four branches cover every pair of flags; for example, PIN off with biometric on gives
     * BIOMETRIC. Both branches without a PIN also call unlockStore.
     */
    fun applyLockType() {
        when {
            pinEnabled && isBiometricEnabled() -> SecurePreferences.setLockType(LockType.PIN_BIOMETRIC)
            pinEnabled && !isBiometricEnabled() -> SecurePreferences.setLockType(LockType.PIN)
            !pinEnabled && isBiometricEnabled() -> {
                SecurePreferences.setLockType(LockType.BIOMETRIC)
                LowSecureModeController.getInstance().unlockStore()
            }
            !pinEnabled && !isBiometricEnabled() -> {
                SecurePreferences.setLockType(LockType.MASTER_PASSWORD)
                LowSecureModeController.getInstance().unlockStore()
            }
        }
    }

    suspend fun setPinCodeDialogCallback(pinCode: String?) {
        // A null code switches the PIN option off and republishes the state.
        if (pinCode == null) {
            pinEnabled = false
            publishState()
            return
        }

        // storePasswordWithPin records errors into this object. On failure the PIN option is
        // reverted and republished, and the logged error is the recorded exception or a
        // placeholder IllegalArgumentException.
        val exception = AndroidKeyStoreException()
        val status = LowSecureModeController.getInstance()
            .storePasswordWithPin(pinCode, exception)
        if (!status) {
            pinEnabled = false
            publishState()
            RfLogger.error(
                SecureWizardActivity::class.java.toString(),
                exception.exception() ?: IllegalArgumentException(" Unknown Android keystore exception")
            )
        }
    }

    fun publishState() {
        // The lock type is persisted only when the settings are confirmed.
        uiEvents.lockState.value = Pair(pinEnabled, isBiometricEnabled())
    }

}
