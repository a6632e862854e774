package unnamed

import android.os.Bundle
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException

/**
 * Where SecureDataStore keeps the master password and the PIN: the Android Keystore
 * (AndroidKeyStoreSecureExecutor) or the vault's tix files (TixExecutor). Failures are recorded in
 * the passed exception; reads then return null, writes false.
 */
interface SecureExecutor {
    fun restorePassword(args: Bundle, exception: AndroidKeyStoreException): String?
    fun storePassword(pass: String, args: Bundle, exception: AndroidKeyStoreException): Boolean
    fun hasPassword(): Boolean
    fun clearPassword(): Boolean
    fun restorePin(exception: AndroidKeyStoreException): String?
    fun storePin(pin: String, exception: AndroidKeyStoreException): Boolean
    fun hasPin(): Boolean
    fun clearPin(): Boolean

    /** Whether the executor can hand out the password: it holds a PIN or a password. */
    fun isReady(): Boolean = hasPin() || hasPassword()

    /**
     * Start and stop frame the low-secure mode (started at launch in TIX mode, stopped when the
     * lock falls back to the master password). Both stores open their files or keys on each call,
     * so there is nothing to open or close.
     */
    fun start() = Unit

    fun stop() = Unit
}
