/*
 * Keeps a copy of the master password in a secure data store so that a PIN or biometrics can
 * unlock the app instead, and reports whether that protection is on. The shared instance from
 * getInstance gets the store in init, but only when App.appContext is present; every other member
 * reads mSecureDataStore, and reading a lateinit field before it is set throws. Writing goes
 * through storePasswordWithPin, ensurePasswordStored, handleKeyStoreError and
 * restoreSecureDataIfNeeded, each storing RFlib.masterPassword with an AndroidKeyStoreException
 * passed in to collect details. Reading goes through decodePassWithPin2 and
 * decodeWithSuccessFingerprintSync, and reset in the companion restores attempt counters and drops
 * biometric keys that were marked broken.
 */
package com.evvitia.roboform.secure

import android.content.SharedPreferences
import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import dev.tornelor.biometric.compat.BiometricApi
import dev.tornelor.biometric.compat.BiometricAuthRequest
import dev.tornelor.biometric.compat.BiometricConfirmation
import dev.tornelor.biometric.compat.BiometricProviderType
import dev.tornelor.biometric.compat.BiometricType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.BiometricAuthHelper
import unnamed.BiometricCryptoHolder

class LowSecureModeController {
    /**
     * Set only in init when App.appContext is non-null; isFingerprintAllowed tests isInitialized
     * before anything relies on it.
     */
    lateinit var mSecureDataStore: SecureDataStore

    init {
        val context = App.appContext
        if (context != null) {
            mSecureDataStore = SecureDataStore.getInstance(context)
            mSecureDataStore.warmUpKeystore()
        }
    }

    suspend fun decodePassWithPin2(pin: String): Result<String> {
        // Decoding runs on the IO dispatcher so the calling thread, such as the main thread, is
        // not blocked; the Result from decodePass is passed back unchanged.
        return withContext(Dispatchers.IO) {
            mSecureDataStore.decodePass(pin)
        }
    }

    suspend fun decodeWithSuccessFingerprintSync(ae: AndroidKeyStoreException): Boolean {
        AppLogger.logMethodEnter("LowSecureModeController")
        // An empty Bundle means no PIN is handed to the store; when no password comes back the
        // method returns false without touching LoginHolder.
        val password = mSecureDataStore.getPassword(Bundle(), ae) ?: return false
        val success = LoginHolder.getInstance().unlockWithPassword(password)
        // The lock timer is refreshed only after a successful unlock, so a failed attempt leaves
        // the existing timeout as it is.
        if (success) {
            LockTimer.updateLockTimer()
        }
        return success
    }

    /** A PIN or biometrics protects the app. */
    fun isProtectionEnabled(): Boolean =
        SecurePreferences.isPinLock() || SecurePreferences.isBiometricLock()

    /** Low-secure mode is on: the app is unlocked by PIN or biometrics (LoginHolder's name). */
    fun isEnabled(): Boolean = isProtectionEnabled()

    /** As isEnabled(), in the form the server-password page calls it. */
    fun isEnabled(context: android.content.Context): Boolean = isEnabled()

    /** The master password changed: the copy kept for PIN/biometric unlock is stored again (see handleKeyStoreError). */
    @Throws(AndroidKeyStoreException::class)
    fun updateStoredPassword() {
        // A fresh exception collects the failure details, and it is thrown only when storing
        // fails.
        val ae = AndroidKeyStoreException()
        if (!handleKeyStoreError(ae)) throw ae
    }

    /**
     * After an unlock with the master password: in low-secure mode the password is kept for the
     * next PIN/biometric unlock when no copy is kept yet.
     */
    fun onUnlocked(password: String) {
        // Nothing is kept when neither a PIN lock nor a biometric lock is on, or when the password
        // is empty.
        if (!isProtectionEnabled() || password.isEmpty()) return
        val ae = AndroidKeyStoreException()
        // The password is stored only when the store reports nothing available, so a copy that is
        // already kept is not overwritten.
        if (!mSecureDataStore.isAvailable(ae)) {
            mSecureDataStore.storePassword(password, Bundle(), ae)
        }
    }

