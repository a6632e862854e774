package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.webkit.WebView

/**
 * The device's WebView provider: whether one is there and its package. Written from App's calls
 * (the WebView feature statistics).
 */
object WebViewLoader {

    class ProviderState {
        @Volatile
        var loadFailure: Throwable? = null

        fun isAvailable(): Boolean =
            loadFailure == null && runCatching { WebView.getCurrentWebViewPackage() != null }.getOrDefault(false)

        fun isFailed(): Boolean = loadFailure != null
    }

    @JvmField
    val providerState = ProviderState()

    @JvmStatic
    fun getProviderInfo(context: Context): PackageInfo? = runCatching { WebView.getCurrentWebViewPackage() }.getOrNull()

    /**
     * Records that a WebView could not be created or started, so later isAvailable() checks
     * answer false instead of trying again.
     */
    @JvmStatic
    fun handleLoadFailure(t: Throwable) {
        providerState.loadFailure = t
        com.evvitia.lib_util.util.logs.RfLogger.logError("WebViewLoader", "WebView failed to load", t)
    }
}
