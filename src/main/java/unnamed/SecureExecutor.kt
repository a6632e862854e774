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
}