    /**
     * A log-off was scheduled (PIN locked out, biometrics failed): the PIN/biometric unlock stops
     * until the master password is entered again.
     */
    fun onLogoffScheduled() {
        stopExecutor()
    }

    /**
     * Reports the store's availability; the finally block logs the exit even when isAvailable
     * throws.
     */
    fun isStored(): Boolean {
        AppLogger.logMethodEnter("LowSecureModeController")
        return try {
            mSecureDataStore.isAvailable(AndroidKeyStoreException())
        } finally {
            AppLogger.logMethodExit()
        }
    }

    /**
     * A missing executor counts as not ready; otherwise the executor answers for itself.
     */
    val isExecutorReady: Boolean
        get() {
            AppLogger.logMethodEnter("LowSecureModeController")
            return try {
                val executor = mSecureDataStore.executor
                val ae = AndroidKeyStoreException()
                if (executor == null) {
                    ae.cause = IllegalStateException("Executor is not ready")
                    false
                } else {
                    executor.isReady()
                }
            } finally {
                AppLogger.logMethodExit()
            }
        }

    /**
     * When the store has no executor this does nothing beyond logging.
     */
    fun startExecutor() {
        AppLogger.logMethodEnter("LowSecureModeController")
        try {
            val executor = mSecureDataStore.executor
            val ae = AndroidKeyStoreException()
            if (executor == null) {
                ae.cause = IllegalStateException("Executor is not ready")
            } else {
                executor.start()
            }
        } finally {
            AppLogger.logMethodExit()
        }
    }

    fun stopExecutor() {
        AppLogger.logMethodEnter("LowSecureModeController")
        try {
            val executor = mSecureDataStore.executor
            val ae = AndroidKeyStoreException()
            if (executor == null) {
                ae.cause = IllegalStateException("Executor is not ready")
            } else {
                executor.stop()
            }
        } finally {
            AppLogger.logMethodExit()
        }
    }

    /**
     * Each lock counts as restored when it is off. Both steps run whatever the first one returns.
     * For example, with a PIN lock on and getPin returning null, pinRestored stays false, so the
     * result is false even when the biometric copy is stored.
     */
    suspend fun restoreSecureDataIfNeeded(ae: AndroidKeyStoreException): Boolean {
        AppLogger.logMethodEnter("LowSecureModeController")
        var pinRestored = false
        if (!SecurePreferences.isPinLock()) {
            pinRestored = true
        } else {
            val pin = mSecureDataStore.getPin(ae)
            if (pin != null) {
                pinRestored = storePasswordWithPin(pin, ae)
            }
        }
        val passwordStored = if (SecurePreferences.isBiometricLock()) {
            mSecureDataStore.storePassword(RFlib.masterPassword, Bundle(), ae)
        } else {
            true
        }
        return passwordStored && pinRestored
    }

    /**
     * True when the store reports nothing available. Otherwise true only for a non-empty stored
     * password; in TIX mode the stored PIN goes into the bundle so that getPassword can read the
     * password with it.
     */
    val isPasswordAvailable: Boolean
        get() {
            AppLogger.logMethodEnter("LowSecureModeController")
            var bundle: Bundle? = null
            val store = mSecureDataStore
            if (store.isAvailable(AndroidKeyStoreException())) {
                val pin = if (store.mode === SecureDataStore.Mode.TIX) store.getPin(AndroidKeyStoreException()) else null
                val pinBundle = Bundle()
                if (pin != null) {
                    pinBundle.putString("com.evvitia.roboform.secure.bundle_pin", pin)
                    bundle = pinBundle
                }
                val pass = store.getPassword(bundle ?: Bundle(), AndroidKeyStoreException())
                return pass != null && pass.length > 0
            }
            return true
        }

    /**
     * Fingerprint unlock reads the password kept in the secure data store, so it is allowed once
     * that store is set up (App.appContext was there when this controller was made).
     */
    fun isFingerprintAllowed(): Boolean = this::mSecureDataStore.isInitialized

