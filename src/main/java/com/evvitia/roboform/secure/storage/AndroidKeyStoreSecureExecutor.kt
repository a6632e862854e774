/*
 * Keeps the PIN and the password as ciphertext in Preferences, encrypting and decrypting through
 * an AndroidKeyStoreCipher built once per instance. The presence checks only look at whether the
 * stored ciphertext is non-empty. Removal writes an empty string, so a removed value then reads as
 * absent. Encrypt and decrypt failures come back as null or false, with details in the caller's
 * AndroidKeyStoreException. Password restore falls back to the current login data when decryption
 * yields nothing.
 */
package com.evvitia.roboform.secure.storage

import android.content.Context
import android.os.Bundle
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.RfLoginDataStore
import em.Logs
import kotlinx.coroutines.runBlocking
import us.SecureDataStore

/**
 *  Operate with app encrypted data in the device storage.
 */

class AndroidKeyStoreSecureExecutor(private val context: Context) : SecureDataStore {

    init {
        Logs.trace("SecureDataStore AndroidKeyStoreSecureExecutor")
    }

    /**
     * This runs after the init block because Kotlin runs initializers in declaration order. Any
     * creation failure is logged and rethrown as IllegalStateException, so no instance exists
     * without a cipher.
     */
    private val keyStore: AndroidKeyStoreCipher = try {
        AndroidKeyStoreCipher.create(context)
    } catch (e: Exception) {
        RfLogger.error("SecureDataStore AndroidKeyStoreSecureExecutor", e)
        throw IllegalStateException("Android KeyStore executor init fail!!!", e)
    }

    override fun hasPin(): Boolean {
        Logs.trace("SecureDataStore AndroidKeyStoreSecureExecutor")
        return Preferences.getEncryptedPin().isNotEmpty()
    }

    override fun hasPassword(): Boolean {
        Logs.trace("SecureDataStore AndroidKeyStoreSecureExecutor")
        return Preferences.getEncryptedPassword().isNotEmpty()
    }

    override fun decryptPin(errorInfo: AndroidKeyStoreException): String? {
        Logs.trace("SecureDataStore AndroidKeyStoreSecureExecutor")
        return keyStore.decrypt(Preferences.getEncryptedPin(), errorInfo)
    }

    override fun storePin(pin: String, errorInfo: AndroidKeyStoreException): Boolean {
        RfLogger.debug("SecureDataStore AndroidKeyStoreSecureExecutor", "storePIN")
        val encryptedPassword = keyStore.encrypt(pin, errorInfo)
        // A null ciphertext means encryption failed and errorInfo holds the details; nothing is
        // written then, so the previously stored PIN stays.
        encryptedPassword ?: return false

        return Preferences.storeEncryptedPin(encryptedPassword)
    }

    override fun removePin(): Boolean {
        Logs.trace("SecureDataStore AndroidKeyStoreSecureExecutor")
        return Preferences.storeEncryptedPin("")
    }

    override fun storePassword(
        password: String,
        encryptData: Bundle,
        errorInfo: AndroidKeyStoreException,
    ): Boolean {
        RfLogger.debug("SecureDataStore AndroidKeyStoreSecureExecutor", "storePassword")
        val encryptedPassword = keyStore.encrypt(password, errorInfo) ?: return false

        return Preferences.storeEncryptedPassword(encryptedPassword)
    }

    override fun restorePassword(pin: Bundle?, errorInfo: AndroidKeyStoreException): String? {
        Logs.trace("SecureDataStore AndroidKeyStoreSecureExecutor")

        return try {
            val password = keyStore.decrypt(Preferences.getEncryptedPassword(), errorInfo)
            // An empty result while ciphertext is stored means decryption failed; throwing sends
            // that case to the same fallback as a thrown error.
            if (password.isNullOrEmpty() && hasPassword()) throw IllegalStateException()
            password
        } catch (error: Throwable) {
            // Fall back to the password kept with the current login data
            val logInData = runBlocking { RfLoginDataStore.getCurrentLogInResult(context) }
            logInData?.password
        }

    }

    override fun removePassword(): Boolean {
        Logs.trace("SecureDataStore AndroidKeyStoreSecureExecutor")
        return Preferences.storeEncryptedPassword("")
    }

    companion object {
        const val PIN_MAX_LENGTH = 8
    }
}
