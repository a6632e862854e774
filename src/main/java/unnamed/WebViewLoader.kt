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
        fun isAvailable(): Boolean = runCatching { WebView.getCurrentWebViewPackage() != null }.getOrDefault(false)
    }

    @JvmField
    val providerState = ProviderState()

    @JvmStatic
    fun getProviderInfo(context: Context): PackageInfo? = runCatching { WebView.getCurrentWebViewPackage() }.getOrNull()
}