    /** Whether the key store behind the secure data store can be used on this device. */
    fun isKeyStoreAvailable(context: android.content.Context): Boolean =
        mSecureDataStore.isAvailable(AndroidKeyStoreException())

    /**
     * After the master password changed, the copy kept for PIN/biometric unlock is stale: it is
     * stored again. False (details in ae) when that fails.
     */
    fun handleKeyStoreError(ae: AndroidKeyStoreException): Boolean =
        mSecureDataStore.storePassword(RFlib.masterPassword, Bundle(), ae)

    /**
     * An already available store returns true without writing; only a missing copy is stored
     * again.
     */
    fun ensurePasswordStored(ae: AndroidKeyStoreException): Boolean {
        AppLogger.logMethodEnter("LowSecureModeController")
        val store = mSecureDataStore
        if (!store.isAvailable(ae)) {
            AppLogger.logVerbose("password_trace", "store password")
            return store.storePassword(RFlib.masterPassword, Bundle(), ae)
        }
        return true
    }

    suspend fun storePasswordWithPin(
        pin: String,
        ae: AndroidKeyStoreException
    ): Boolean {
        AppLogger.logMethodEnter("LowSecureModeController")
        val store = mSecureDataStore
        val bundle = Bundle()
        // A PIN of "NONE" or an empty PIN skips storePIN, and the password is then stored with an
        // empty bundle. With pin "1234" in TIX mode, the bundle carries the PIN, storePIN runs,
        // and only if it succeeds is the password stored.
        if ("NONE" != pin && pin.length > 0) {
            if (store.mode === SecureDataStore.Mode.TIX) {
                bundle.putString("com.evvitia.roboform.secure.bundle_pin", pin)
            }
            if (!store.storePIN(pin, ae)) {
                return false
            }
        }
        AppLogger.logVerbose("LowSecureModeController", "store password")
        return store.storePassword(RFlib.masterPassword, bundle, ae)
    }

    companion object {
        @JvmField
        var instance: LowSecureModeController? = null

        /** The shared controller, made on first use the way its other callers make it. */
        @JvmStatic
        fun getInstance(): LowSecureModeController =
            instance ?: synchronized(LowSecureModeController::class.java) {
                // The second null check inside the lock stops two threads from each creating a
                // controller.
                instance ?: LowSecureModeController().also { instance = it }
            }

        /**
         * Resets the PIN attempts to 3 and the unlock attempts to 5, and clears broken biometric
         * protection.
         */
        @JvmStatic
        fun reset() {
            AppLogger.logMethodEnter("LowSecureModeController")
            // reset pin data
            val prefs = SecurePreferences.prefs
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putLong("pref_remain_pin_code_attempts", 3L)
            editor.apply()
            val bph = BiometricProtection.getInstance()
            // Only broken protection is cleared: the flag is reset, and the keys made through both
            // the BIOMETRIC_API holder and the LEGACY_API holder are deleted before the helper is
            // reset.
            if (bph.protectionBroken) {
                bph.protectionBroken = false
                val biometricAuthRequest = BiometricAuthRequest(
                    BiometricApi.AUTO, BiometricType.BIOMETRIC_ANY, BiometricConfirmation.ANY, BiometricProviderType.COMBINED
                )
                var h: BiometricCryptoHolder
                h = BiometricCryptoHolder(biometricAuthRequest.copy(BiometricApi.BIOMETRIC_API))
                val generatorBiometric = h.keyGenerator
                generatorBiometric?.deleteKeys()
                h = BiometricCryptoHolder(biometricAuthRequest.copy(BiometricApi.LEGACY_API))
                val generatorLegacy = h.keyGenerator
                generatorLegacy?.deleteKeys()
                BiometricAuthHelper.reset(biometricAuthRequest)
            }
            val editor2: SharedPreferences.Editor = prefs.edit()
            editor2.putLong("pref_remain_unlock_attempts", 5L)
            editor2.apply()
        }
    }
}
