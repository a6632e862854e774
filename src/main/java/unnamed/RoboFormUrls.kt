package unnamed

import android.net.Uri
import com.evvitia.roboform.main.startpage.NewStartPageFragment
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

    /** The host the app's own pages (the start page and its assets) are served under. */
    private val appHost: String? by lazy { Uri.parse(NewStartPageFragment.START_PAGE_URL).host }

    /** A page on the app's own host; those are answered from the app's assets. */
    @JvmStatic
    fun isRoboFormHost(url: String?): Boolean {
        if (url == null) return false
        val host = runCatching { Uri.parse(url).host }.getOrNull() ?: return false
        return host.equals(appHost, ignoreCase = true)
    }

    /** A file of the app's packaged assets (file:///android_asset/...). */
    @JvmStatic
    fun isRoboFormLocal(url: String?): Boolean =
        url != null && url.startsWith(ASSET_PREFIX, ignoreCase = true)

    /** The start page: the app host's page, served from the start page file. */
    @JvmStatic
    fun isStartPageUrl(url: String?): Boolean = isRoboFormHost(url)

    /** Any other file under the app host or the packaged assets. */
    @JvmStatic
    fun isAssetUrl(url: String?): Boolean = isRoboFormHost(url) || isRoboFormLocal(url)

    /** A content script (a path ending in /content.js) under the app host or the packaged assets. */
    @JvmStatic
    fun isRoboFormContent(url: String?): Boolean =
        isAssetUrl(url) && runCatching { Uri.parse(url).path }.getOrNull()?.endsWith("/content.js") == true

    private const val ASSET_PREFIX = "file:///android_asset/"
}
