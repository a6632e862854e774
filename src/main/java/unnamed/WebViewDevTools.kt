package unnamed

import android.content.Intent
import android.content.pm.PackageInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App

/**
 * The WebView provider's developer screens ("chrome://" addresses typed in the address bar open
 * them through the provider's SHOW_DEV_UI activity).
 */
object WebViewDevTools {
    const val ACTION_SHOW_DEV_UI = "com.android.webview.SHOW_DEV_UI"

    @JvmField
    val support = Support()

    /** Whether the current provider has the developer screens. */
    class Support {
        fun isAvailable(): Boolean {
            val context = App.appContext ?: return false
            val packageName = packageNameOf(WebViewPackages.getCurrentPackage(context, 0)) ?: return false
            val intent = Intent(ACTION_SHOW_DEV_UI).setPackage(packageName)
            return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
        }
    }

    @JvmStatic
    fun packageNameOf(info: PackageInfo?): String? = info?.packageName

    @JvmStatic
    fun logError(error: Throwable) {
        RfLogger.logError("WebViewDevTools", error)
    }
}

/**
 * The provider's developer screens by their "chrome://" address: the fragment id the SHOW_DEV_UI
 * activity takes, and the page explaining the screen when the activity can't be opened.
 */
enum class WebViewToolsScreens(val url: String, val fragmentId: Int, val fallbackUrl: String) {
    FRAGMENT_ID_HOME("chrome://home", 0, DEV_UI_DOCS),
    FRAGMENT_ID_CRASHES("chrome://crashes", 1, DEV_UI_DOCS),
    FRAGMENT_ID_FLAGS("chrome://flags", 2, DEV_UI_DOCS),
    FRAGMENT_ID_COMPONENTS("chrome://components", 3, DEV_UI_DOCS),
}

private const val DEV_UI_DOCS =
    "https://chromium.googlesource.com/chromium/src/+/HEAD/android_webview/docs/developer-ui.md"
