package unnamed

import android.content.Context
import android.os.Bundle
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.TiXSecureExecutor

/**
 * SecureDataStore's TIX mode: the password and PIN in the vault's tix files (TiXSecureExecutor,
 * which reads the password with the PIN under "com.evvitia.roboform.secure.bundle_pin").
 */
class TixExecutor(context: Context) : SecureExecutor {
    private val tix = TiXSecureExecutor(context)

    /**
     * TIX is used only where tix data is already stored (the legacy PIN counts too).
     */
    val isSupported: Boolean
        get() = tix.isPinStored || tix.isPasswordStored || tix.isOldPinExists

    /**
     * Deletes every tix file.
     */
    fun reset() = tix.clearAll()

    override fun restorePassword(args: Bundle, exception: AndroidKeyStoreException): String? =
        record(exception) { tix.getMasterPassword(args) }

    override fun storePassword(pass: String, args: Bundle, exception: AndroidKeyStoreException): Boolean =
        record(exception) { tix.storeMasterPassword(pass, args); true } ?: false

    override fun hasPassword(): Boolean = tix.isPasswordStored

    override fun clearPassword(): Boolean = tix.clearPassword()

    override fun restorePin(exception: AndroidKeyStoreException): String? =
        record(exception) { tix.pinFromPasscard }

    override fun storePin(pin: String, exception: AndroidKeyStoreException): Boolean =
        record(exception) { tix.storePin(pin); true } ?: false

    override fun hasPin(): Boolean = tix.isPinStored

    override fun clearPin(): Boolean = tix.clearPin()

    private inline fun <T> record(exception: AndroidKeyStoreException, block: () -> T): T? =
        try {
            block()
        } catch (e: AndroidKeyStoreException) {
            exception.cause = e.cause ?: e
            null
        }
}
