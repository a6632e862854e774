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

        /**
         * No usable WebView (none installed, or it failed to load): the engine has to be installed
         * or updated before pages can show (the blocking update prompt of the log-in screen).
         */
        fun needsUpdate(): Boolean = !isAvailable()
    }

    @JvmField
    val providerState = ProviderState()

    @JvmStatic
    fun getProviderInfo(context: Context): PackageInfo? = runCatching { WebView.getCurrentWebViewPackage() }.getOrNull()

    /**
     * The WebView package (name and version) seen last; null before the first check.
     */
    @Volatile
    private var lastProvider: String? = null

    /**
     * Whether updateProvider has run once (lastProvider is also null when no provider was seen).
     */
    @Volatile
    private var providerChecked = false

    /**
     * Set when updateProvider saw the WebView package change; the screens consume it on resume
     * (checkWebViewProviderOnResume).
     */
    @JvmField
    @Volatile
    var providerUpdated = false

    /**
     * Set with providerUpdated: the screen showing WebViews is recreated once on the new provider.
     */
    @JvmField
    @Volatile
    var pendingRestart = false

    /**
     * Checks the WebView package against the one seen last (a package install or update may have
     * replaced it); true when it changed. The first check only records it.
     */
    @JvmStatic
    fun updateProvider(context: Context): Boolean {
        val info = getProviderInfo(context)
        val current = info?.let { "${it.packageName}:${androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(it)}" }
        val previous = lastProvider
        lastProvider = current
        val changed = providerChecked && previous != current
        providerChecked = true
        if (changed) {
            providerUpdated = true
            pendingRestart = true
        }
        return changed
    }

    /**
     * Reports an error of a WebView that is working (a script or bridge call that threw); unlike
     * handleLoadFailure it leaves the provider usable.
     */
    @JvmStatic
    fun reportError(t: Throwable) {
        com.evvitia.lib_util.util.logs.RfLogger.logError("WebViewLoader", "WebView call failed", t)
    }

    /**
     * Records a WebView failure. Only a failure of the provider itself (the provider tracker,
     * BuildFlags, classifies the cause chain) makes later isAvailable() checks answer false; any
     * other error of a call leaves the provider usable.
     */
    @JvmStatic
    fun handleLoadFailure(t: Throwable) {
        BuildFlags.handleLoadFailure(t)
        if (BuildFlags.providerState.isFailed()) providerState.loadFailure = t
        com.evvitia.lib_util.util.logs.RfLogger.logError("WebViewLoader", "WebView failed to load", t)
    }
}
