/*
 * Hosts the auth WebView used for signing in during setup and turns the page events reported
 * through BrowserCallbacks into page state, progress, script injection and the biometric or SSO
 * log-in. onViewCreated and onResume first check that the WebView provider is available, showing a
 * blocking engine-update dialog once if it needs updating. If it is available, onViewCreated
 * registers the observers and the back-stack listener and launches NewLoginViewSetupBlock.
 * onResume and onPause flip the paused flag and the bridge state, and updateInternals recomputes
 * the inset handling from paused, focused and top-of-stack. The activity-scoped authViewModel
 * holds the WebView, pageState and rendererGone, so they outlive the fragment's view:
 * onDestroyView only detaches the WebView, while onCrashed destroys it and clears those
 * references. On each page, onPageCommitVisible clears the error and loaded flags before
 * onPageVisible checks them.
 */
package com.evvitia.roboform.setup.fragments

import com.evvitia.roboform.secure.BiometricProtection
import android.content.Intent
import android.content.MutableContextWrapper
import android.net.http.SslError
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.permission.ServerLocalNetworkAccess
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.SecureSession
import com.evvitia.roboform.setup.vm.NewLoginViewModel
import com.evvitia.roboform.setup.webauth.WebAuthCallbacks
import com.evvitia.roboform.setup.webauth.NewAuthBridgeManager
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.RFWebViewTheming
import com.evvitia.roboform.web.WebViewEngineUpdatePrompt
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import com.evvitia.roboform.web.data.LoadError
import com.evvitia.roboform.web.formfiller.FormFiller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.webkit.ScriptReferenceCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.AppWebViewClient
import unnamed.AuthLog
import unnamed.BindingInflater
import unnamed.BiometricPromptHost
import unnamed.BridgeBootstrap
import unnamed.BrowserCallbacks
import unnamed.BrowserCallbacksHelper
import unnamed.MainViewModel
import unnamed.NetworkStateMonitor
import unnamed.NewLogin2Binding
import unnamed.NewLoginFragmentAction
import unnamed.NewLoginFragmentAction2
import unnamed.SetupInsetsListener
import unnamed.LoginFragmentRunnable
import unnamed.NewLoginSessionViewModel
import unnamed.NewLoginFragmentObserver
import unnamed.ObserverAdapter
import unnamed.RoboFormUrls
import unnamed.ScriptResultCallback
import unnamed.SecureAccess
import unnamed.CompromisedDialog
import unnamed.TabRestoreController
import unnamed.WebViewEngineUpdateDialog
import unnamed.WebViewLoader
import com.evvitia.roboform.util.setVisible

/**
 * Many BrowserCallbacks members here only write a verbose log line; the ones with effects are the
 * error, page and reload callbacks.
 */
internal class NewLoginFragment : BaseFragment(), BrowserCallbacks {

    /**
     * Fragment-scoped; it is handed to TabRestoreController when onViewCreated builds one.
     */
    private val sessionViewModel: NewLoginSessionViewModel by viewModels()

