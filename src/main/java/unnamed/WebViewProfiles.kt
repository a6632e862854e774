package unnamed

import android.webkit.CookieManager
import android.webkit.WebView

/**
 * Separate WebView profiles (own cookies and storage per profile name). The androidx.webkit in the
 * build (1.4.0) has no profile API, so no profile is supported: callers stay on the default profile.
 */
object WebViewProfiles {

    @JvmStatic
    fun isSupported(): Boolean = false

    /** Puts the view on the named profile; false when it stays on the default one. */
    @JvmStatic
    fun setProfile(webView: WebView, name: String): Boolean = isSupported()

    /** The named profile's cookie store, or null when there is no such profile. */
    @JvmStatic
    fun getCookieManager(name: String): CookieManager? = null
}
