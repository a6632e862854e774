package security

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import unnamed.PreferenceStore

/**
 * The device's secret key for the vault engine: 32 random bytes, made on first use and kept in the
 * app's private "RoboformPrefs" file, Base64-encoded.
 */
object SecretKeyStore {

    private const val KEY_PREF = "pref_secret_key"

    @JvmStatic
    @Synchronized
    fun getOrCreateSecretKey(): String {
        val prefs = PreferenceStore.context?.getSharedPreferences("RoboformPrefs", Context.MODE_PRIVATE)
            ?: PreferenceStore.roboFormPreferences
        prefs.getString(KEY_PREF, null)?.let { return it }
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val key = Base64.encodeToString(bytes, Base64.NO_WRAP)
        prefs.edit().putString(KEY_PREF, key).apply()
        return key
    }
}
