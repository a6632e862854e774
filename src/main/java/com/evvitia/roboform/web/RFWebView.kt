/*
 * Turns the platform WebView into a browser tab's page view: it loads addresses with privacy
 * headers, drives the tab's form filler and the JS engine, shows the page's dialogs (JS alerts,
 * HTTP sign-in, SSL errors, master password) and handles downloads, context menus, media state,
 * theming and touch scrolling. Construction runs initWebView, which applies the settings, installs
 * a WebViewClient whose events come back through clientCallbacks, and registers observers that
 * releaseResources later removes. setTabContext then attaches the Tab, the JSRoboFormEngine and
 * the page callbacks, adds the JavaScript interfaces and subscribes to the activity-scoped dialog
 * view models whose results answer the pending handlers. Load events move from the client through
 * onPageStarted and onPageFinished into the Tab and its filler. onPause and onResume gate the
 * timer ticks and the engine's notifications. destroy closes the popup windows first and posts the
 * release of the registered observers.
 */
package com.evvitia.roboform.web

import com.evvitia.roboform.settings.adblock.WhitelistHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ContextMenu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewDatabase

import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.ScriptReferenceCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import unnamed.ClipboardHelper
import unnamed.CompromisedDialog
import unnamed.ContextHelpers
import dialogmodels.DialogViewModel
import unnamed.JsDialogState
import dialogmodels.MasterPasswordDialogViewModel
import dialogmodels.SslErrorDialogViewModel
import com.evvitia.roboform.web.formfiller.FormFillerHost
import formfill.SiteAllowed
import com.evvitia.roboform.web.jsinterface.FillerScriptListener
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.compatibility.WebViewMethods
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.FileUtils
import com.evvitia.lib_util.AttributeResolver
import unnamed.ToastHelper

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.biometric.common.blur.BlurUtil
import dev.tornelor.common.contextprovider.AndroidContext
import com.evvitia.roboform.dialog.HttpAuthDialog
import com.evvitia.roboform.dialog.JsAlertDialog
import com.evvitia.roboform.dialog.MasterPasswordDialog
import com.evvitia.roboform.dialog.SslErrorDialog
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.jscore.IDomContentLoaded
import com.evvitia.roboform.jscore.IPlatformTaskListener
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.util.FileTypeHelper
import com.evvitia.roboform.util.WebUtils
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.localehelper.LocaleHelper
import com.evvitia.roboform.web.data.LoadError
import com.evvitia.roboform.web.formfiller.FormFiller
import com.evvitia.roboform.web.webviewclients.BaseWebChromeClient
import com.evvitia.roboform.web.webviewclients.RFWebChromeClient
import com.evvitia.roboform.web.webviewclients.RFWebViewClient
import com.evvitia.roboform.web.webviewclients.RFWebViewClientCompat
import com.evvitia.roboform.web.webviewclients.RfWebViewClientHelper
import unnamed.BrowserCallbacks
import unnamed.CookieProfiles
import unnamed.PendingDownloadKey
import unnamed.TabPageHandle

import java.text.DateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import com.evvitia.roboform.web.readingmode.ReaderModeController
import unnamed.WebViewAction

