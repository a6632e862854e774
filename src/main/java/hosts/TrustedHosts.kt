package hosts

import android.net.Uri
import com.evvitia.roboform.preferences.AppPreferences

/**
 * Hosts whose downloads the harmful-file checks let through unchecked: the app's own server (the
 * one AppPreferences names). Any other host goes through the checks.
 */
object TrustedHosts {
    @JvmStatic
    fun isTrustedHost(host: String): Boolean {
        if (host.isEmpty()) return false
        val serverHost = runCatching { Uri.parse(AppPreferences.getServerUrl()).host }.getOrNull() ?: return false
        return host.equals(serverHost, ignoreCase = true)
    }
}
