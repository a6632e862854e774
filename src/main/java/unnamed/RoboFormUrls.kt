package unnamed

import android.net.Uri
import com.evvitia.roboform.setup.webauth.NewAuthBridgeManager

/**
 * The log-in screen's URL checks (NewLoginFragment): an auth URL is a page on the auth page's
 * origin, the same rule the auth bridge trusts (NewAuthBridgeManager.isAuthOrigin).
 */
object RoboFormUrls {
    /** A null or unparsable URL is not an auth URL. */
    @JvmStatic
    fun isAuthUrl(url: String?): Boolean {
        if (url == null) return false
        return runCatching { NewAuthBridgeManager.isAuthOrigin(Uri.parse(url)) }.getOrDefault(false)
    }
}