/**
 * JavaScript is switched on in initSettings and again in setWebChromeClient. The view is built in
 * code from a context and a coroutine scope, not inflated from layout XML.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class RFWebView(context: Context, webViewScope: CoroutineScope) :
    WebView(context),
    WebViewEventListener,
    FormFillerHost,
    NestedScrollingChild,
    RFWebViewTheming.ColorCallback {

    var mMutableContext: MutableContextWrapper? = null
    /**
     * Set only through setWebChromeClient, and only when the client is a BaseWebChromeClient.
     * Until bindViewsToChromeClient runs it is null, so every fullscreen check reads false and
     * onBackPressed returns false.
     */
    var chromeClient: BaseWebChromeClient? = null
        private set
    /**
     * Kept so onResume can announce fullscreen again when the view resumes while a custom view is
     * still shown.
     */
    private var fullscreenCallback: BaseWebChromeClient.FullscreenCallback? = null
    /**
     * The address resetToBlank was asked to reach. SSL decisions are matched against it
     * (sslErrorObserver) and the client reads it through clientCallbacks; null counts as the empty
     * string in both places.
     */
    override var originUrl: String? = null
    lateinit var rfTab: Tab
        private set
    lateinit var jsEngine: JSRoboFormEngine
        private set
    private var jsAlertDialog: JsAlertDialog? = null
    /**
     * Set in initWebView to a fixed prefix plus this view's toString, so each view tags its alert
     * dialogs differently.
     */
    private var jsDialogTag: String = ""
    @JvmField
    var sslErrorHandler: SslErrorHandler? = null
    /** Whether the page is asked for as a desktop browser would (the page menu's desktop switch). */
    var useDesktopUa: Boolean = false
        private set
    /**
     * Alert bookkeeping per page URL. No entry means the first alert (the dialog is shown plainly
     * and the entry becomes 0); 0 means alerts were shown before (the dialog offers the suppress
     * option); above 0 means the user suppressed them, and further alerts are cancelled without a
     * dialog.
     */
    private val jsAlertCounts = HashMap<String?, Int>()
    private var toolbarHeight: Int = 0
    /**
     * Y of the last touch, used to work out each move's scroll delta in onTouchEvent.
     */
    private var lastTouchY: Int = 0
    private var nestedScrollOffset: Int = 0
    /**
     * The sign-in request waiting for an answer. Set in onReceivedAuthRequest, cleared by
     * cancelHttpAuth and in onPageFinished. proceedHttpAuth does nothing while it is null.
     */
    private var httpAuthHandler: HttpAuthHandler? = null
    /**
     * Non-null while the progress timer task is scheduled, so startProgressTimer never schedules a
     * second one.
     */
    private var progressTask: TimerTask? = null
    private val nestedScrollingChildHelper = NestedScrollingChildHelper(this)
    private lateinit var rfWebViewTheming: RFWebViewTheming

    /**
     * Starts true so the first onResume (from onAttachedToWindow) really resumes. It is volatile
     * because the timer thread reads it.
     */
    @Volatile
    var paused: Boolean = true
        private set
    /**
     * True from onPageStarted until 100 ms after onPageFinished. While set, timer ticks are
     * skipped and taskListener reports the page as not visible.
     */
    @Volatile
    var pageStarting: Boolean = false
        private set
    /**
     * Set when onPause interrupts a load, so onResume reloads. Error pages and resetToBlank clear
     * it, so a reload never replaces the error page or the blank page.
     */
    private var reloadOnResume: Boolean = false
    /** RFWebViewClient and RFWebViewClientCompat report to BrowserCallbacks: their calls land here. */
    private val clientCallbacks: BrowserCallbacks = object : BrowserCallbacks {
        // Error pages from the client are rendered by onLoadError.
        override fun showLoadError(loadError: LoadError) = onLoadError(loadError)
        override fun setRefreshing(refreshing: Boolean) {
            // Only the stop of refreshing acts: it hides the progress bar. A start is ignored.
            if (!refreshing) webPageCallbacks?.hideProgress()
        }
        override fun onJavascriptMessage(value: String?) = handleConsoleMessage(value)
        // A null title is passed on as an empty string.
        override fun setTitle(value: String?) = this@RFWebView.setTitle(value ?: "")
        override fun hideLoadingIndicator() {
            webPageCallbacks?.hideProgress()
        }
        override fun setLoadProgress(progress: Int) = this@RFWebView.setLoadProgress(progress)
        override fun loadUrl(url: String) = this@RFWebView.loadUrl(url)
        // RFWebViewClient reports the platform's page start as onPageCommitVisible, the commit as
        // onPageStarted, the finish as onPageVisible and a new history entry as onPageFinishedUrl.
        override fun onPageStarted() = this@RFWebView.onPageCommitVisible()
        // A new history entry updates the address bar and the tab's history with the same URL.
        override fun onPageFinishedUrl(url: String) {
            webPageCallbacks?.setUrlText(url)
            rfTab.recordBrowserHistory(url)
        }
        // The client's commit and finish events are routed into this view's onPageStarted and
        // onPageFinished.
        override fun onPageCommitVisible(view: WebView, url: String) = this@RFWebView.onPageStarted(view, url, null)
        override fun onPageVisible(view: WebView, url: String) = onPageFinished(view, url)
        override fun startExternalIntent(intent: Intent) = startExternalActivity(intent)
        override fun onFaviconReceived(url: String?) {}
        override fun onLoadErrorReceived(error: LoadError) = onHttpError(error)
        override fun onHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) =
            onReceivedAuthRequest(view, handler, host, realm)
        override fun onSslError(handler: SslErrorHandler, error: SslError) = onReceivedSslError(handler, error)
        override fun getTabUrl(): String? = tabUrl
        override fun getOriginUrl(): String? = originUrl
        override fun reloadPage() = reload()
        override fun onMainFrameError(error: LoadError) = onLoadError(error)
        // A renderer loss is shown as an ERROR_UNKNOWN load error for the tab's address, or for an
        // empty address when the tab has none.
        override fun onCrashed(didCrash: Boolean) = onLoadError(
            LoadError(
                tabUrl ?: "", WebViewClient.ERROR_UNKNOWN,
                rawMessage = if (didCrash) "Web page renderer crashed" else "Web page renderer was stopped"
            )
        )
        // Offline loads get an ERROR_CONNECT error page for the requested URL.
        override fun showNetworkError(url: String) =
            onLoadError(LoadError(url, WebViewClient.ERROR_CONNECT, rawMessage = "No internet connection"))
        // Passes this view both as the WebView and as the host of the helper, the same call
        // loadUrl makes.
        override fun handleUrlOverride(url: String): Boolean =
            RfWebViewClientHelper.shouldOverrideUrl(this@RFWebView, url, this@RFWebView)
    }
    /**
     * Property initializers run in declaration order, so clientCallbacks, declared above, already
     * exists when the client is built here.
     */
    private val rfWebViewClient: WebViewClient = createWebViewClient()
    /**
     * The theme at construction. onThemeConfigurationChanged compares it with the preference to
     * decide whether to restyle.
     */
    private var themeStyle: Int = Preferences.theme
    /**
     * The logcat-reading job from initWebView. Cancelling it in releaseResources also destroys the
     * logcat process through its completion handler.
     */
    private var initJob: Job? = null
    /**
     * A link address that requestFocusNodeHref delivered. The next onCreateContextMenu uses it
     * once and clears it.
     */
    private var contextMenuUrl: String? = null
    /**
     * The observers are kept as fields so releaseResources removes the same instances that
     * initWebView registered forever.
     */
    private val lockStateObserver = Observer<Resource<Boolean>> { onLockStateChanged(it) }
    private val configurationObserver = Observer<Unit> { onThemeConfigurationChanged() }
    private val downloadListener: DownloadListener = DownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long ->
        onDownloadStart(
            url,
            userAgent,
            contentDisposition,
            mimeType,
            contentLength
        )
    }
    /**
     * Set just before a fill or login. It is cleared when a page starts, or when the first console
     * message containing "must match" triggers the XSS snackbar.
     */
    private var xssCheckPending: Boolean = false
    /**
     * Set by setTabContext. While null, every UI call made through it is skipped.
     */
    var webPageCallbacks: WebPageCallbacks? = null
        private set
    /**
     * Filled in initWebView from the app component. The fill and login entry points read it to
     * refuse work while the licence is expired.
     */
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    /**
     * Initialized only when setTabContext finds a ProtectedFragmentsActivity. Without it,
     * onReceivedSslError cancels every certificate error.
     */
    lateinit var sslErrorDialogViewModel: SslErrorDialogViewModel

    /** The page's reading mode, made on first use; its errors are shown over this view. */
    val readerMode: ReaderModeController by lazy {
        ReaderModeController(this).also { it.errorListener = WebViewAction(5, this) }
    }
    /**
     * Resolved on first use from the tab fragment's activity, so the dialogs and this view share
     * one instance. Using it before setTabContext, or from an activity of another kind, throws.
     */
    private val dialogViewModel by lazy {
        (webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity)?.let {
            ViewModelProvider(it)
                .get(DialogViewModel::class.java)
        }
            ?: throw Exception("context is null")
    }
    /**
     * Same activity-scoped lookup. Its primaryRef and secondaryRef carry the name of the dialog
     * whose first or second choice was taken; setTabContext reacts to them.
     */
    private val baseDialogViewModel by lazy {
        (webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity)?.let {
            ViewModelProvider(it)
                .get(CompromisedDialog::class.java)
        }
            ?: throw Exception("context is null")
    }
    /**
     * Holds the URL, message and JsResult of the alert on screen, so the user's choice can still
     * answer the page after the dialog is gone.
     */
    private val jsAlertDialogViewModel by lazy {
        (webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity)?.let {
            ViewModelProvider(it)
                .get(JsDialogState::class.java)
        }
            ?: throw Exception("context is null")
    }
    /**
     * Its passwordEnteredEvent delivers a pair whose first value is the item path that
     * fillWithItem then fills.
     */
    private val masterPasswordDialogViewModel by lazy {
        (webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity)?.let {
            ViewModelProvider(it)
                .get(MasterPasswordDialogViewModel::class.java)
        }
            ?: throw Exception("context is null")
    }
    private val sslErrorObserver = object : Observer<Pair<String, Boolean>> {
        override fun onChanged(value: Pair<String, Boolean>) {
            if (value.first != (originUrl ?: "")) {
                return
            }
            if (value.second) {
                proceedSslError()
            } else {
                cancelSslError()
            }
            sslErrorDialogViewModel.decisionLiveData.removeObserver(this)
        }
    }

    /** Handed to the scripts this view injects; a message from a page counts only if it carries it back. */
    private val nativeBridgeToken: String = java.util.UUID.randomUUID().toString()
    /**
     * Each view has its own runtime configuration, returned by getBridgeRuntimeConfig.
     */
    private val bridgeRuntimeConfig = bridgeconfig.BridgeRuntimeConfig()

    fun getNativeBridgeTokenForInjectedScripts(): String = nativeBridgeToken

    /** Applies the page's colour scheme again (reader mode calls it after changing the page). */
    fun refreshTheme() = rfWebViewTheming.refreshTheme()

    /** Work waiting for its URL to finish loading; run once from onPageFinished. */
    @JvmField
    var pendingNavigation: unnamed.PendingUrlCallback? = null

    /** True when [token] is this view's bridge token (compared in constant time). */
    fun validateFormFillBridgeToken(token: String?): Boolean =
        token != null && java.security.MessageDigest.isEqual(token.toByteArray(), nativeBridgeToken.toByteArray())

    fun getBridgeRuntimeConfig(): bridgeconfig.BridgeRuntimeConfig = bridgeRuntimeConfig

    /**
     * Where this view's scripts run: an isolated world needs web messages, document-start scripts
     * and injection into a world; the main world needs the first two; anything less falls back to
     * the legacy JavaScript interface.
     */
    fun getBridgeWorldMode(): com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode {
        // Each flag is evaluated on every call, so a changed flag takes effect at the next mode
        // lookup.
        val webMessageListener = RoboFormFeatureFlags.evaluateFlag("WEB_MESSAGE_LISTENER")
        val documentStartScript = RoboFormFeatureFlags.evaluateFlag("DOCUMENT_START_SCRIPT")
        val injectionInFrameAndWorld = RoboFormFeatureFlags.evaluateFlag("JS_INJECTION_IN_FRAME_AND_WORLD")
        // Checked from the most capable mode down. All three flags give the isolated world; web
        // messages with document-start scripts give the main world; missing either of those two
        // gives the legacy interface, whatever the injection flag says.
        return when {
            injectionInFrameAndWorld && webMessageListener && documentStartScript ->
                com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode.WEB_MESSAGE_ISOLATED_WORLD
            webMessageListener && documentStartScript ->
                com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode.WEB_MESSAGE_MAIN_WORLD
            else -> com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD
        }
    }

    /**
     * The whitelist-scoped script added last, kept so updateDocumentStartScript can remove it
     * before adding a new one. The bootstrap script added in initSettings is not kept here and is
     * never removed.
     */
    private var documentStartScriptHandler: ScriptReferenceCompat? = null

    /** A content script of this tab's own for the form filler to inject; null injects the filler's default. */
    var injectedContentScript: String? = null
    /**
     * Assigned in initWebView before anything launches on it; the auth flow and onPageFinished run
     * their work in it.
     */
    private lateinit var wVScope: CoroutineScope
    /**
     * True after UP or CANCEL until the next DOWN, so onOverScrolled reports the edge only after
     * the finger has lifted.
     */
    private var touchReleased: Boolean = false
    /**
     * The number of pointers in the last touch event.
     */
    var pointerCount: Int = 0

    /**
     * Runs before the second init block, because init blocks and property initializers run in the
     * order they are written.
     */
    init {
        try {
            // Application.getProcessName needs API 28. On older platforms, or when the suffix
            // can't be set, the Throwable is swallowed.
            val processName: String = Application.getProcessName()
            // Only a process other than the main one (named like the package) gets a
            // data-directory suffix built from the process name and this class's name.
            if (getContext().packageName != processName) {
                WebView.setDataDirectorySuffix(processName + "-" + RFWebView::class.java.simpleName)
            }
        } catch (ignored: Throwable) {
        }
        try {
            // Lets the whole document be drawn, not only the visible part. Failures are ignored.
            WebView.enableSlowWholeDocumentDraw()
        } catch (ignored: Throwable) {
        }
        try {
            CookieManager.allowFileSchemeCookies()
            CookieManager.getInstance().setAcceptCookie(true)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * True when the last overscroll was clamped vertically. It is cleared when the user drags
     * upward while the page is at its top.
     */
    var overScroll: Boolean = true
    /**
     * Media state per media URL, replaced on each page start. Both maps are read and written only
     * while holding mediaStateRunnable's lock, because MediaStateInterface runs on the JavaScript
     * bridge thread.
     */
    private var mediaPlayingStates: HashMap<String, Boolean> = HashMap()
    private var mediaEndedStates: HashMap<String, Boolean> = HashMap()
    /**
     * Posted after each media message and each title change, so the notification follows the page.
     */
    private val mediaStateRunnable = Runnable { updateMediaNotification() }

    init {
        initWebView(webViewScope)
    }

    companion object {
        /**
         * Reports whether the installed WebView supports scripts injected at document start;
         * initSettings and updateDocumentStartScript install them only then.
         */
        fun isDocumentStartScriptSupported(): Boolean {
            return WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")
        }

        /**
         * Sets the engine's passwords property: the paths of the vault's items as a JS array, given
         * to the scripts the same way the engine's other scripts are run.
         */
        suspend fun setupPasswordsProperty(
            context: Context,
            engine: com.evvitia.roboform.jsruntime.JsEngine?,
            fileSystemProvider: com.evvitia.roboform.filesystem.provider.FileSystemProvider
        ) {
            // Without an engine nothing is set.
            val jsEngine = engine ?: return
            // With no item list loaded the array is empty, so the script declares passwords as [].
            val items = fileSystemProvider.dataSet.itemsView.value?.items ?: emptyList()
            val json = org.json.JSONArray(items).toString()
            RfLogger.debug("JS:RFWebView:", "setupPasswordsProperty: ${items.size} items (${context.packageName})")
            jsEngine.evaluateScript("var passwords = $json;")
        }
    }

    /**
     * Order of checks: hidden URLs are never loaded but are reported finished at once, so the
     * tab's flow goes on; then the URL helper may take the URL; a URL equal to the current one
     * reloads; anything else loads with or without privacy headers.
     */
    override fun loadUrl(url: String) {
        if (isLoading()) {
            RfLogger.info(
                "JS:RFWebView:",
                "Someone call loadUrl while loading in progress; $url"
            )
        }
        if (Tab.isHiddenUrl(url)) {
            stopLoading()
            onPageFinished(this, url)
            return
        }
        val tag = "JS:RFWebView:"
        RfLogger.debug(
            tag,
            "loadUrl: $url; UA: ${settings.userAgentString}"
        )
        // When the helper takes the URL, nothing is loaded here and no load request is recorded.
        if (!RfWebViewClientHelper.shouldOverrideUrl(
                this,
                url,
                this
            )
        ) {
            // The same address is reloaded instead; reload records the request itself, which is
            // why this path returns before onLoadRequested.
            if (this.url == url) {
                super.reload()
                return
            }
            val headers = LinkedHashMap<String, String>()
            // With tracking refused, the request sends DNT and Sec-GPC opt-outs and an empty
            // Referer, and asks for no referrer.
            if (!Preferences.isTrackingAllowed()) {
                headers["DNT"] = "1"
                headers["Sec-GPC"] = "1" // Global Privacy Control (GPC) opt-out signal
                headers["Referer"] = ""
                headers["Referrer-Policy"] = "no-referrer"
                RfLogger.debug(
                    tag,
                    "loadUrl: Apply DNT: $url/$headers"
                )
                super.loadUrl(
                    url,
                    headers
                )
            } else {
                super.loadUrl(url)
            }
            // Runs after the load starts, so the tab, the engine and the filler all learn the
            // requested URL.
            onLoadRequested(url)
        }
    }

    /**
     * Works like loadUrl(url) but always sends the caller's headers. With tracking refused, the
     * privacy headers overwrite any caller headers with the same names.
     */
    override fun loadUrl(
        url: String,
        additionalHttpHeaders: Map<String, String>
    ) {
        if (isLoading()) {
            RfLogger.info(
                "JS:RFWebView:",
                "Someone call loadUrl while loading in progress; $url $additionalHttpHeaders"
            )
        }
        if (Tab.isHiddenUrl(url)) {
            stopLoading()
            onPageFinished(this, url)
            return
        }
        val tag = "JS:RFWebView:"
        RfLogger.debug(
            tag,
            "loadUrl with headers: $url; UA: ${settings.userAgentString}; h: $additionalHttpHeaders"
        )
        if (!RfWebViewClientHelper.shouldOverrideUrl(
                this,
                url,
                this
            )
        ) {
            if (this.url == url) {
                super.reload()
                return
            }
            // toMutableMap builds a new map, so the caller's map is not changed.
            val headers = additionalHttpHeaders.toMutableMap()
            if (!Preferences.isTrackingAllowed()) {
                headers["DNT"] = "1"
                headers["Sec-GPC"] = "1" // Global Privacy Control (GPC) opt-out signal
                headers["Referer"] = ""
                headers["Referrer-Policy"] = "no-referrer"
                RfLogger.debug(
                    tag,
                    "loadUrl: Apply DNT: $url/$headers"
                )
            }
            super.loadUrl(
                url,
                headers
            )
            onLoadRequested(url)
        }
    }

    /**
     * Acts only after setTabContext has set jsEngine and only on a SUCCESS status. Data true
     * resumes the view; any other data pauses it. Both run on the main thread through post.
     */
    private fun onLockStateChanged(it: Resource<Boolean>) {
        RfLogger.debug("JS:RFWebView:", "lockStateObserver=$it")
        if (::jsEngine.isInitialized && it.status == Status.SUCCESS) {
            post {
                if (it.data == true) {
                    onResume()
                } else {
                    onPause()
                }
            }
        }
    }

    /**
     * Always returns true, so the menu item counts as handled even when the action fails.
     */
    private fun onContextMenuItemClick(
        resultType: Int,
        resultExtra: String?,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            R.id.menu_copy_link_address -> {
                ClipboardHelper.putClipData(context, resultExtra.toString())
            }
            // This item doubles as Open for phone, geo and email targets (onCreateContextMenu
            // renames it). Hit-test types 2, 3 and 4 are WebView.HitTestResult's phone, geo and
            // email types; the matching URL prefixes are accepted too.
            R.id.menu_open_in_new_tab -> {
                if (resultType == 2
                    || resultExtra?.startsWith("tel:") == true
                ) {
                    try {
                        val intent = Intent("android.intent.action.DIAL")
                        // A null extra makes the cast throw; the catch logs it and shows the
                        // generic error toast.
                        intent.data = Uri.parse(resultExtra as String)
                        webPageCallbacks?.startActivity(intent)
                    } catch (ex: Throwable) {
                        RfLogger.exception("JS:RFWebView:", ex)
                        ToastHelper.show(context, ContextHelpers.getErrorMessage(context))
                    }
                } else if (resultType == 3
                    || resultExtra?.startsWith("geo:") == true
                ) {
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(resultExtra as String)
                        webPageCallbacks?.startActivity(intent)
                    } catch (ex: Throwable) {
                        RfLogger.exception("JS:RFWebView:", ex)
                        ToastHelper.show(context, ContextHelpers.getErrorMessage(context))
                    }
                } else if (resultType == 4
                    || resultExtra?.startsWith("mailto:") == true
                ) {
                    try {
                        // A false result from sendEmail is turned into an exception so it reaches
                        // the same toast as a parse failure.
                        val mailTo = MailTo.parse(resultExtra as String)
                        if (!RfWebViewClientHelper.sendEmail(
                                currentActivity,
                                mailTo.to,
                                mailTo.subject ?: "",
                                mailTo.body ?: ""
                            )
                        ) {
                            throw Exception()
                        }
                    } catch (ex: Throwable) {
                        RfLogger.exception("JS:RFWebView:", ex)
                        ToastHelper.show(context, ContextHelpers.getErrorMessage(context))
                    }
                } else {
                    // A link opens in another tab; a missing address opens about:blank.
                    webPageCallbacks?.openUrlInTab(
                        resultExtra ?: "about:blank",
                        false,
                        false,
                        false
                    )
                }
            }
            R.id.menu_save_image -> {
                // A null address reaches saveImage as an empty string, which is neither http nor
                // data and shows the error toast.
                saveImage(resultExtra ?: "")
            }
            R.id.menu_share_link -> {
                try {
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.TEXT", resultExtra.toString())
                    webPageCallbacks?.let { owner ->
                        owner.startActivity(
                            Intent.createChooser(
                                intent,
                                context.getString(R.string.share_page)
                            )
                        )
                    }
                } catch (ex: Throwable) {
                    RfLogger.exception("JS:RFWebView:", ex)
                    ToastHelper.show(context, ContextHelpers.getErrorMessage(context))
                }
            }
        }
        return true
    }

    /**
     * Restyles only when the theme preference differs from the one applied last. For example, a
     * switch from light to dark applies the new style to the context theme, redraws and recolours
     * the page; an unchanged theme only logs.
     */
    private fun onThemeConfigurationChanged() {
        RfLogger.debug(
            "JS:RFWebView:",
            "onConfigurationChanged"
        )
        val updatedTheme: Int = Preferences.theme
        if (themeStyle != updatedTheme) {
            themeStyle = updatedTheme
            RfLogger.info(
                "JS:RFWebView:",
                "onConfigurationChanged: setTheme " + (if (updatedTheme == R.style.Theme_Roboform_Light) "light" else "dark") + " theme to " + context
            )
            context.theme.applyStyle(
                updatedTheme,
                true
            )
            invalidate()
            rfWebViewTheming.refreshTheme()
        } else {
            RfLogger.debug(
                "JS:RFWebView:",
                "onConfigurationChanged: skip setTheme " + (if (updatedTheme == R.style.Theme_Roboform_Light) "light" else "dark") + " theme update on " + context
            )
        }
    }

    /**
     * Closes a fullscreen view once every reported media item has ended. It then shows the media
     * notification while anything plays and hides it otherwise; with no current activity it is
     * always hidden. Errors are only logged.
     */
    private fun updateMediaNotification() {
        try {
            if (chromeClient?.isFullscreen() == true && isAllMediaEnded()) {
                chromeClient?.onHideCustomView()
            }
            if (AndroidContext.activity == null) {
                ContextHelpers.hideMediaNotification(context)
                return
            }
            if (isAnyMediaPlaying()) {
                ContextHelpers.showMediaNotification(context, title ?: "")
            } else {
                ContextHelpers.hideMediaNotification(context)
            }
        } catch (e: Throwable) {
            RfLogger.error("JS:RFWebView:", "mediaplayerstate", e)
        }
    }

    /**
     * Undoes what initWebView and onReceivedSslError registered: the SSL observer, the timer, both
     * forever observers, the theming callbacks and the logcat job. destroy posts it to the main
     * thread.
     */
    private fun releaseResources() {
        if (::sslErrorDialogViewModel.isInitialized) {
            sslErrorDialogViewModel.decisionLiveData.removeObserver(sslErrorObserver)
        }
        removeAllViews()
        stopProgressTimer()
        AndroidContext.configurationLiveData.removeObserver(configurationObserver)
        LoginHolder.getInstance().lockState.removeObserver(lockStateObserver)
        // The application context holds the theming callbacks, so they are released here.
        if (::rfWebViewTheming.isInitialized) rfWebViewTheming.unregisterCallbacks()
        initJob?.cancel()
    }

    /**
     * Blob URLs exist only inside the page, so the page itself reads them through a script; any
     * other URL goes to the download manager of the page callbacks with a guessed file name.
     */
    private fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        try {
            Tracer.traceEnter()
            val name: String = UrlUtils.guessFileName(url, contentDisposition, mimeType)
            if (userAgent == null) {
                RfLogger.debug("OnDownload", "UA null")
            }
            RfLogger.debug("OnDownload", "parseContentDisposition: $contentDisposition")
            RfLogger.debug("OnDownload", url)
            RfLogger.debug("OnDownload", userAgent)
            RfLogger.debug("OnDownload", "name : $name")
            RfLogger.debug("OnDownload", contentDisposition)
            RfLogger.debug("OnDownload", mimeType)
            // createBlobDownloadScript returns null for every URL not starting with "blob".
            val blobScript = createBlobDownloadScript(url!!, mimeType!!, name)
            if (blobScript != null) {
                RfLogger.debug("OnDownload", "Start BLOB loading for $url")
                evaluateJavascript(blobScript, ValueCallback<String> { })
            } else {
                webPageCallbacks?.downloadFile(url, name, contentDisposition!!, mimeType)
                webPageCallbacks?.onDownloadStarted()
            }
        } finally {
            // a download started from a pending navigation leaves the page in the loading state
            val webClient = rfWebViewClient
            // Each client kind keeps its own pending-download map, so the entry is looked up on
            // the concrete type. The post lets the page state change after the current call
            // returns.
            if (webClient is RFWebViewClient && webClient.getPendingDownloads().get(url!!) != null) {
                post {
                    webPageCallbacks?.hideProgress()
                    webPageCallbacks?.onPageLoaded(url!!)
                }
            } else if (webClient is RFWebViewClientCompat && webClient.getPendingDownloads().get(url!!) != null) {
                post {
                    webPageCallbacks?.hideProgress()
                    webPageCallbacks?.onPageLoaded(url!!)
                }
            }
        }
    }

    /**
     * Nothing is done for a null or hidden URL. Otherwise the tab gets the URL and its loading
     * state, and the callbacks get the address with its domain decoded from punycode.
     */
    private fun updateTabUrl() {
        val loading = isLoading()
        val url = this.url ?: return
        if (Tab.isHiddenUrl(url)) return
        rfTab.setUrl(this, url, loading)
        if (loading) {
            webPageCallbacks?.onPageLoading(RFlib.decodePunycodeDomain(url))
        } else {
            webPageCallbacks?.onPageLoaded(RFlib.decodePunycodeDomain(url))
        }
    }

    fun isLoading(): Boolean {
        // Progress 0 and 100 both count as not loading. So loadUrl's warning, reload's stop and
        // onPause's reloadOnResume happen only at partial progress, such as 40.
        return progress in 1..99
    }

    fun isFullscreen(): Boolean {
        return chromeClient?.isFullscreen() ?: false
    }

    /**
     * On a site that isn't trusted, the item must pass checkSite. A refusal shows the error's
     * message unless the error was already handled, falling back to the generic message when the
     * text is blank.
     */
    fun fillWithItem(itemPath: String) {
        Tracer.traceEnter()
        val errorInfo = SibErrorInfo()
        if (!rfTab.formFiller.isSiteTrusted() && rfTab.formFiller.checkSite(itemPath, errorInfo) != SiteAllowed) {
            if (!errorInfo.isHandled()) {
                var message: String? = errorInfo.errorMessage
                if (errorInfo.errorMessage.isBlank()) {
                    message = context?.let { ContextHelpers.getErrorMessage(it) }
                }
                ToastHelper.show(context, message)
            }
        } else {
            try {
                // A busy filler is not interrupted: the user sees its busy message and nothing is
                // filled.
                if (rfTab.formFiller.isBusy()) {
                    webPageCallbacks?.showMessage(rfTab.formFiller.busyMessage)
                    return
                }
                // Armed before the fill so a console message containing "must match" from this
                // fill shows the XSS warning.
                xssCheckPending = true
                rfTab.formFiller.fillPage(itemPath, errorInfo)
            } catch (ex: Exception) {
                RfLogger.debug("JS:RFWebView:", ex.toString())
                webPageCallbacks?.showMessage(rfTab.formFiller.busyMessage)
            }
        }
    }

    /**
     * Called after each load request: the tab records the URL first, then the engine and the
     * filler are told, in that order.
     */
    fun onLoadRequested(url: String) {
        rfTab.setRequestedUrl(url)
        jsEngine.notifyLoadRequested(tabId, url)
        rfTab.formFiller.onLoadRequested()
    }

    /**
     * Scales the page's text to [percent] of its normal size (100 is unscaled); the zoom sheet
     * passes 50 to 300.
     */
    fun setPageScale(percent: Int) {
        settings.textZoom = percent
    }

    fun notifyCurrentLoadRequested() {
        // Sends the tab's stored requested URL to the engine again without loading anything.
        jsEngine.notifyLoadRequested(tabId, rfTab.getRequestedUrl())
    }

    /**
     * Called once from initWebView. useDesktopUa is read from the preference first because
     * updateUserAgent builds the agent from it.
     */
    fun initSettings() {
        Tracer.traceEnter()
        useDesktopUa = Preferences.isBrowserUseDesktopUa()
        settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            // Letting scripts open windows, with multiple windows on, sends window.open calls to
            // the chrome client instead of loading them in this view.
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
        }
        // hidden WebView methods, called by name
        WebViewMethods.invokeMethod(
            this,
            "enableMultiTouch"
        )
        WebViewMethods.invokeBooleanMethod(
            this,
            "enableMultiTouchTextRelow",
            false
        )
        WebViewMethods.invokeBooleanMethod(
            this,
            "setIsCacheDrawBitmap",
            false
        )
        settings.apply {
            allowFileAccess = true
            allowContentAccess = true
        }
        scrollBarStyle = 0
        updateUserAgent()
        settings.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            defaultTextEncodingName = "utf-8"
        }
        // Remote debugging of page content is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // 2 is WebView.RENDERER_PRIORITY_IMPORTANT; true lowers the priority while the view is not
        // visible.
        setRendererPriorityPolicy(
            2,
            true
        )
        if (WebViewFeature.isFeatureSupported("SAFE_BROWSING_ENABLE")) WebSettingsCompat.setSafeBrowsingEnabled(
            settings,
            true
        )
        if (WebViewFeature.isFeatureSupported("OFF_SCREEN_PRERASTER")) WebSettingsCompat.setOffscreenPreRaster(
            settings,
            true
        )
        settings.apply {
            databaseEnabled = true
            // 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE.
            mixedContentMode = 2
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(
            this,
            true
        )
        setWebViewClient(rfWebViewClient)
        setDownloadListener(downloadListener)
        // The timer starts while paused is still true, so its ticks do nothing until the first
        // onResume.
        startProgressTimer()
        if (isDocumentStartScriptSupported()) {
            // The bootstrap script runs in every origin ("*"); updateDocumentStartScript then adds
            // the second script, limited to the whitelisted hosts.
            WebViewCompat.addDocumentStartJavaScript(this, FormFiller.bootstrapScript, setOf("*"))
            updateDocumentStartScript()
        }
    }

    /** A value the filler script asks to type into the focused field, and the text the field held. */
    class FieldFillingData(val text: String?, val previousText: String?) {
        /**
         * Prints as "{text:previousText}", for example {alice:bob}.
         */
        override fun toString(): String = "{$text:$previousText}"
    }

    /** The value applyFill types into the focused field next. */
    var fillValue: FieldFillingData? = null
    /**
     * The latest keyboard connection; each onCreateInputConnection replaces it.
     */
    private var inputConnection: android.view.inputmethod.InputConnection? = null

    /**
     * Only builds the value. The caller stores it in fillValue and then calls applyFill.
     */
    fun prepareFill(newValue: String?, previousValue: String?): FieldFillingData = FieldFillingData(newValue, previousValue)

    override fun onCreateInputConnection(outAttrs: android.view.inputmethod.EditorInfo): android.view.inputmethod.InputConnection? {
        // Keeping the connection and calling applyFill lets a fill that was waiting for the
        // field's connection run now.
        inputConnection = super.onCreateInputConnection(outAttrs)
        RfLogger.debug("JS:RFWebView:CreateInputConnection", outAttrs.toString())
        applyFill()
        return inputConnection
    }

    /**
     * Types fillValue into the focused field through the keyboard connection (replacing the text it
     * held), then tells the page's filler. Without a connection yet, a key press makes the field
     * open one, and the fill runs from onCreateInputConnection.
     */
    fun applyFill() {
        // Runs 100 ms later on the main thread. A missing value or empty text does nothing.
        // Without a connection, an A key press and a DEL key press are dispatched and fillValue
        // stays set, so the fill runs once onCreateInputConnection calls applyFill.
        postDelayed({
            val data = fillValue
            if (data == null || data.text.isNullOrEmpty()) return@postDelayed
            val connection = inputConnection
            if (connection == null) {
                val flags = android.view.KeyEvent.FLAG_SOFT_KEYBOARD or android.view.KeyEvent.FLAG_KEEP_TOUCH_MODE
                dispatchKeyEvent(android.view.KeyEvent(0, 0, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_A, 0, 0, 0, 0, flags))
                dispatchKeyEvent(android.view.KeyEvent(0, 0, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, flags))
                return@postDelayed
            }
            // Equal old and new text skip typing but still tell the page. Otherwise the old text
            // is selected as positions 0 to its length and replaced by the new text with the
            // cursor after it: for example, old "bob" selects 0..3, then "alice" is composed over
            // it.
            if (data.previousText != data.text) {
                connection.finishComposingText()
                val previous = data.previousText
                if (!previous.isNullOrEmpty() && !connection.setSelection(0, previous.length)) {
                    RfLogger.error("JS:RFWebView:FieldFromExternal", "selection failed", null)
                    // A failed step leaves fillValue set and returns early, so a later applyFill
                    // can try again.
                    return@postDelayed
                }
                if (!connection.setComposingText(data.text, 1)) {
                    RfLogger.error("JS:RFWebView:FieldFromExternal", "set composing failed", null)
                    return@postDelayed
                }
                connection.finishComposingText()
            }
            // Tells the page the field was filled. A script error is passed to the __RoboForm__
            // bridge as a jsLog message instead of being thrown.
            evaluateJavascript(
                "(function(){try{ExternalOnFieldFilled();}catch(e){window.__RoboForm__.invoke('jsLog','uncatched: ' + e);}})()",
                null
            )
            // Cleared only after a complete fill, so each value is typed at most once.
            fillValue = null
        }, 100)
    }

    fun resetFormFiller() {
        rfTab.formFiller.reset()
    }

    /**
     * Without a tab address nothing is saved. A bookmark is created through the page callbacks;
     * any other type saves the current form through the filler.
     */
    fun saveItem(type: FileType) {
        val tabUrl: String? = tabUrl
        if (!tabUrl.isNullOrEmpty()) {
            if (type == FileType.BOOKMARK) {
                webPageCallbacks?.createItem(FileType.BOOKMARK, "")
            } else {
                rfTab.formFiller.saveForm()
            }
        }
    }

    /**
     * The page's JS bridge is ready once setTabContext has given this view its engine and added
     * the JavaScript interfaces.
     */
    fun isBridgeReady(): Boolean = this::jsEngine.isInitialized

    /**
     * Must run before loads, because onLoadRequested, reload and the page callbacks read rfTab and
     * jsEngine. Observers are bound to owner, so they stop with its lifecycle.
     */
    fun setTabContext(
        tab: Tab,
        cbProgress: WebPageCallbacks?,
        jsEngine: JSRoboFormEngine,
        owner: LifecycleOwner
    ) {
        this.rfTab = tab
        this.jsEngine = jsEngine
        jsEngine.registerWebView(this)
        rfTab.formFiller.attachWebView(this)
        webPageCallbacks = cbProgress
        // Names the page's scripts use for the bridges: fillDone, __RoboForm__,
        // CssJavaScriptInterface, _VideoEnabledWebView and AndroidBlobDownloader. The platform
        // exposes added interfaces to pages from the next page load on.
        addJavascriptInterface(
            FillDone(),
            "fillDone"
        )
        addJavascriptInterface(
            FillerScriptListener(this),
            "__RoboForm__"
        )
        addJavascriptInterface(
            rfWebViewTheming.cssJavaScriptInterface,
            "CssJavaScriptInterface"
        )
        addJavascriptInterface(
            MediaStateInterface(),
            "_VideoEnabledWebView"
        )
        addJavascriptInterface(
            BlobDownloader(),
            "AndroidBlobDownloader"
        )
        // Without a ProtectedFragmentsActivity the method stops here: no SSL view model and no
        // dialog observers, so those dialogs' results are never handled.
        val activity = (webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity) ?: return
        sslErrorDialogViewModel = ViewModelProvider(activity).get(SslErrorDialogViewModel::class.java)
        baseDialogViewModel.secondaryRef
            .observe(
                owner
            ) {
                // The second choice of the alert dialog suppresses further alerts from its URL
                // (count 1) and cancels the page's JsResult. The second choice of the
                // master-password dialog disables fill and submit. The second choice of the HTTP
                // sign-in dialog cancels the request.
                when (it) {
                    "JsAlertDialog" -> {
                        baseDialogViewModel.dismissPending = true
                        jsAlertCounts[jsAlertDialogViewModel.url] = 1
                        jsAlertDialogViewModel.jsResult?.cancel()
                        jsAlertDialog = null
                        jsAlertDialogViewModel.clear()
                    }
                    "MasterPasswordDialog" -> {
                        baseDialogViewModel.dismissPending = true
                        rfTab.formFiller.setFillEnabled(
                            false
                        ).setSubmitEnabled(false)
                        baseDialogViewModel.dismissPending = true
                    }
                    "com.evvitia.roboform.dialog_http_auth" -> {
                        baseDialogViewModel.dismissPending = true
                        cancelHttpAuth()
                    }
                }
            }
        baseDialogViewModel.primaryRef
            .observe(
                owner
            ) {
                // The first choice of the alert dialog confirms the page's JsResult and forgets
                // the dialog.
                if (it == "JsAlertDialog") {
                    baseDialogViewModel.dismissPending = true
                    jsAlertDialogViewModel.jsResult?.confirm()
                    jsAlertDialog = null
                    jsAlertDialogViewModel.clear()
                }
            }
        dialogViewModel.itemSelectedEvent
            .observe(
                owner
            ) { item ->
                val error = SibErrorInfo()
                // The filler is reset to the chosen item before filling, so earlier fill state
                // does not carry over.
                val filler = rfTab.formFiller.reset().setItemPath(item)
                // The fill clears the filler's card once it has handed it to the page: the card
                // whose login answers a waiting sign-in is kept here.
                val passcard = filler.currentPasscard
                // A failed fill shows the error's message, or the generic one when it is blank,
                // and skips the use report and the sign-in answer.
                if (!filler.setFillEnabled(
                        true
                    ).setSubmitEnabled(true).fill("", error)
                ) {
                    var message: String? = error.errorMessage
                    if (error.errorMessage.isBlank()) {
                        message = context?.let { ContextHelpers.getErrorMessage(it) }
                    }
                    ToastHelper.show(context, message)
                    return@observe
                }
                webPageCallbacks?.onItemUsed(
                    item,
                    false,
                    true,
                    "Fill from"
                )
                // A waiting HTTP sign-in is answered with the card's login and password, empty
                // when missing. Without a pending handler proceedHttpAuth does nothing.
                passcard?.getCredentials()?.let { credentials ->
                    proceedHttpAuth(
                        credentials.login.orEmpty(),
                        credentials.password.orEmpty()
                    )
                }
            }
        // A credentials pair answers the sign-in; null cancels it.
        dialogViewModel.httpAuthEvent
            .observe(
                owner
            ) { credentials ->
                if (credentials != null) proceedHttpAuth(credentials.first, credentials.second) else cancelHttpAuth()
            }
        dialogViewModel.fillOptionSelectedEvent
            .observe(
                owner
            ) {
                // A chosen fill option is applied with the stored fill options on a reset filler.
                rfTab.formFiller.reset()
                    .setFillOptions(
                        Preferences.getFillOptions()
                    ).fillWith(it)
            }
        masterPasswordDialogViewModel.passwordEnteredEvent
            .observe(
                owner
            ) {
                // The item path is the pair's first value.
                fillWithItem(it.first)
                baseDialogViewModel.dismissPending = true
            }
    }

    fun showHttpAuthDialog(url: String) {
        webPageCallbacks?.showDialog(HttpAuthDialog.newInstance(url, true))
    }

    fun showHttpAuthDialogWithPasscard(
        url: String,
        data: PasscardData?
    ) {
        webPageCallbacks?.showDialog(HttpAuthDialog.newInstanceWithPasscard(url, true, data))
    }

    /**
     * Refuses the certificate, stops the load and clears the stored SSL decisions, so an earlier
     * proceed is not reused. The handler itself is not cleared.
     */
    fun cancelSslError() {
        sslErrorHandler?.cancel()
        webPageCallbacks?.hideProgress()
        webPageCallbacks?.stopLoading()
        clearSslPreferences()
    }

    fun proceedSslError() {
        sslErrorHandler?.proceed()
    }

    override fun setFavicon(icon: Bitmap) {
        // The icon becomes the tab's drawable through the tab's own conversion.
        rfTab.setTabIcon(rfTab.createIconDrawable(icon))
    }

    /**
     * The period is the platform's short animation time in ms. Ticks run on the Timer's background
     * thread and reach the filler only while the view is resumed and no page is starting. The task
     * is also run once at once on the calling thread.
     */
    fun startProgressTimer() {
        if (progressTask == null) {
            val timer = Timer()
            val period = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            val task = object : TimerTask() {
                override fun run() {
                    if (!paused && !pageStarting) {
                        rfTab.formFiller.onTimerTick()
                    }
                }
            }
            timer.schedule(task, 0L, period)
            progressTask = task
            task.run()
        }
    }

    override fun onPageCommitVisible() {
        RfLogger.info(
            "JS:RFWebView:",
            "onPageCommitVisible - $url"
        )
        webPageCallbacks?.onPageCommitVisible()
    }

    /**
     * Clears a pending reload, stops the current load, records u as originUrl and as the tab's
     * pending URL, then loads about:blank.
     */
    fun resetToBlank(u: String) {
        reloadOnResume = false
        stopLoading()
        originUrl = u
        rfTab.setPendingUrl(u)
        loadUrl("about:blank")
    }

    /**
     * Always posted, so the script runs on the main thread after the current work. A delay of 0 or
     * less runs it on the next pass; results are discarded.
     */
    override fun evaluateScript(script: String, delayMs: Int) {
        if (delayMs <= 0) {
            post { evaluateJavascript(script, ValueCallback<String> { }) }
        } else {
            postDelayed({ evaluateJavascript(script, ValueCallback<String> { }) }, delayMs.toLong())
        }
    }

    /**
     * Only the task is cancelled; startProgressTimer can then schedule a new one.
     */
    fun stopProgressTimer() {
        progressTask?.cancel()
        progressTask = null
    }

    // history entries with hidden URLs are skipped
    override fun canGoBack(): Boolean {
        // True when any earlier entry is visible. For example [a, hidden, current] at index 2
        // gives true through a, while [hidden, current] gives false even though the platform says
        // it can go back.
        Tracer.traceEnter()
        var result = false
        if (super.canGoBack()) {
            val forwardList = copyBackForwardList()
            if (forwardList.currentIndex >= 1) {
                for (i in forwardList.currentIndex - 1 downTo 0) {
                    result = result or !Tab.isHiddenUrl(
                        forwardList.getItemAtIndex(
                            i
                        )?.url
                    )
                }
            }
        }
        return result
    }

    override fun canGoBackOrForward(steps: Int): Boolean {
        Tracer.traceEnter()
        return super.canGoBackOrForward(steps)
    }

    /**
     * Mirrors canGoBack over the later entries: [current, hidden] gives false, and [current,
     * hidden, b] gives true.
     */
    override fun canGoForward(): Boolean {
        Tracer.traceEnter()
        var result = false
        if (super.canGoForward()) {
            val forwardList = copyBackForwardList()
            if (forwardList.currentIndex + 1 < forwardList.size) {
                for (i in forwardList.currentIndex + 1 until forwardList.size) {
                    result = result or !Tab.isHiddenUrl(
                        forwardList.getItemAtIndex(i)?.url
                    )
                }
            }
        }
        return result
    }

    /**
     * Reached through clientCallbacks.onPageCommitVisible. Theming is refreshed and the XSS watch
     * is cleared for every URL; only visible URLs update the filler, the tab and the media state.
     * The loading notice is posted 100 ms later in every case.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        RfLogger.debug(
            "JS:RFWebView::RF_WEB_VIEW_CLIENT:JS",
            "onPageStarted url = $url, known webview URL ${view.url}"
        )
        rfWebViewTheming.refreshTheme()
        xssCheckPending = false
        if (!Tab.isHiddenUrl(url)) {
            rfTab.formFiller.onPageStarted(url)
            pageStarting = true
            rfTab.setUrl(this, url, true)
            // The script defines globalPrivacyControl and doNotTrack on the navigator prototype as
            // the literal true or false of the refusal of tracking; errors are caught inside the
            // page.
            evaluateScript(
                "try {\nObject.defineProperty(Object.getPrototypeOf(navigator), 'globalPrivacyControl', {\n    value: "
                    + !Preferences.isTrackingAllowed()
                    + "\n})} catch(e) {}\ntry {\nObject.defineProperty(Object.getPrototypeOf(navigator), 'doNotTrack', {\n    value: "
                    + !Preferences.isTrackingAllowed() + "\n})} catch(e) {}\n",
                0
            )
            // Media state belongs to the page, so the maps are replaced under the lock and the
            // notification is hidden; failures are only logged.
            try {
                synchronized(mediaStateRunnable) {
                    mediaPlayingStates = HashMap()
                    mediaEndedStates = HashMap()
                }
                ContextHelpers.hideMediaNotification(context)
            } catch (ex: Throwable) {
                RfLogger.exception("JS:RFWebView:", ex)
            }
        }
        postDelayed({ webPageCallbacks?.onPageLoading(RFlib.decodePunycodeDomain(url)) }, 100L)
    }

    /** The view's saved state (history), or null when it is larger than maximumSize bytes. */
    fun getStateWithinSize(maximumSize: Int): Bundle? {
        // A limit of 0 or less, or a failed saveState, gives null.
        if (maximumSize <= 0) return null
        val bundle = Bundle()
        saveState(bundle) ?: return null
        val parcel = android.os.Parcel.obtain()
        return try {
            // The size is measured by writing the bundle into a parcel, which is always recycled.
            // For example, a limit of 500000 with 600000 bytes written gives null.
            parcel.writeBundle(bundle)
            if (parcel.dataSize() <= maximumSize) bundle else null
        } finally {
            parcel.recycle()
        }
    }

    /** Windows the page opened (window.open); they go with this view. */
    private val popupWebViews = java.util.Collections.newSetFromMap(java.util.WeakHashMap<WebView, Boolean>())

    fun registerPopupWebView(popupWebView: WebView) {
        popupWebViews.add(popupWebView)
    }

    /**
     * Popups are destroyed first, from a copy of the set, with each failure ignored.
     * releaseResources is posted, so it runs on the main thread after super.destroy returns.
     */
    override fun destroy() {
        RfLogger.debug("JS:RFWebView:", "WebView destroy")
        popupWebViews.toList().forEach { runCatching { it.destroy() } }
        popupWebViews.clear()
        Handler(Looper.getMainLooper()).post { releaseResources() }
        super.destroy()
    }

    /**
     * Only answers when a request is pending; the handler is kept afterwards.
     */
    override fun proceedHttpAuth(
        login: String,
        password: String
    ) {
        httpAuthHandler?.proceed(
            login,
            password
        )
    }

    // Saving Page Images
    fun saveImage(url: String) {
        // Three cases: http URLs are downloaded, data URLs are saved from their own bytes, and any
        // other address shows the error toast. Exceptions, such as a data URL whose type has no
        // "/", end in the same toast.
        try {
            if (UrlUtils.isHttpUrl(url)) {
                var name: String = FileTypeHelper.getFileName(url)
                // Without a usable name or extension the file is named from the local date and
                // time with colons turned into dashes, as image-<date> <time>.jpg.
                if (name.isEmpty() || FileTypeHelper.getExtension(name)
                        .isEmpty()
                ) {
                    val locale = LocaleHelper.getSelectedLocale(context)
                    name = "image-" + (DateFormat.getDateInstance(DateFormat.LONG, locale).format(Date()) + " "
                        + DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).format(Date()))
                        .replace(":", "-") + ".jpg"
                }
                RfLogger.debug("IMAGE_LOAD", "contextMenuUrl = $name")
                webPageCallbacks
                    ?.downloadFile(url, name, "", FileTypeHelper.getMimeType(name) ?: "image/*")
                webPageCallbacks?.onDownloadStarted()
            } else if (url.startsWith("data:")) {
                // The text after "data:" is split: for example "image/png;base64,…" gives type
                // image/png and extension png.
                val text = url.substring(5, url.length)
                val mime = text.split(";")[0]
                val ext = mime.split("/")[1]
                RfLogger.debug("IMAGE_LOAD", "$text, $mime, $ext")
                val locale = LocaleHelper.getSelectedLocale(context)
                val name =
                    "image-" + (DateFormat.getDateInstance(DateFormat.LONG, locale).format(Date()) + " "
                        + DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).format(Date())).replace(
                        ":",
                        "-"
                    ) + "." + ext
                RfLogger.debug("IMAGE_LOAD", "$name, $mime, $url")
                webPageCallbacks
                    ?.saveDataUrl(name, mime, url)
            } else {
                ToastHelper.show(context, ContextHelpers.getErrorMessage(context))
            }
        } catch (ex: Throwable) {
            RfLogger.exception("JS:RFWebView:", ex)
            ToastHelper.show(context, ContextHelpers.getErrorMessage(context))
        }
    }

    /** Runs a script in the page; the result goes to callback. */
    fun executeScript(script: String, callback: ValueCallback<String>?) {
        evaluateJavascript(script, callback)
    }

    /**
     * On a hidden URL the script is dropped and the callback is never called. A leading
     * "javascript:" prefix, in any case, is removed (its 11 characters) before the script runs.
     */
    override fun evaluateJavascript(jsScript: String, resultCallback: ValueCallback<String>?) {
        var javascript = jsScript
        if (Tab.isHiddenUrl(url)) return
        if (javascript.startsWith("javascript:", true)) {
            javascript = javascript.substring(11)
        }
        super.evaluateJavascript(javascript, resultCallback)
    }

    override fun onEnterFullscreen() {
        webPageCallbacks?.onEnterFullscreen()
    }

    /**
     * Applies the stored ad-block whitelist to this view: the whitelist is reloaded from its
     * preference and the document-start script is installed again for the current hosts.
     */
    fun syncAdBlockWhitelist() {
        WhitelistHelper.updateWhitelistFromPrefs()
        updateDocumentStartScript()
    }

    /**
     * Replaces the whitelist-scoped script: the old reference is removed, then the document-start
     * script is added for the hosts stored now. It runs after every finished page, so whitelist
     * changes reach later pages. Errors are logged.
     */
    fun updateDocumentStartScript() {
        try {
            if (isDocumentStartScriptSupported()) {
                documentStartScriptHandler?.remove()
                val script = FormFiller.documentStartScript
                val hosts = Preferences.getWhitelistedHosts()
                RfLogger.info("JS:RFWebView:", "getWhitelistedHosts=$hosts")
                documentStartScriptHandler = WebViewCompat.addDocumentStartJavaScript(this, script, hosts)
            }
        } catch (ex: Throwable) {
            RfLogger.exception("JS:RFWebView:", ex)
        }
    }

    override fun onExitFullscreen() {
        webPageCallbacks?.onExitFullscreen()
    }

    /**
     * Cancels the waiting sign-in and forgets it, so a later proceedHttpAuth does nothing.
     */
    fun cancelHttpAuth() {
        httpAuthHandler?.cancel()
        httpAuthHandler = null
    }

    /**
     * The context of each request the page made, by (url, profile, tab): a download of one of these urls
     * takes it (once) so it goes out with the page's referer, user agent and cookies.
     */
    val pendingDownloads = androidx.collection.LruCache<PendingDownloadKey, TabPageHandle>(64)
    var lastDownloadTime = 0L

    /** The web profile this view's cookies belong to. */
    val profileName: String
        get() = CookieProfiles.getProfile(this) ?: ""

    fun storePageInfo(
        url: String,
        referer: String?,
        userAgent: String?,
        cookie: String?,
        origin: String?,
        headers: Map<String, String>,
        safeReferer: String?,
        pageUrl: String?,
    ) {
        // Only http and https requests are kept.
        if (!url.startsWith("http://", true) && !url.startsWith("https://", true)) return
        val profile = profileName
        // Before setTabContext, tabId throws, and -1 makes the request skipped; so is a request
        // with a blank profile.
        val tab = try { tabId } catch (e: Throwable) { -1L }
        if (profile.isBlank() || tab < 0) return
        // A second request to the same URL, profile and tab replaces the first. The page URL falls
        // back to origin and the safe referer is preferred over the plain one.
        pendingDownloads.put(
            PendingDownloadKey(url, profile, tab),
            TabPageHandle(pageUrl ?: origin, safeReferer ?: referer, null, userAgent, cookie, profile, headers, null)
        )
    }

    val currentActivity: Activity
        get() {
            (webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity)?.let { return it }
            return BlurUtil.getActivity(this)
                ?: AndroidContext.activity
                ?: context as Activity
        }

    override val rfJsEngine: JSRoboFormEngine
        get() = jsEngine

    /**
     * Read from rfTab, so it throws until setTabContext has run.
     */
    override val tabId: Long
        get() = rfTab.tabId

    /**
     * The address the page callbacks show, which may differ from the WebView's own url.
     */
    override val tabUrl: String?
        get() = webPageCallbacks?.url

    override fun goBack() {
        Tracer.traceEnter()
        // Each history move stops the current load first.
        stopLoading()
        super.goBack()
    }

    override fun goBackOrForward(steps: Int) {
        Tracer.traceEnter()
        stopLoading()
        super.goBackOrForward(steps)
    }

    override fun goForward() {
        Tracer.traceEnter()
        stopLoading()
        super.goForward()
    }

    /**
     * Without the SSL view model the error is cancelled at once. Otherwise the observer waits for
     * the dialog, the handler is kept, and the tab is marked as no longer loading. A second error
     * replaces the kept handler.
     */
    override fun onReceivedSslError(handler: SslErrorHandler, error: SslError) {
        if (::sslErrorDialogViewModel.isInitialized) {
            sslErrorDialogViewModel.decisionLiveData.observeForever(sslErrorObserver)
            sslErrorHandler = handler
            // Keyed by the address sslErrorObserver waits on.
            val dialog = SslErrorDialog.newInstance(originUrl ?: "", error.url, error.primaryError)
            webPageCallbacks?.showDialog(dialog)
            rfTab.setUrl(this, url ?: "", false)
            return
        }
        cancelSslError()
    }

    /**
     * Both views are needed; a missing one leaves the current chrome client in place. The new
     * client's fullscreen toggles reach callback, and setWebChromeClient keeps it as chromeClient.
     */
    fun bindViewsToChromeClient(view: View?, group: ViewGroup?, callback: (Boolean) -> Unit) {
        if (view == null) {
            return
        }
        if (group == null) {
            return
        }
        val client: BaseWebChromeClient = RFWebChromeClient(this, true, view, group, null, this)
        val toggledCallback = object : BaseWebChromeClient.FullscreenCallback {
            override fun onFullscreenToggled(fullscreen: Boolean, animated: Boolean) {
                callback(fullscreen)
            }
        }
        fullscreenCallback = toggledCallback
        client.setFullscreenCallback(toggledCallback)
        setWebChromeClient(client)
    }

    fun updateTheming() {
        rfWebViewTheming.refreshTheme()
    }

    override fun onReceivedAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // Runs on the main thread, right away when already there. The handler is stored first, so
        // a dialog or a later fill can answer it.
        wVScope.launch(Dispatchers.Main.immediate) {
            httpAuthHandler = handler
            val error = SibErrorInfo()
            val authUrl = rfTab.getAuthUrl()
            // When the request allows stored credentials, the filler looks up sign-in items for
            // the tab's auth URL; a fill whose card has credentials answers at once.
            if (handler.useHttpAuthUsernamePassword()) {
                rfTab.formFiller.loadHttpAuthItems(authUrl)
                if (rfTab.formFiller.fill("", error)) {
                    val credentials = rfTab.formFiller.currentPasscard?.getCredentials()
                    if (credentials != null) {
                        proceedHttpAuth(
                            credentials.login.orEmpty(),
                            credentials.password.orEmpty()
                        )
                        return@launch
                    }
                }
            }
            // Otherwise the user is asked: the plain dialog when the WebView database holds
            // credentials for host and realm, else a dialog offering the filler's current card,
            // which may be null.
            val storedCredentials = WebViewDatabase.getInstance(context).getHttpAuthUsernamePassword(host, realm)
            if (storedCredentials != null && storedCredentials.isNotEmpty()) {
                showHttpAuthDialog(authUrl)
            } else {
                showHttpAuthDialogWithPasscard(authUrl, rfTab.formFiller.currentPasscard)
            }
        }
    }

    /**
     * A link to a blob: url can't be fetched outside the page: the page reads the blob and hands
     * it to AndroidBlobDownloader, which saves it. True when the url was a blob url.
     */
    fun handleBlobDownload(url: String, source: String): Boolean {
        // The name is guessed from the URL alone and the MIME type is left empty. A non-blob URL
        // returns false without posting anything.
        val name = UrlUtils.guessFileName(url, null, null)
        val script = createBlobDownloadScript(url, "", name) ?: return false
        RfLogger.debug("JS:RFWebView:", "blob download from $source")
        post { evaluateJavascript(script, ValueCallback<String> { }) }
        return true
    }

    /** Set once the renderer process behind this view is gone: the view must not load again. */
    @Volatile
    private var rendererGoneFlag: Boolean = false

    fun isRendererGone(): Boolean = rendererGoneFlag

    fun setRendererGone(gone: Boolean) {
        rendererGoneFlag = gone
    }

    /**
     * JSONObject.quote turns each value into a JavaScript string literal. The script fetches the
     * blob with a GET request and, on status 200, reads it as a data URL and hands the file name,
     * MIME type and data as JSON to AndroidBlobDownloader.invoke. Failures are written to the page
     * console.
     */
    fun createBlobDownloadScript(
        url: String,
        mimeType: String,
        name: String
    ): String? {
        val jsUrl = JSONObject.quote(url)
        val jsMimeType = JSONObject.quote(mimeType)
        val jsName = JSONObject.quote(name)
        return if (url.startsWith("blob")) "(function(){ try{ console.log('OnDownload: start JS Loading for ' + " + jsUrl + "); var xhr = new XMLHttpRequest();xhr.open('GET', " + jsUrl + ", true);xhr.setRequestHeader('Content-type'," + jsMimeType + ");xhr.responseType = 'blob';xhr.onload = function(e) { try{   console.log('OnDownload: xhr.onload = ' + this.status);   if (this.status == 200) {        var blobFile = this.response;        var reader = new FileReader();        reader.readAsDataURL(blobFile);        reader.onloadend = function() {            let base64data = reader.result;            AndroidBlobDownloader.invoke(JSON.stringify({fileName: " + jsName + ", mimeType: " + jsMimeType + ", data : base64data}));        }    }} catch (e){ console.log('OnDownload: '+e); } };xhr.send(); console.log('OnDownload: end JS Loading for ' + " + jsUrl + ");} catch (e){ console.log('OnDownload: '+e); }})()" else null
    }

    /**
     * Looks for an asset page named after the code: for example code 404 reads errors/404.html. A
     * missing or empty asset falls back to the generic onLoadError page.
     */
    override fun onHttpError(loadError: LoadError) {
        RfLogger.info(
            "JS:RFWebView:",
            "onHttpError " + loadError.code
        )
        try {
            val text: String = FileUtils.readStreamToString(context.assets.open("errors/" + loadError.code + ".html"))
            if (text.isEmpty()) throw IllegalArgumentException("Unknown error code")
            reloadOnResume = false
            stopLoading()
            webPageCallbacks?.hideProgress()
            // With a null base URL the page has no real origin. The second stop 500 ms later hides
            // any progress the error page itself started.
            super.loadDataWithBaseURL(
                null,
                text,
                "text/html; charset=utf-8", "utf-8", null
            )
            postDelayed({
                stopLoading()
                webPageCallbacks?.hideProgress()
            }, 500L)
        } catch (ignored: Throwable) {
            onLoadError(loadError)
        }
    }

    fun clearCookies() {
        RfLogger.debug("JS:RFWebView:", "Clear cookies")
        val cookieManager = CookieManager.getInstance()
        // Clears every cookie in the process's CookieManager, then writes the change to storage.
        cookieManager.removeAllCookies { cookieManager.flush() }
    }

    override fun showMasterPasswordDialog(readOnly: Boolean) {
        val args = Bundle()
        args.putBoolean(
            "com.evvitia.roboform.master_password_dialog.read_only",
            readOnly
        )
        // The read-only flag is passed in the dialog's arguments under its key.
        val dialog = MasterPasswordDialog.newInstance(args)
        webPageCallbacks?.showDialog(dialog)
    }

    /**
     * The colours go to the page callbacks at once. The view's own background is set on the next
     * pass, falling back to the theme's colorPrimary when no colour was given.
     */
    override fun onBackgroundApplied(
        backgroundColor: Int?,
        textColor: Int?,
        isDarkTheme: Boolean
    ) {
        webPageCallbacks?.onThemeColorsChanged(
            backgroundColor,
            textColor,
            isDarkTheme
        )
        post {
            try {
                setBackgroundColor(backgroundColor ?: AttributeResolver.getColor(context, R.attr.colorPrimary))
            } catch (ex: Throwable) {
                RfLogger.exception("JS:RFWebView:", ex)
            }
        }
    }

    /**
     * No WebView package gives RFWebViewClient. Chromium providers with a major version below 73
     * also give it: "72.0.3626.121" does, "120.0.6099.230" gives RFWebViewClientCompat. A version
     * without a dot counts as 0 and an unparsable one as old; other providers get the compat
     * client, and any exception gives RFWebViewClient.
     */
    fun createWebViewClient(): WebViewClient {
        try {
            val packageInfo = WebViewCompat.getCurrentWebViewPackage(context)
            if (packageInfo == null) {
                RfLogger.debug(
                    "JS:RFWebView:",
                    "Using RFWebViewClient implementation"
                )
                return RFWebViewClient(clientCallbacks)
            }
            val isChromium =
                "com.android.webview" == packageInfo.packageName || "com.google.android.webview" == packageInfo.packageName || "com.android.chrome" == packageInfo.packageName
            var isRecentVersion = false
            if (isChromium) {
                val versionName: String = packageInfo.versionName ?: ""
                try {
                    val major = if (versionName.contains(".")) {
                        versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[0].toInt()
                    } else {
                        0
                    }
                    if (major >= 73) {
                        isRecentVersion = true
                    }
                } catch (e: NumberFormatException) {
                }
            }
            if (!isRecentVersion && isChromium) {
                RfLogger.debug(
                    "JS:RFWebView:",
                    "Using RFWebViewClient implementation"
                )
                return RFWebViewClient(clientCallbacks)
            }
            RfLogger.debug(
                "JS:RFWebView:",
                "Using RFWebViewClientCompat implementation"
            )
            return RFWebViewClientCompat(clientCallbacks)
        } catch (ignored: Throwable) {
            return RFWebViewClient(clientCallbacks)
        }
    }

    override fun showJsAlert(
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // The view model is updated before the counts are checked, so it holds the latest alert
        // even when that alert is suppressed.
        jsAlertDialogViewModel.url = url
        jsAlertDialogViewModel.message = message
        jsAlertDialogViewModel.jsResult = result
        if (jsAlertCounts.containsKey(url)) {
            val count: Int? = jsAlertCounts[url]
            if ((count ?: 0) > 0) {
                result.cancel()
                return true
            }
            jsAlertDialogViewModel.showSuppressOption = true
        } else {
            jsAlertCounts[url] = 0
        }
        jsAlertDialog = JsAlertDialog.newInstance()
        // A background tab holds the dialog back; onResume shows it once the tab is active.
        if (rfTab.isActiveTab()) {
            jsAlertDialog?.let {
                it.setDialogTag(jsDialogTag)
                webPageCallbacks?.showDialog(it)
            }
        } else {
            jsAlertDialog?.postpone()
        }
        // Always true, so the platform never shows its own dialog.
        return true
    }

    override fun openInNewTab(url: String): Boolean {
        // Without page callbacks the page's request is refused.
        val callbacks = webPageCallbacks ?: return false
        callbacks.openUrlInTab(url, true, false, false)
        return true
    }

    override fun closeWebCreatedTab(): Boolean {
        // A web-opened tab with visible history goes back; otherwise the page is closed. It always
        // reports success.
        if (canGoBack())
            webPageCallbacks?.goBack()
        else
            webPageCallbacks?.finishPage()
        return true
    }

    override fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        // The callback is stored before the chooser opens so the activity result can answer it.
        // Without an intent from the page's parameters, any openable document is offered.
        webPageCallbacks?.setFilePathCallback(filePathCallback)
        var intent: Intent? = fileChooserParams.createIntent()
        if (intent == null) {
            intent = Intent("android.intent.action.OPEN_DOCUMENT")
            intent.addCategory("android.intent.category.OPENABLE")
            intent.type = "*/*"
        }
        webPageCallbacks?.startActivityForResult(
            Intent.createChooser(intent, fileChooserParams.title ?: "File Chooser"),
            300
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching resumes and detaching pauses, so only views on screen run timers and scripts.
        onResume()
    }

    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
        val result = hitTestResult
        var resultType = result.type
        var resultExtra: String? = result.extra
        val pendingUrl = contextMenuUrl
        // A link address from an earlier href request is treated as hit type 7 (a link) and used
        // once.
        if (pendingUrl != null) {
            resultType = 7
            resultExtra = pendingUrl
            contextMenuUrl = null
        } else if (resultType == 0
            || resultType == 1
            || resultType == 6
            || resultType == 7
            || resultType == 8
        ) {
            // For unknown, link and image-link hits without an http address, the WebView is asked
            // for the link under the finger. Its reply stores the address and opens the menu
            // again; this call leaves the menu with only the WebView's own items.
            if (resultExtra.isNullOrEmpty() || !UrlUtils.isHttpUrl(resultExtra)) {
                // ask WebView for the link under the finger, then show the menu again
                val message = Message()
                message.target = object : Handler(Looper.getMainLooper()) {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        val data = msg.data
                        if (data != null) {
                            val url = data.getString("url")
                            if (url != null) {
                                contextMenuUrl = url
                                showContextMenu()
                            }
                        }
                    }
                }
                requestFocusNodeHref(message)
                return
            }
        }
        RfLogger.debug(
            "onCreateContextMenu",
            "result type = $resultType; result extra = $resultExtra"
        )
        if (resultExtra == url + "#") return
        val itemClickListener =
            MenuItem.OnMenuItemClickListener { item -> onContextMenuItemClick(resultType, resultExtra, item) }
        // Hit type 5 (an image) gets the image menu; any other type needs an http address or a
        // phone, geo or email target, or no menu is shown.
        if (resultType == 5) {
            MenuInflater(context).inflate(
                R.menu.browser_image_context_menu,
                menu
            )
            for (i in 0 until menu.size()) {
                menu.getItem(i).setOnMenuItemClickListener(itemClickListener)
            }
        } else {
            if (!UrlUtils.isHttpUrl(
                    resultExtra ?: ""
                ) && resultType != 2 && resultType != 3 && resultType != 4
                && resultExtra?.startsWith("tel:") != true
                && resultExtra?.startsWith("geo:") != true
                && resultExtra?.startsWith("mailto:") != true
            ) return
            MenuInflater(context).inflate(
                R.menu.browser_context_menu,
                menu
            )
            for (i in 0 until menu.size()) {
                if (menu.getItem(i).itemId == R.id.menu_open_in_new_tab) {
                    if (resultType == 2
                        || resultExtra?.startsWith("tel:") == true
                        || resultType == 3
                        || resultExtra?.startsWith("geo:") == true
                        || resultType == 4
                        || resultExtra?.startsWith("mailto:") == true
                    ) {
                        menu.getItem(i).title = context.getString(R.string.open)
                    }
                }
                menu.getItem(i).setOnMenuItemClickListener(itemClickListener)
            }
        }
    }

    override fun onDetachedFromWindow() {
        onPause()
        super.onDetachedFromWindow()
    }

    /**
     * Reports hitting the vertical edge to the page callbacks only after the finger has lifted.
     */
    override fun onOverScrolled(
        scrollX: Int, scrollY: Int, clampedX: Boolean,
        clampedY: Boolean
    ) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        overScroll = clampedY
        if (touchReleased && clampedY) {
            webPageCallbacks?.onScrollStateChanged()
        }
    }

    /**
     * A fullscreen view keeps playing, so pause is skipped. Otherwise it pauses once per resume:
     * an interrupted load is marked for reload, and pauseTimers pauses the JavaScript timers of
     * every WebView in the process.
     */
    override fun onPause() {
        if (chromeClient?.isFullscreen() == true) {
            return
        }
        if (!paused) {
            paused = true
            RfLogger.debug("JS:RFWebView:", "WebView onPause")
            if (isLoading()) {
                reloadOnResume = true
            }
            stopLoading()
            pauseTimers()
            jsEngine.notifyWebViewPaused(tabId)
            rfWebViewTheming.onPause()
            super.onPause()
        }
    }

    /**
     * In fullscreen only the fullscreen state is announced again. Otherwise the desktop mode is
     * checked again (it may post a reload), an interrupted load is reloaded, the timers restart, a
     * postponed alert is shown on the active tab and the engine is told.
     */
    override fun onResume() {
        if (chromeClient?.isFullscreen() == true) {
            post { fullscreenCallback?.onFullscreenToggled(true, true) }
            return
        }
        if (paused) {
            paused = false
            RfLogger.debug("JS:RFWebView:", "WebView onResume")
            super.onResume()
            RfLogger.debug(
                "JS:RFWebView:", "Current use desktop UA : $useDesktopUa"
            )
            rfWebViewTheming.onResume()
            // The site's mode (or the desktop-site setting) may have changed while paused.
            url?.let { applyDesktopSiteMode(it, "GET") }
            if (reloadOnResume) {
                reloadOnResume = false
                reload()
            }
            resumeTimers()
            val dialog = jsAlertDialog
            if (dialog != null && dialog.postponed && rfTab.isActiveTab()) {
                dialog.setDialogTag(jsDialogTag)
                webPageCallbacks?.showDialog(dialog)
            }
            jsEngine.notifyWebViewResumed(tabId, url)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        webPageCallbacks?.onUserTouch()
        // A copy is changed and passed on, so the caller's event keeps its coordinates; the copy
        // is recycled after use.
        val mv = MotionEvent.obtain(event)
        pointerCount = mv.pointerCount
        // 0xff is MotionEvent.ACTION_MASK, which strips the pointer index from the action.
        when (mv.action and 0xff) {
            MotionEvent.ACTION_DOWN -> {
                touchReleased = false
                nestedScrollOffset = 0
                lastTouchY = mv.y.toInt()
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                webPageCallbacks?.onScrollStateChanged()
            }
            MotionEvent.ACTION_POINTER_DOWN -> webPageCallbacks?.onScrollStateChanged()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchReleased = true
                webPageCallbacks?.onScrollStateChanged()
                stopNestedScroll()
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. Dragging up while at the top clears
                // overScroll.
                var deltaY = lastTouchY - mv.y.toInt()
                if (deltaY > 0 && scrollY == 0) {
                    overScroll = false
                }
                val scrollOffset = IntArray(2)
                val scrollConsumed = IntArray(2)
                // While nested scrolling is disabled (initWebView), View's dispatch methods return
                // false and both branches are skipped.
                if (dispatchNestedPreScroll(
                        0,
                        deltaY,
                        scrollConsumed,
                        scrollOffset
                    )
                ) {
                    deltaY -= scrollConsumed[1]
                    mv.offsetLocation(
                        0f,
                        scrollOffset[1].toFloat()
                    )
                    nestedScrollOffset += scrollOffset[1]
                }
                // The page takes the part that keeps scrollY at 0 or above and offers the rest:
                // for example scrollY 10 and deltaY -30 give 10 px consumed and -20 px unconsumed.
                if (dispatchNestedScroll(
                        0,
                        maxOf(0, scrollY + deltaY) - scrollY,
                        0,
                        deltaY - maxOf(0, scrollY + deltaY) + scrollY,
                        scrollOffset
                    )
                ) {
                    lastTouchY -= scrollOffset[1]
                    mv.offsetLocation(
                        0f,
                        scrollOffset[1].toFloat()
                    )
                    nestedScrollOffset += scrollOffset[1]
                }
            }
        }
        val handled = super.onTouchEvent(mv)
        mv.recycle()
        return handled
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // 8 is View.GONE, which is never passed on. Every other value reaches the WebView as
        // VISIBLE (0), so an invisible window still counts as visible.
        if (visibility != 8) {
            super.onWindowVisibilityChanged(0)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        // A pending navigation callback runs once, when the finished URL matches its URL.
        pendingNavigation?.let { pending ->
            if (unnamed.UrlUtils.isSameUrl(url, pending.url)) {
                pendingNavigation = null
                pending.onLoaded.invoke()
            }
        }
        val nextUrl = rfTab.getNextUrl(url) ?: ""
        RfLogger.info("JS:RFWebView:", "onPageFinished - $url")
        RfLogger.debug(
            "JS:RFWebView::RF_WEB_VIEW_CLIENT:JS",
            "onPageFinished url = $url, nextUrl = $nextUrl, known webview URL ${view.url}"
        )
        // A hidden next URL ends the chain here. After HTTP sign-in the filler is switched off
        // instead of told the page finished. 100 ms later the tab is marked loaded, the page is
        // filled with an empty item path and the document-start script is installed again.
        if (Tab.isHiddenUrl(nextUrl)) {
            if (httpAuthHandler != null) {
                httpAuthHandler = null
                rfTab.formFiller.setFillEnabled(false).setSubmitEnabled(false)
            } else {
                rfTab.formFiller.onPageFinished(url)
            }
            postDelayed({
                pageStarting = false
                rfTab.setUrl(this, url, false)
                rfTab.updateRankedItems()
                webPageCallbacks?.onPageLoaded(RFlib.decodePunycodeDomain(url))
                rfTab.formFiller.fillPage("", SibErrorInfo())
                updateDocumentStartScript()
            }, 100L)
        } else {
            // Any other next URL is loaded. In parallel, a redirect the filler already handled
            // switches fill and submit off.
            wVScope.launch(Dispatchers.IO) {
                if (rfTab.formFiller.isRedirectHandled(nextUrl)) {
                    rfTab.formFiller.setFillEnabled(false).setSubmitEnabled(false)
                }
            }
            loadUrl(nextUrl)
        }
        // Each finished page asks the filler for a save prompt in the background; a page with
        // nothing to save is skipped quietly.
        wVScope.launch(Dispatchers.IO) {
            try {
                val intent = rfTab.formFiller.createSaveIntent(context)
                webPageCallbacks?.onSaveRequested(intent)
            } catch (e: FormFiller.NothingToSaveException) {
                // the page has nothing to save
            } catch (e: Throwable) {
                RfLogger.exception("JS:RFWebView:", e)
            }
        }
    }

    override fun showDecodeError(readOnly: Boolean) {
        val dialog = ErrorDialog()
        // The dialog shows the library's decode error under the file-read title and carries the
        // read-only flag.
        dialog.setMessageAndTitleRes(
            R.string.file_read_error_title,
            RFlib.decodeError,
            false
        )
        val args = Bundle()
        args.putBoolean(
            "com.evvitia.roboform.master_password_dialog.read_only",
            readOnly
        )
        dialog.arguments = args
        webPageCallbacks?.showDialog(dialog)
    }

    override fun onLoadError(loadError: LoadError) {
        RfLogger.info(
            "JS:RFWebView:",
            "onLoadError $loadError"
        )
        try {
            // Fills the load_error.html template: &&MESSAGE&& and &&DESCRIPTION&& take the raw
            // text when present, else the resource string, else an empty string. Failures are only
            // logged.
            val text: String = FileUtils.readStreamToString(context.assets.open("load_error.html"))
            reloadOnResume = false
            stopLoading()
            webPageCallbacks?.hideProgress()
            val withMessage = text.replace("&&MESSAGE&&", loadError.rawMessage ?: loadError.messageResId?.let { context.getString(it) } ?: "")
            super.loadDataWithBaseURL(
                null,
                withMessage.replace(
                    "&&DESCRIPTION&&",
                    (loadError.rawDescription ?: loadError.descriptionResId?.let { context.getString(it) } ?: "").toString()
                ),
                "text/html; charset=utf-8", "utf-8", null
            )
            postDelayed({
                stopLoading()
                webPageCallbacks?.hideProgress()
            }, 500L)
        } catch (ex: Throwable) {
            RfLogger.exception("JS:RFWebView:", ex)
        }
    }

    fun onBackPressed(): Boolean {
        // False without a chrome client or when it does not take the back press.
        return chromeClient?.onBackPressed() == true
    }

    /**
     * A load in progress is stopped first. After the reload, the tab, the engine and the filler
     * are told about the current URL, as onLoadRequested does.
     */
    override fun reload() {
        if (isLoading()) {
            RfLogger.info("JS:RFWebView:", "Someone call reload while loading in progress; $url")
            stopLoading()
        }
        super.reload()
        RfLogger.debug("JS:RFWebView:", "reload:" + settings.userAgentString)
        val currentUrl = url
        if (currentUrl != null) {
            rfTab.setRequestedUrl(currentUrl)
            jsEngine.notifyLoadRequested(tabId, currentUrl)
            rfTab.formFiller.onLoadRequested()
        }
    }

    override fun handleConsoleMessage(message: String?) {
        RfLogger.debug(
            "JS:RFWebView::JS:Console:",
            message
        )
        // Shows the XSS warning at most once per armed fill, on the first console message
        // containing "must match".
        if (xssCheckPending
            && message != null
            && message.contains("must match")
        ) {
            webPageCallbacks?.showSnackbar(
                R.string.xss_protection,
                -65536
            )
            xssCheckPending = false
        }
    }

    fun login(name: String, password: String, matchSubdomains: Boolean): Resource<Boolean> {
        Tracer.traceEnter()
        // An expired licence shows the licence dialog and still returns success(true), without
        // filling.
        if (accountLicenseInfoHelper.isLicenseExpired()) {
            (webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity)?.showLicenseDialog()
            return Resource.success(true)
        }
        xssCheckPending = true
        val errorInfo = SibErrorInfo()
        // Logs in silently with the item at name and the given password; a failure returns the
        // filler's error in the Resource.
        return if (rfTab.formFiller.reset().setSilent(true).setFillEnabled(true)
                .setFileItem(FileItem.fromFilePath(name)).setMatchSubdomains(matchSubdomains)
                .loginWith(password, errorInfo)
        ) Resource.success(true) else Resource.error(false, errorInfo)
    }

    override fun setLoadProgress(progressInPercent: Int) {
        // Progress is passed on only while loading, so 0 and 100 never reach the bar.
        if (isLoading()) webPageCallbacks?.setProgress(progressInPercent)
    }

    override fun setTitle(title: String) {
        // The tab address is updated 100 ms after each title change.
        postDelayed({ updateTabUrl() }, 100L)
        val callbacks = webPageCallbacks
        var tbTitle = title
        if (callbacks != null) {
            // The lock emoji takes two UTF-16 characters, so substring(2) removes exactly that
            // character.
            if (tbTitle.startsWith("🔒"))
                tbTitle = tbTitle.substring(
                    2,
                    tbTitle.length
                )
            callbacks.setTitle(tbTitle)
        }
        post(mediaStateRunnable)
    }

    override fun setVisibility(visibility: Int) {
        RfLogger.info(
            "JS:RFWebView:",
            "Be careful when you manage WebView visibility to avoid blank screen issues = $visibility"
        )
        super.setVisibility(visibility)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setWebChromeClient(client: WebChromeClient?) {
        settings.javaScriptEnabled = true
        // Other client types are set too but do not replace chromeClient, which keeps its old
        // value.
        if (client is BaseWebChromeClient) chromeClient = client
        super.setWebChromeClient(client)
    }

    override fun stopLoading() {
        RfLogger.info(
            "JS:RFWebView:",
            "Be careful with stopLoading() - it breaks Copy-Paste menu on some versions of the System WebView"
        )
        super.stopLoading()
    }

    override fun startExternalActivity(intent: Intent) {
        context?.startActivity(intent)
    }

    /**
     * Like login, but fills with the item and may submit; subdomain matching comes from the
     * preferences.
     */
    fun loginAndFill(name: String, password: String, submit: Boolean, silent: Boolean = false): Resource<Boolean> {
        Tracer.traceEnter()
        if (accountLicenseInfoHelper.isLicenseExpired()) {
            (webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity)?.showLicenseDialog()
            return Resource.success(true)
        }
        xssCheckPending = true
        val errorInfo = SibErrorInfo()
        return if (rfTab.formFiller.reset().setSilent(silent).setFillEnabled(true).setSubmitEnabled(submit)
                .setMatchSubdomains(Preferences.isMatchSubdomains()).setTargetItem(FileItem.fromFilePath(name))
                .loginAndFillWith(password, errorInfo)
        ) Resource.success(true) else Resource.error(false, errorInfo)
    }

    /**
     * Called for each main-frame navigation: when the site's desktop mode (the page menu's, else the
     * desktop-site setting) changed since the user agent was set, the agent follows it and a GET
     * navigation is loaded again under it (true: the original load is to be cancelled).
     */
    fun applyDesktopSiteMode(url: String, method: String?): Boolean {
        // In private browsing the overrides come from the web holder's instance, otherwise from
        // the data holder; each read holds that object's lock.
        val host = UrlUtils.getHost(url)
        val siteMode = if (::rfTab.isInitialized && rfTab.privateBrowsing) {
            synchronized(unnamed.WebHolder.INSTANCE) { DesktopSiteModeOverrides.getOverride(unnamed.WebHolder.webInstance, host) }
        } else {
            val holder = unnamed.DataHolder3.lock.getInstance(context)
            synchronized(holder) { DesktopSiteModeOverrides.getOverride(holder.extra as DesktopSiteModeOverrides, host) }
        }
        // A site's override wins over the global desktop-site setting.
        val desktop = if (siteMode != null) siteMode == DesktopSiteMode.DESKTOP else Preferences.isBrowserUseDesktopUa()
        // An unchanged mode returns false and leaves the agent as it is.
        if (desktop == useDesktopUa) return false
        useDesktopUa = desktop
        updateUserAgent()
        // Only GET navigations are loaded again, on the next pass; other methods get the new agent
        // from the next request on.
        if (!"GET".equals(method, ignoreCase = true)) return false
        post { loadUrl(url) }
        return true
    }

    /** Loads an http page under its site's desktop mode (the page menu's toggle loads the page again so). */
    fun loadHttpUrl(url: String) {
        // When the mode changed, the load was already posted, so the URL is not loaded twice.
        if (!applyDesktopSiteMode(url, "GET")) loadUrl(url)
    }

    fun updateUserAgent() {
        val desktop = useDesktopUa
        // The new agent is built from the current agent string. Desktop mode also turns on the
        // wide viewport and overview mode; mobile mode turns them off.
        val ua: String = WebUtils.buildUserAgent(
            settings.userAgentString,
            !desktop
        )
        RfLogger.debug("JS:RFWebView:", "set user agent:$ua")
        val ws = settings
        ws.userAgentString = ua
        ws.useWideViewPort = desktop
        ws.loadWithOverviewMode = desktop
    }

    fun initWebView(webViewScope: CoroutineScope) {
        if (Build.VERSION.SDK_INT >= 29) {
            // The platform's forced dark rendering is turned off on API 29 and later; page colours
            // come from RFWebViewTheming.
            isForceDarkAllowed = false
        }

        // Assigned first, so later steps that launch work find the scope set.
        wVScope = webViewScope

        RfLogger.debug("JS:RFWebView:", "initWebView")

        accountLicenseInfoHelper =
            ComponentHolder.getComponent(context).accountLicenseInfoHelperProvider.get() as AccountLicenseInfoHelper

        // Gives the view a generated id when it has none.
        if (id <= 0) id = ViewCompat.generateViewId()

        // Runs before theming is created.
        initSettings()

        jsDialogTag = "dialog_javascript_message" + this

        // The action bar height from the theme, or 64 dp when the theme has none.
        toolbarHeight = AttributeResolver.getDimensionPixelSize2(
            context, R.attr.actionBarSize,
            com.evvitia.lib_util.MetricsConverter.dpToPx(context, 64f)
        )

        isNestedScrollingEnabled = false

        rfWebViewTheming = RFWebViewTheming(this, this)

        // Both observers are registered forever; releaseResources removes them.
        AndroidContext.configurationLiveData
            .observeForever(configurationObserver)

        LoginHolder.getInstance().lockState
            .observeForever(lockStateObserver)

        // Shared state that checkBridgeError receives with every line, so it can keep a job and a
        // flag across lines.
        val logcatState = Ref.ObjectRef<Job?>()
        val logcatFlag = Ref.BooleanRef()
        // follows the process logcat; every line is handled on the main thread
        initJob = webViewScope.launch(Dispatchers.IO) {
            val logcatProcess = Runtime.getRuntime().exec("logcat")
            // The logcat process is destroyed when the job ends or is cancelled.
            coroutineContext[Job]?.invokeOnCompletion { logcatProcess.destroy() }
            logcatProcess.inputStream.bufferedReader().use { reader ->
                for (line in reader.lineSequence()) {
                    // Each line is checked on the main thread before the next one is read.
                    withContext(Dispatchers.Main) {
                        checkBridgeError(this@RFWebView, line, logcatState, webViewScope, logcatFlag)
                    }
                }
            }
        }

        try {
            setBackgroundColor(AttributeResolver.getColor(context, R.attr.colorPrimary))
        } catch (ex: Throwable) {
            RfLogger.exception("JS:RFWebView:", ex)
        }
    }

    fun isInPageUiShown(): Boolean = jsEngine.isInPageUiShown(rfTab.tabId)

    /** The page's address now, null before the first load. Read on the WebView's thread. */
    val currentUrl: String?
        get() = url

    /**
     * The page as the breach pipeline sees it: shown when attached, visible and not paused; loaded
     * at full progress; its fields count as being edited while the in-page UI is open.
     */
    val taskListener: IPlatformTaskListener = object : IPlatformTaskListener {
        // The page counts as visible only when resumed, past its start and shown on screen.
        override fun isVisible(): Boolean = !paused && !pageStarting && isShown
        override val processStatus: String
            get() = (if (progress >= 100) IDomContentLoaded.PageState.OK else IDomContentLoaded.PageState.LOADING).toString()
        override val isFieldModified: Boolean
            get() = isInPageUiShown()
        override val url: String
            get() = this@RFWebView.url.orEmpty()
    }

    /** Whether the page's YouTube account may use picture-in-picture; set from the page's player messages. */
    @Volatile
    var youtubeAccountState: YoutubeAccountState = YoutubeAccountState.UNKNOWN

    enum class YoutubeAccountState { UNKNOWN, FREE }

    /**
     * The size of the video playing last, when the page's media message gave one (width, height);
     * the picture-in-picture window takes its aspect ratio from it (MainActivity.onLeaveApp).
     */
    @Volatile
    var thumbnailSize: android.util.Size? = null

    /**
     * Reads a copy taken under the lock. An empty map counts as all ended, and any error gives
     * false.
     */
    fun isAllMediaEnded(): Boolean = try {
        synchronized(mediaStateRunnable) { mediaEndedStates.toMutableMap() }.values.all { ended -> ended }
    } catch (ex: Throwable) {
        false
    }

    fun isAnyMediaPlaying(): Boolean = try {
        // A fullscreen view always counts as playing; otherwise any media item marked playing
        // does. Errors give false.
        if (chromeClient?.isFullscreen() == true) {
            true
        } else {
            synchronized(mediaStateRunnable) { mediaPlayingStates.toMutableMap() }.values.any { isPlaying -> isPlaying }
        }
    } catch (ex: Throwable) {
        false
    }

    /**
     * Called by the blob script from the page on the JavaScript bridge thread; the save itself is
     * posted to the main thread.
     */
    inner class BlobDownloader {
        fun saveFile(fileName: String, mimeType: String, base64String: String) {
            post { webPageCallbacks?.saveDataUrl(fileName, mimeType, base64String) }
        }

        @JavascriptInterface
        fun invoke(json: String?) {
            if (json == null) {
                return
            }
            val obj = JSONObject(json)
            // Only the last path part is kept, splitting on / or \: for example "../../x.pdf"
            // becomes "x.pdf". Blank names, "." and ".." are dropped.
            val fileName = baseFileName(obj.getString("fileName"))
            if (fileName.isBlank() || fileName == "." || fileName == "..") {
                return
            }
            val mimeType = obj.getString("mimeType")
            val data = obj.getString("data")
            saveFile(fileName, mimeType, data)
        }

        private fun baseFileName(name: String): String =
            name.substringAfterLast('/').substringAfterLast('\\')
    }

    /**
     * Ignored while the licence is expired; otherwise the keyboard is hidden and the page
     * callbacks hear that the fill is done.
     */
    inner class FillDone {
        @JavascriptInterface
        fun invoke(formFill: String?) {
            Tracer.traceEnter()
            if (accountLicenseInfoHelper.isLicenseExpired()) return
            hideKeyboard(this@RFWebView)
            webPageCallbacks?.onFillDone()
        }
    }

    inner class MediaStateInterface {
        /**
         * Expects JSON with url, isPlaying and ended, plus optional width and height. Errors are
         * only logged.
         */
        @JavascriptInterface
        fun invoke(json: String?) {
            try {
                RfLogger.info("JS:RFWebView:", "mediaplayerstate $json")
                if (json == null) {
                    return
                }
                val obj = JSONObject(json)
                val url = obj.getString("url") ?: return
                val isPlaying = obj.getBoolean("isPlaying")
                val ended = obj.getBoolean("ended")
                // Written under the same lock the readers take.
                synchronized(mediaStateRunnable) {
                    mediaPlayingStates[url] = isPlaying
                    mediaEndedStates[url] = ended
                }
                val width = obj.optInt("width")
                val height = obj.optInt("height")
                // Only a playing video with both sizes positive sets the size: for example width
                // 1280 and height 720 give a 1280x720 Size.
                if (isPlaying && width > 0 && height > 0) thumbnailSize = android.util.Size(width, height)
                post(mediaStateRunnable)
            } catch (e: Throwable) {
                RfLogger.error("JS:RFWebView:", "mediaplayerstate", e)
            }
        }
    }
}
