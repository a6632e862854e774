package com.evvitia.roboform.secure

import android.content.Context
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import dev.tornelor.biometric.compat.BiometricManagerCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BiometricLoginCallback
import unnamed.Logger6
import unnamed.StringIds

/**
 * Handler for biometric authentication related features
 */
class BiometricProtection {

    // For UI
    val biometricState = BiometricLoginCallback()
    val stateFlow = biometricState.messageLiveData
    val eventFlow = biometricState.stateLiveData

    /**
     * Volatile so a flag set on one thread is seen by checks running on Dispatchers.IO threads.
     */
    @Volatile
    var protectionBroken = false

    fun createUnlockException(context: Context): Exception {
        // The message names the PIN or the master password depending on which lock is configured.
        val descriptionId = if (SecurePreferences.isPinLock())
            StringIds.unlock_rf_pin_description
        else StringIds.unlock_rf_mp_description
        return Exception(context.getString(descriptionId))
    }

    /**
     * Mark user biometric protection as broken.
     */
    fun markBiometricBroken() {
        // The failure is logged before the flag is set.
        Logger6.logException(
            "BiometricProtection",
            Exception("BiometricProtection::brokeBiometricProtection")
        )
        protectionBroken = true
    }

    /**
     * The internal check runs on Dispatchers.IO, off the caller's thread.
     */
    suspend fun checkBiometric(context: Context) = withContext(Dispatchers.IO) {
        checkBiometricInternal(context, this@BiometricProtection)
    }

    suspend fun getPasswordFromBiometric(context: Context) = withContext(Dispatchers.IO) {
        getPasswordFromBiometricInternal(context, this@BiometricProtection)
    }

    /**
     * Whether biometric unlock is enabled.
     */
    suspend fun isBiometricsEnabled() = withContext(Dispatchers.IO) {
        isBiometricsEnabledInternal(this@BiometricProtection)
    }

    suspend fun requestBiometric(context: Context) = withContext(Dispatchers.IO) {
        requestBiometricInternal(context, this@BiometricProtection)
    }

    companion object {
        @JvmField
        var instance: BiometricProtection? = null

        /** The one BiometricProtection of the process, made on first use. */
        @JvmStatic
        fun getInstance(): BiometricProtection = instance ?: synchronized(this) {
            instance ?: BiometricProtection().also { instance = it }
        }
    }
}

/**
 * Whether biometric unlock can start now (the lock screen's biometric button): it must be the
 * chosen lock, its protection not broken, the device ready for biometrics and a password kept for
 * it. A lock that is on but cannot be used fails with the unlock-by-PIN/password hint.
 */
internal fun checkBiometricInternal(context: Context, protection: BiometricProtection): Result<Boolean> {
    if (!isBiometricsEnabledInternal(protection)) {
        return Result.success(false)
    }
    if (!BiometricManagerCompat.isBiometricReadyForUsage() ||
        !LowSecureModeController.getInstance().mSecureDataStore.isAvailable(AndroidKeyStoreException())
    ) {
        return Result.failure(protection.createUnlockException(context))
    }
    return Result.success(true)
}

/**
 * Whether the lock screen should offer the biometric prompt by itself when it opens: as the
 * button's check, but a biometric change since enrolment marks the protection broken first.
 */
internal fun requestBiometricInternal(context: Context, protection: BiometricProtection): Result<Boolean> {
    if (isBiometricsEnabledInternal(protection) && BiometricManagerCompat.isBiometricEnrollChanged()) {
        protection.markBiometricBroken()
    }
    return checkBiometricInternal(context, protection)
}

/** Biometric unlock is the chosen lock and its protection is not broken. */
internal fun isBiometricsEnabledInternal(protection: BiometricProtection): Boolean =
    SecurePreferences.isBiometricLock() && !protection.protectionBroken

/**
 * The master password kept for biometric unlock, read after a successful prompt; fails with the
 * store's error, or the unlock hint when nothing is kept.
 */
internal fun getPasswordFromBiometricInternal(context: Context, protection: BiometricProtection): Result<String> {
    val exception = AndroidKeyStoreException()
    val password = LowSecureModeController.getInstance().mSecureDataStore.decodeStoredPassword(exception)
    if (password.isNullOrEmpty()) {
        return Result.failure(exception.cause ?: protection.createUnlockException(context))
    }
    return Result.success(password)
}