    /**
     * Built on first access by NewLoginFragmentAction2 with code 0. If the initializer throws,
     * Kotlin's lazy stays uninitialized and tries again on the next access, which is why every
     * reader wraps the access in runCatching.
     */
    private val authWebViewLazy = lazy(NewLoginFragmentAction2(this, 0))
    private val mainViewModel: MainViewModel by activityViewModels()
    val permissionViewModel: ServerLocalNetworkAccess by activityViewModels()
    /**
     * Activity-scoped, so its WebView, pageState and rendererGone survive this fragment being
     * recreated; onResume reads rendererGone to detect a renderer that died while the app was in
     * the background.
     */
    val authViewModel: NewLoginViewModel by activityViewModels()
    val ssoViewModel: CompromisedDialog by activityViewModels()
    val deferredInit = lazy(NewLoginFragmentAction2(this, 1))
    var retryDelayMs: Long = 1000L
    /**
     * Its stateEvents and resultEvents are observed in onViewCreated with the view's lifecycle.
     */
    private val secureSession: SecureSession = SecureAccess.instance()
    /**
     * Added to NetworkStateMonitor in onViewCreated and removed in onDestroyView, so it is
     * registered once per view.
     */
    private val networkListener = NewLoginNetworkListener(this)
    /**
     * Whether this fragment is on top changes as other fragments resume or pause, so the insets
     * state is worked out again then (updateInternals).
     */
    private val backStackListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // Events for this fragment itself are skipped because its own onResume and onPause
            // already call updateInternals. The view check keeps binding from being used before
            // onCreateView or after the view is gone.
            if (f !== this@NewLoginFragment && view != null) updateInternals()
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (f !== this@NewLoginFragment && view != null) updateInternals()
        }
    }
    /**
     * Follows onPrimaryNavigationFragmentChanged. It starts as true, so a fragment that never
     * receives that callback still counts as focused.
     */
    var focused = true

    /**
     * Assigned in onCreateView. Methods that touch binding, such as setProgressVisible, throw if
     * they are called before that.
     */
    lateinit var binding: NewLogin2Binding
    /**
     * Created only when the host activity is a ProtectedFragmentsActivity. When it is null,
     * onRestoreTabs and onPageStarted do nothing beyond logging.
     */
    var tabController: TabRestoreController? = null
    /**
     * Resumed and paused with the fragment. Its callbacks are unregistered in onDestroyView (only
     * while the renderer is alive) and in onCrashed.
     */
    @JvmField
    var webAuthBridge: RFWebViewTheming? = null
    /**
     * onPause suspends its isolated bootstrap and onResume restores it. Both teardown paths
     * unregister it and set it to null.
     */
    var webAuthManager: NewAuthBridgeManager? = null
    /**
     * Whether this is non-null decides if the WebAuthn hook script is injected on each page
     * commit.
     */
    var webAuthCallbacks: WebAuthCallbacks? = null
    /**
     * Disposed and set to null in onDestroyView and onCrashed; a dispose failure is logged and
     * does not stop the teardown.
     */
    var webAuthSession: BridgeBootstrap? = null
    /**
     * A Runnable posted on the WebView; onDestroyView removes it from the WebView's queue before
     * dropping the reference.
     */
    var pendingWebViewTask: Runnable? = null
    var pendingResult: BiometricPromptHost? = null

    /** Told about each auth WebView once it is set up (NewLoginViewSetupBlock). */
    var webViewCallback: AuthWebViewCallback? = null

    /** Biometric protection: checks biometric unlock and reads the stored password through it. */
    val biometricState: BiometricProtection
        get() = BiometricProtection.getInstance()
    /**
     * Set at the end of onPause and cleared in onResume before updateInternals runs, so the
     * fragment can count as active again.
     */
    var paused = false
    /**
     * Null until the first updateInternals. Because null never equals a Boolean, that first call
     * always applies the insets state.
     */
    var lastInternalState: Boolean? = null
    /**
     * The coroutine of the latest loadPage; starting a new load cancels it.
     */
    var loadJob: Job? = null
    /**
     * When true, the next finished auth page starts the log-in flow. While it is set, onResume
     * does not request biometrics again. onPageVisible clears it in both the SSO and the biometric
     * branch.
     */
    var biometricPending = false
    /**
     * Consumed by the first auth page that finishes without error. It takes precedence over the
     * biometric flow.
     */
    var pendingSsoUrl: String? = null
    var loadingFlag = false
    var biometricRequested = false
    /**
     * This fragment's own copy. The view-model copy outlives the fragment, and onCrashed sets
     * both; onDestroyView reads this one to choose between detaching the WebView and only dropping
     * references.
     */
    var rendererGone = false
    /**
     * True from an auth page finishing without error until the next page start or an error on an
     * auth URL.
     */
    var pageLoaded = false
    /** Whether the page's log-in runs as an unlock (set by onPageFinishedCoroutine from the flow argument). */
    var isUnlockFlow = false
    /** The orientation document-start script added to the auth WebView (NewLoginViewSetupBlock). */
    var orientationScriptHandler: ScriptReferenceCompat? = null

    val authWebView: WebView
        get() = authWebViewLazy.value as WebView

    val activeWebView: WebView?
        get() {
            // Returns null without touching the lazy when the renderer died, or when the provider
            // is unavailable and the view model holds no WebView. If creation fails, the failure
            // goes to WebViewLoader and to the log, and null is returned.
            if (!authViewModel.rendererGone && (WebViewLoader.providerState.isAvailable() || authViewModel.getWebView() != null)) {
                return runCatching { authWebView }.onFailure { e ->
                    WebViewLoader.handleLoadFailure(e)
                    AppLogger.logError("NewLoginFragment", "Failed to access auth WebView", e)
                }.getOrNull()
            }
            return null
        }

    override fun startExternalIntent(intent: Intent) {
        AuthLog.logVerbose("NewLoginFragment", "openActivityForResult")
    }

    fun updateNavigationButtons() {
        AuthLog.logVerbose("NewLoginFragment", "updateNavigationButtons")
    }

    fun onRestoreTabs(restored: Boolean) {
        AuthLog.logVerbose("NewLoginFragment", "onRestoreTabs")
        // Does nothing if no TabRestoreController was built.
        tabController?.restoreTabs(restored)
    }

    override fun setTitle(title: String) {
        AuthLog.logVerbose("NewLoginFragment", "setTitle " + title)
    }

    override fun setLoadProgress(newProgress: Int) {
        AuthLog.logVerbose("NewLoginFragment", "setLoadProgress $newProgress")
    }

    override fun showNetworkError(message: String) {
        AuthLog.logVerbose("NewLoginFragment", "showNetworkError $message")
    }

    /** The client reports the page's first visible commit here (BrowserCallbacks.onPageStarted). */
    override fun onPageStarted() {
        AuthLog.logVerbose("NewLoginFragment", "onPageCommitVisible")
        tabController?.onPageCommitVisible()
    }

    override fun onPageFinishedUrl(url: String) {
        AuthLog.logVerbose("NewLoginFragment", "doUpdateVisitedHistory " + url)
    }

    override fun showLoadError(e1: LoadError) {
        AuthLog.logVerbose("NewLoginFragment", "onHttpError $e1")
        // Only errors on auth URLs count. They set pageState.hasError, so onPageVisible ignores
        // that load, and they clear pageLoaded and hide the progress. Errors on other URLs are
        // only logged.
        val pageState = authViewModel.pageState
        val url = e1.url
        if (RoboFormUrls.isAuthUrl(url)) pageState.hasError = true
        if (RoboFormUrls.isAuthUrl(e1.url)) {
            pageLoaded = false
            setProgressVisible(false)
        }
    }

    /** Shows or hides the layout's loading indicator. */
    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.setVisible(visible)
    }

    /** The login script (window.RfDoLogin) has run; its ValueCallback reports it here. */
    fun onScriptEvaluated() {
        AuthLog.logVerbose("NewLoginFragment", "RfDoLogin evaluated")
    }

    /** Shows or hides the loading indicator, showing [message] when one is given. */
    fun updateLoadingState(loading: Boolean, message: String?) {
        setProgressVisible(loading)
        // showSnackbar here only logs, so the message is not shown on screen.
        message?.let { showSnackbar(it) }
    }

    fun hideWebView() {
        // Swaps the WebView for the placeholder image and logs any view error. The progress is
        // shown in every case, even when there is no WebView.
        val wv = activeWebView
        if (wv != null) {
            try {
                wv.visibility = View.GONE
                binding.placeholderImage.setVisible(true)
            } catch (t: Throwable) {
                AppLogger.logException("NewLoginFragment", t)
            }
        }
        setProgressVisible(true)
    }

    override fun onMainFrameError(error: LoadError) {
        AuthLog.logVerbose("NewLoginFragment", "onLoadErrorAutoRecoveryExhausted " + error)
    }

    override fun onLoadErrorReceived(error: LoadError) {
        // Handles errors the same way as showLoadError: only an auth URL sets hasError, clears
        // pageLoaded and hides the progress.
        AuthLog.logVerbose("NewLoginFragment", "onLoadError " + error)
        val pageState = authViewModel.pageState
        val url = error.url
        if (RoboFormUrls.isAuthUrl(url)) {
            pageState.hasError = true
        }
        if (RoboFormUrls.isAuthUrl(error.url)) {
            pageLoaded = false
            setProgressVisible(false)
        }
    }

    /**
     * Both URL getters return null, so callers get no origin or tab URL from this fragment.
     */
    override fun getOriginUrl(): String? { AuthLog.logVerbose("NewLoginFragment", "getOriginUrl"); return null }
    override fun getTabUrl(): String? { AuthLog.logVerbose("NewLoginFragment", "getTabUrl"); return null }
    override fun loadUrl(url: String) { AuthLog.logVerbose("NewLoginFragment", "loadUrl $url") }
    fun showSnackbar(message: String) { AuthLog.logVerbose("NewLoginFragment", "showSnackbar $message") }
    override fun setRefreshing(refreshing: Boolean) { AuthLog.logVerbose("NewLoginFragment", "setRefreshing $refreshing") }
    override fun onJavascriptMessage(value: String) { AuthLog.logVerbose("NewLoginFragment", "onJavascriptMessage $value") }
    override fun hideLoadingIndicator() { AuthLog.logVerbose("NewLoginFragment", "hideLoadingIndicator") }
    override fun onFaviconReceived(url: String) { AuthLog.logVerbose("NewLoginFragment", "onFaviconReceived $url") }
    override fun reloadPage() {
        AuthLog.logVerbose("NewLoginFragment", "reloadPage")
        // Does nothing when activeWebView is null, for example after the renderer died.
        activeWebView?.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False when the fragment has no arguments or the key is missing.
        authViewModel.networkMode = arguments?.getBoolean("LockActivity.bundle.BUNDLE_NETWORK") ?: false
    }

    override fun getLogTag(): String = "NewLoginFragment"

    /** Public, as the fragment's pieces (LoadPageCoroutine, NewLoginFragmentAction) set it. */
    public override fun setActivityFlag(flag: Boolean) {
        super.setActivityFlag(flag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set before the root is returned, so anything that runs after onCreateView can
        // use it.
        val dg = BindingInflater.inflate(inflater, R.layout.f_new_login2, container, false) as NewLogin2Binding
        binding = dg
        return dg.root
    }

    override fun onResume() {
        AuthLog.beginSection()
        super.onResume()
        // With no usable provider, the blocking update dialog is shown at most once per process
        // (promptShown) and only to a live ProtectedFragmentsActivity. onResume then returns
        // without resuming the bridges, so paused keeps its previous value.
        if (!WebViewLoader.providerState.isAvailable()) {
            if (WebViewLoader.providerState.needsUpdate()) {
                val pfa = activity as ProtectedFragmentsActivity?
                if (pfa != null && !WebViewEngineUpdatePrompt.promptShown && !pfa.isFinishing && !pfa.isDestroyed) {
                    WebViewEngineUpdatePrompt.promptShown = true
                    val dialog = WebViewEngineUpdateDialog()
                    dialog.arguments = Bundle().apply {
                        putBoolean("arg_is_chrome_engine", false)
                        putString("arg_web_view_package_name", null)
                        putBoolean("arg_blocking", true)
                    }
                    pfa.showDialogFragment(dialog)
                }
            }
            AuthLog.endSection()
            return
        }
        if (authViewModel.rendererGone) {
            // The renderer died while the fragment was in the background, so LoginFragmentRunnable
            // code 1 is posted to the view instead of resuming the dead WebView. Nothing is posted
            // if the view is null.
            AuthLog.logVerbose("NewLoginFragment", "onResume: auth WebView renderer died while backgrounded, restarting fragment")
            view?.post(LoginFragmentRunnable(this, 1))
            AuthLog.endSection()
            return
        }

        // This is a process-wide static switch: every WebView becomes debuggable in debug builds
        // only.
        WebView.setWebContentsDebuggingEnabled(App.isDebug())
        val wv = runCatching { authWebView }.onFailure { e ->
            WebViewLoader.handleLoadFailure(e)
            AppLogger.logError("NewLoginFragment", "Failed to access auth WebView on resume", e)
        }.getOrNull()
        // Creating the WebView failed, so resume takes the same update-dialog path as an
        // unavailable provider and stops there.
        if (wv == null) {
            if (WebViewLoader.providerState.needsUpdate()) {
                val pfa = activity as ProtectedFragmentsActivity?
                if (pfa != null && !WebViewEngineUpdatePrompt.promptShown && !pfa.isFinishing && !pfa.isDestroyed) {
                    WebViewEngineUpdatePrompt.promptShown = true
                    val dialog = WebViewEngineUpdateDialog()
                    dialog.arguments = Bundle().apply {
                        putBoolean("arg_is_chrome_engine", false)
                        putString("arg_web_view_package_name", null)
                        putBoolean("arg_blocking", true)
                    }
                    pfa.showDialogFragment(dialog)
                }
            }
            AuthLog.endSection()
            return
        }

        wv.scrollTo(0, 0)
        // The bridge state is restored before paused is cleared and updateInternals runs, matching
        // onPause, which suspends first and sets paused last.
        webAuthManager?.restoreIsolatedBootstrap()
        webAuthBridge?.onResume()
        paused = false
        updateInternals()
        // Not repeated while a biometric log-in is already waiting for the page to finish.
        if (!biometricPending) requestBiometricIfNeeded()
        AuthLog.endSection()
    }

    fun requestBiometricIfNeeded() {
        val currentUrl = activeWebView?.url
        // No request is made until the WebView exists and has a non-empty URL.
        if (currentUrl.isNullOrEmpty()) return
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs in the fragment's lifecycleScope on the main thread, so it is cancelled when
            // the fragment is destroyed rather than when its view is.
            BiometricRequestBlock(this@NewLoginFragment).run(this)
        }
    }

    fun updateBridgeModeItem(menu: Menu, itemId: Int, mode: BrowserBridgeMode, currentMode: BrowserBridgeMode?, visible: Boolean) {
        // Returns silently if the menu has no such item.
        val item = menu.findItem(itemId) ?: return
        item.isVisible = visible
        // The current mode gets the theme's icViewCheck drawable and the other modes get the empty
        // check. For example, with ISOLATED_WORLD current, only that item shows the check. If the
        // attribute does not resolve, -1 is passed as the icon.
        val icon = if (currentMode == mode) {
            val value = TypedValue()
            if (requireContext().theme.resolveAttribute(R.attr.icViewCheck, value, true)) value.resourceId else -1
        } else {
            R.drawable.ic_check_view_empty
        }
        item.setIcon(icon)
    }

    // Window insets are applied only while the fragment is resumed, focused and on top.
    fun updateInternals() {
        // Top is judged from the activity's fragment manager while the fragment is attached, and
        // from the parent manager otherwise.
        val isTop = if (activity != null) {
            findTopFragment(activity?.supportFragmentManager) == this
        } else {
            findTopFragment(parentFragmentManager) == this
        }
        val active = !paused && focused && isTop
        // Only changes are applied. For example, a back-stack event while the fragment is already
        // paused recomputes false, finds the same value and returns.
        if (active == lastInternalState) return
        lastInternalState = active
        AppLogger.log(12, "NewLoginFragment", "updateInternals paused=$paused; focused=$focused")
        if (active) {
            // While active, SetupInsetsListener handles the container's insets and
            // LoginFragmentRunnable code 0 is posted to run after the current layout pass.
            ViewCompat.setOnApplyWindowInsetsListener(binding.webViewContainer, SetupInsetsListener(0, this))
            binding.webViewContainer.post(LoginFragmentRunnable(this, 0))
            return
        }
        // While inactive, the listener is removed and the margins are reset to zero, so insets
        // from an earlier active period do not persist.
        ViewCompat.setOnApplyWindowInsetsListener(binding.webViewContainer, null)
        val params = binding.webViewContainer.layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(0, 0, 0, 0)
        binding.webViewContainer.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AuthLog.beginSection()
        super.onViewCreated(view, savedInstanceState)
        (activity as ProtectedFragmentsActivity?)?.let { activity ->
            permissionViewModel.observeRequests(viewLifecycleOwner, activity)
        }
        // Without a provider nothing below is registered: no observers, no network listener and no
        // WebView setup.
        if (!WebViewLoader.providerState.isAvailable()) {
            if (WebViewLoader.providerState.needsUpdate()) {
                val pfa = activity as ProtectedFragmentsActivity?
                if (pfa != null && !WebViewEngineUpdatePrompt.promptShown && !pfa.isFinishing && !pfa.isDestroyed) {
                    WebViewEngineUpdatePrompt.promptShown = true
                    val dialog = WebViewEngineUpdateDialog()
                    dialog.arguments = Bundle().apply {
                        putBoolean("arg_is_chrome_engine", false)
                        putString("arg_web_view_package_name", null)
                        putBoolean("arg_blocking", true)
                    }
                    pfa.showDialogFragment(dialog)
                }
            }
            AuthLog.endSection()
            return
        }
        WebViewEngineUpdatePrompt.showIfRequired(activity as ProtectedFragmentsActivity?)
        // The true flag also reports child fragments, so a nested fragment resuming or pausing
        // recomputes the insets state. onDestroyView unregisters it.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(backStackListener, true)
        (activity as ProtectedFragmentsActivity?)?.let {
            tabController = TabRestoreController(it, sessionViewModel)
        }
        // All observers use viewLifecycleOwner, so they end with the view and are added fresh on
        // the next onViewCreated without piling up.
        ssoViewModel.primaryRef.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentAction(this, 0)))
        secureSession.stateEvents.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentAction(this, 1)))
        secureSession.resultEvents.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentObserver(this, 1)))
        // A passed biometric prompt (BiometricRequestBlock) logs in with the stored password, as on the lock screens.
        biometricState.eventFlow.observe(viewLifecycleOwner, ObserverAdapter(5, FragmentActionHandler(this, 1)))
        // The progress is shown from the start; error callbacks and other callers hide it.
        setProgressVisible(true)
        val vm = authViewModel
        vm.jsEvaluateLive.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentAction(this, 2)))
        vm.loadingLive.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentAction(this, 3)))
        vm.mpRestoreLive.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentAction(this, 4)))
        vm.enterpriseLive.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentAction(this, 5)))
        vm.launchUrlLive.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentAction(this, 6)))
        mainViewModel.messages.observe(viewLifecycleOwner, ObserverAdapter(5, NewLoginFragmentAction(this, 7)))
        NetworkStateMonitor.addListener(networkListener)
        // Main.immediate runs the setup block at once on the main thread, up to its first
        // suspension, before onViewCreated returns.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Sets up the auth WebView (settings, clients, bridges) and attaches it to the layout.
            NewLoginViewSetupBlock(this@NewLoginFragment).run(this)
        }
    }

    override fun onDestroyView() {
        AuthLog.beginSection()
        // The listener is removed while holding the list's own lock.
        synchronized(NetworkStateMonitor.listeners) { NetworkStateMonitor.listeners.remove(networkListener) }
        webAuthManager?.unregisterBridge()
        webAuthManager = null
        val bridge = webAuthBridge
        // After a renderer crash, onCrashed has already unregistered these callbacks, so they are
        // skipped here.
        if (bridge != null && !rendererGone) {
            runCatching { bridge.unregisterCallbacks() }.exceptionOrNull()?.let { e ->
                WebViewLoader.reportError(e)
                AppLogger.logException("NewLoginFragment", e)
            }
        }
        // The view model's WebView is preferred. The lazy is used only if the renderer is alive
        // and the provider is available, since reading it may create a WebView.
        var wv = authViewModel.getWebView()
        if (wv == null) {
            wv = if (!rendererGone && WebViewLoader.providerState.isAvailable()) {
                runCatching { authWebView }.onFailure { e ->
                    WebViewLoader.handleLoadFailure(e)
                    AppLogger.logError("NewLoginFragment", "Failed to access auth WebView during teardown", e)
                }.getOrNull()
            } else {
                null
            }
        }
        val task = pendingWebViewTask
        // The pending task is removed before the reference is dropped, so it cannot run against a
        // WebView that has left this view.
        if (task != null && wv != null) wv.removeCallbacks(task)
        pendingWebViewTask = null
        loadingFlag = false

        // With a live renderer, the WebView is detached but not destroyed, and authViewModel keeps
        // its reference. It is removed from every parent, its MutableContextWrapper is pointed at
        // the application context so it stops holding this activity, and plain clients replace the
        // ones that call back into this fragment.
        if (!rendererGone) {
            runCatching { webAuthSession?.dispose() }.exceptionOrNull()?.let { e ->
                AppLogger.logException("NewLoginFragment", e)
            }
            webAuthSession = null
            // The listener name matches the __webauthn_interface__ object used by the injected
            // hook script.
            if (wv != null && WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                try { WebViewCompat.removeWebMessageListener(wv, "__webauthn_interface__") } catch (e: Throwable) { AppLogger.logException("NewLoginFragment", e) }
            }
            if (wv != null) {
                binding.webViewContainer.removeView(wv)
                binding.placeholderImage.setVisible(true)
                (wv.parent as? ViewGroup)?.removeView(wv)
                (wv.context as? MutableContextWrapper)?.setBaseContext(App.appContext)
                wv.webChromeClient = WebChromeClient()
                wv.webViewClient = AppWebViewClient()
            }
        } else {
            // onCrashed already disposed the session, so only the reference is dropped here.
            webAuthSession = null
        }

        // An unregistration failure is ignored so that teardown continues.
        try { activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(backStackListener) } catch (_: Throwable) {}
        // Called after the listener is removed and before super.onDestroyView; if the state
        // changes, it detaches the inset listener and resets the margins.
        updateInternals()
        super.onDestroyView()
        AuthLog.endSection()
    }

    override fun onCrashed(didCrash: Boolean) {
        AuthLog.logVerbose("NewLoginFragment", "destroyWebView - auth WebView renderer process gone")
        // Both flags are set. The view-model flag survives fragment recreation, which makes
        // onResume restart the fragment instead of using the dead WebView.
        authViewModel.rendererGone = true
        rendererGone = true
        webAuthManager?.unregisterBridge()
        webAuthManager = null
        val bridge = webAuthBridge
        if (bridge != null) {
            runCatching { bridge.unregisterCallbacks() }.exceptionOrNull()?.let { e ->
                AppLogger.logException("NewLoginFragment", e)
            }
        }
        runCatching { webAuthSession?.dispose() }.exceptionOrNull()?.let { e ->
            AppLogger.logException("NewLoginFragment", e)
        }
        webAuthSession = null
        val wv = authViewModel.getWebView()
        if (wv != null) {
            if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                try { WebViewCompat.removeWebMessageListener(wv, "__webauthn_interface__") } catch (e: Throwable) { AppLogger.logException("NewLoginFragment", e) }
            }
            // Unlike onDestroyView, the WebView is stopped and destroyed. A failure in any step is
            // logged, and the view-model references below are cleared anyway so that the next
            // access builds a new WebView.
            try {
                (wv.parent as? ViewGroup)?.removeView(wv)
                wv.stopLoading()
                wv.webChromeClient = WebChromeClient()
                wv.webViewClient = AppWebViewClient()
                wv.destroy()
            } catch (e: Throwable) {
                AppLogger.logError("NewLoginFragment", "Failed to destroy auth WebView after renderer process gone", e)
            }
        }
        authViewModel.setWebView(null)
        authViewModel.setWebContext(null)
        authViewModel.setPendingValue(null)
        authViewModel.webViewAttached = false
    }

    override fun onPause() {
        AuthLog.beginSection()
        // The isolated bootstrap is suspended before super.onPause and the bridge is paused after
        // it. paused is set last and updateInternals then drops the inset handling.
        webAuthManager?.suspendIsolatedBootstrap()
        super.onPause()
        webAuthBridge?.onPause()
        AuthLog.endSection()
        paused = true
        updateInternals()
    }

    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        super.onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment)
        // Only the flag is stored; it takes effect on the next updateInternals, for example from
        // onResume, onPause or the back-stack listener.
        this.focused = isPrimaryNavigationFragment
    }

    fun loadPage(reload: Boolean, action: Function0<*>): Boolean {
        // Returns false and skips the action when there is no WebView. A true result means the
        // load coroutine started, not that the page loaded.
        if (activeWebView == null) return false
        loadJob?.cancel()
        // Runs in the view's lifecycle scope, so destroying the view cancels the load.
        // Main.immediate starts it without waiting for a dispatch.
        loadJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            loadPageCoroutine(reload) { action.invoke() }
        }
        return true
    }

    override fun onSslError(handler: SslErrorHandler, error: SslError) {
        AuthLog.logVerbose("NewLoginFragment", "onReceivedSslError")
    }

    override fun onHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        AuthLog.logVerbose("NewLoginFragment", "onReceivedAuthRequest " + host)
    }

    /** RFWebViewClient(Compat) reports the client's onPageStarted as onPageCommitVisible(view, url). */
    override fun onPageCommitVisible(p0: WebView, url: String) {
        AuthLog.logVerbose("NewLoginFragment", "onPageStarted " + url)
        // A new page clears pageLoaded and hasError so that an error from an earlier page does not
        // block this one. The manager then gets the URL and the theme is refreshed.
        pageLoaded = false
        authViewModel.pageState.hasError = false
        webAuthManager?.setPageUrl(url)
        webAuthBridge?.refreshTheme()
        if (webAuthCallbacks != null) {
            // The script replaces navigator.credentials.get and create for publicKey requests. It
            // base64url-encodes the challenge and user id, posts JSON over __webauthn_interface__,
            // and resolves or rejects the waiting promise from the reply. Other requests go to the
            // saved originals, and isUserVerifyingPlatformAuthenticatorAvailable resolves to
            // false.
            evaluateScript(
                p0,
                "\n            var __webauthn_interface__,__webauthn_hooks__;!function(e){console.log(\"In the hook.\"),__webauthn_interface__.addEventListener(\"message\",function e(n){var r=JSON.parse(n.data),t=r[2];\"get\"===t?o(r):\"create\"===t?u(r):console.log(\"Incorrect response format for reply\")});var n=null,r=null,t=null,a=null;function o(e){if(null!==n&&null!==t){if(\"success\"!=e[0]){var r=t;n=null,t=null,r(new DOMException(e[1],\"NotAllowedError\"));return}var a=i(e[1]),o=n;n=null,t=null,o(a)}}function l(e){var n=e.length%4;return Uint8Array.from(atob(e.replace(/-/g,\"+\").replace(/_/g,\"/\").padEnd(e.length+(0===n?0:4-n),\"=\")),function(e){return e.charCodeAt(0)}).buffer}function s(e){return btoa(Array.from(new Uint8Array(e),function(e){return String.fromCharCode(e)}).join(\"\")).replace(/\\+/g,\"-\").replace(/\\//g,\"_\").replace(/=+$/,\"\")}function u(e){if(null===r||null===a){console.log(\"Here: \"+r+\" and reject: \"+a);return}if(console.log(\"Output back: \"+e),\"success\"!=e[0]){var n=a;r=null,a=null,n(new DOMException(e[1],\"NotAllowedError\"));return}var t=i(e[1]),o=r;r=null,a=null,o(t)}function i(e){return console.log(\"Here is the response from credential manager: \"+e),e.rawId=l(e.rawId),e.response.clientDataJSON=l(e.response.clientDataJSON),e.response.hasOwnProperty(\"attestationObject\")&&(e.response.attestationObject=l(e.response.attestationObject)),e.response.hasOwnProperty(\"authenticatorData\")&&(e.response.authenticatorData=l(e.response.authenticatorData)),e.response.hasOwnProperty(\"signature\")&&(e.response.signature=l(e.response.signature)),e.response.hasOwnProperty(\"userHandle\")&&(e.response.userHandle=l(e.response.userHandle)),e.getClientExtensionResults=function e(){return{}},e}e.create=function n(t){if(!(\"publicKey\"in t))return e.originalCreateFunction(t);var o=new Promise(function(e,n){r=e,a=n}),l=t.publicKey;if(l.hasOwnProperty(\"challenge\")){var u=s(l.challenge);l.challenge=u}if(l.hasOwnProperty(\"user\")&&l.user.hasOwnProperty(\"id\")){var i=s(l.user.id);l.user.id=i}var c=JSON.stringify({type:\"create\",request:l});return __webauthn_interface__.postMessage(c),o},e.get=function r(a){if(!(\"publicKey\"in a))return e.originalGetFunction(a);var o=new Promise(function(e,r){n=e,t=r}),l=a.publicKey;if(l.hasOwnProperty(\"challenge\")){var u=s(l.challenge);l.challenge=u}var i=JSON.stringify({type:\"get\",request:l});return __webauthn_interface__.postMessage(i),o},e.onReplyGet=o,e.CM_base64url_decode=l,e.CM_base64url_encode=s,e.onReplyCreate=u}(__webauthn_hooks__||(__webauthn_hooks__={})),__webauthn_hooks__.originalGetFunction=navigator.credentials.get,__webauthn_hooks__.originalCreateFunction=navigator.credentials.create,navigator.credentials.get=__webauthn_hooks__.get,navigator.credentials.create=__webauthn_hooks__.create,window.PublicKeyCredential=function(){},window.PublicKeyCredential.isUserVerifyingPlatformAuthenticatorAvailable=function(){return Promise.resolve(!1)};\n        ",
                null
            )
        }
    }

    /** RFWebViewClient(Compat) reports the client's onPageFinished as onPageVisible(view, url). */
    override fun onPageVisible(p0: WebView, url: String) {
        AuthLog.logVerbose("NewLoginFragment", "onPageFinished " + url)
        val pageState = authViewModel.pageState
        // Nothing happens for non-auth URLs or for a load that reported an error on an auth URL.
        if (pageState.hasError || !RoboFormUrls.isAuthUrl(url)) return
        pageLoaded = true
        webAuthManager?.setPageUrl(url)
        // The form filler script is skipped while browser callbacks are restricted, as FormFiller.injectContentScript does.
        if (!BrowserCallbacksHelper.isRestricted()) {
            evaluateScript(p0, FormFiller.bootstrapScript, ScriptResultCallback(0))
        }
        // A pending SSO URL wins over the biometric flow and clears biometricPending, so only one
        // of them runs for a page.
        val ssoUrl = pendingSsoUrl
        if (ssoUrl != null) {
            biometricPending = false
            if (!pageLoaded) return
            pendingSsoUrl = null
            hideWebView()
            // JSONObject.quote wraps the URL in double quotes and escapes quotes and backslashes,
            // so the value stays one string literal inside the script.
            val quoted = JSONObject.quote(ssoUrl)
            // The script goes to activeWebView rather than p0, and the step is skipped if there is
            // no WebView.
            val wv = activeWebView ?: return
            evaluateScript(wv, "window.RfContinueSso($quoted);", null)
            return
        }
        if (biometricPending) {
            biometricPending = false
            // The hosting activity's class name is stored before the log-in starts; it is an empty
            // string when the fragment is detached.
            val activityName = activity?.javaClass?.name ?: ""
            Preferences.sharedPreferences.edit().putString("PREF_CALLED_URL_ACTIVITY", activityName).apply()
            evaluateScript(p0, "console.log(\"WebView ready\");", ScriptResultCallback(0))
            lifecycleScope.launch(Dispatchers.Main) {
                // Starts the log-in flow in the freshly loaded auth page.
                onPageFinishedCoroutine(p0)
            }
        }
    }

    companion object {
        // Walks the visible fragments from the top of the stack down into child managers.
        @JvmStatic
        fun findTopFragment(fragmentManager: FragmentManager?): Fragment? {
            // Takes the last fragment that is both visible and resumed, then descends into its
            // children. For example, with [A, B] where B is resumed and B's child C is resumed,
            // the result is C; if B has no qualifying child, the result is B. It returns null for
            // a null manager or when no fragment qualifies.
            val fragments = fragmentManager?.fragments ?: return null
            val top = fragments.lastOrNull { it.isVisible && it.isResumed } ?: return null
            return findTopFragment(top.childFragmentManager) ?: top
        }

        /**
         * The bridge-mode switches appear only in debug builds; in other builds the menu entry and
         * all three mode items are hidden.
         */
        @JvmStatic
        fun updateBridgeModeMenu(fragment: NewLoginFragment, menu: Menu, mode: BrowserBridgeMode?) {
            val isDebug = App.isDebug()
            menu.findItem(R.id.changeBridgeMode)?.isVisible = isDebug
            fragment.updateBridgeModeItem(menu, R.id.bridgeModeIsolatedWorld, BrowserBridgeMode.ISOLATED_WORLD, mode, isDebug)
            fragment.updateBridgeModeItem(menu, R.id.bridgeModeWebMessageListener, BrowserBridgeMode.WEB_MESSAGE_LISTENER, mode, isDebug)
            fragment.updateBridgeModeItem(menu, R.id.bridgeModeLegacyJsInterface, BrowserBridgeMode.LEGACY_JS_INTERFACE, mode, isDebug)
        }

        /**
         * Without a provider, the callback receives the string "null" at once, as if the script
         * had evaluated to null, and nothing runs. If evaluateJavascript throws, the error is
         * reported and the callback is never called.
         */
        @JvmStatic
        fun evaluateScript(wv: WebView, script: String, callback: ValueCallback<String>?) {
            if (!WebViewLoader.providerState.isAvailable()) {
                callback?.onReceiveValue("null")
                return
            }
            try { wv.evaluateJavascript(script, callback) } catch (t: Throwable) { WebViewLoader.reportError(t) }
        }
    }
}
