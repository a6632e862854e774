package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import androidx.webkit.WebViewCompat

/** The WebView provider packages the app knows and the one the device uses now. */
object WebViewPackages {
    /**
     * Chrome-family providers: Google's WebView and Chrome builds, whose version names start with the Chromium major
     * version.
     */
    @JvmField
    val chromePackages: Set<String> = setOf(
        "com.android.webview",
        "com.google.android.webview",
        "com.google.android.webview.beta",
        "com.google.android.webview.dev",
        "com.google.android.webview.canary",
        "com.android.chrome",
        "com.chrome.beta",
        "com.chrome.dev",
        "com.chrome.canary",
    )

    /** The current provider's package, read again with the PackageManager [flags]; null when there is none. */
    @JvmStatic
    fun getCurrentPackage(context: Context, flags: Int): PackageInfo? {
        val current = WebViewCompat.getCurrentWebViewPackage(context) ?: return null
        return try {
            context.packageManager.getPackageInfo(current.packageName, flags)
        } catch (e: Exception) {
            current
        }
    }
}
