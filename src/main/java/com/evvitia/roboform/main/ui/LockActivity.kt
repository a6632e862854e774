/*
 * LockActivity shows the lock screen and finishes once an unlock is done. showFragment reads the
 * stored account email on IO and passes it to showFragmentAccountCheck on Main, which picks the
 * lock fragment to show. Unlock signals come from onPasswordAccepted, the unlock check flow and
 * the base class. Each goes through onSecureProtectionDone, which starts at most one completion
 * job at a time; that job then finishes the activity or runs account recovery. SSO redirect URLs
 * arrive as intent extras and wait in pendingSsoData until they are handed once to the login
 * fragment. tearDownNewLoginFragment frees the login fragment's WebView and auth bridge, then puts
 * a new fragment with the same arguments in its place.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.util.setLayoutInCutout
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.webkit.WebViewCompat
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.permission.ServerLocalNetworkAccess
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LockOnExitController
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.secure.unlock.UnlockPostProcessor
import com.evvitia.roboform.setup.data.login.RfLogInResult
import com.evvitia.roboform.setup.data.login.RfoAccountAuthFlowType
import com.evvitia.roboform.setup.fragments.NewLoginFragment
import com.evvitia.roboform.setup.vm.NewLoginViewModel
import com.evvitia.roboform.setup.webauth.SsoExternalAuthForegroundService
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import androidx.webkit.WebViewFeature
import com.evvitia.roboform.AppCompanion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppWebViewClient
import unnamed.FragmentLifecycleObserver
import unnamed.PendingSsoData
import unnamed.NativeAccountRecovery
import com.evvitia.lib_util.util.logs.RfLogger as RfLog
import unnamed.ToolbarElevationBinding
import unnamed.WebViewLoader

class LockActivity : ProtectedFragmentsActivity() {
    /**
     * Holds the running finishAfterSuccessfulUnlock coroutine. onSecureProtectionDone checks it so
     * a second unlock signal cannot start a second completion while the first is still active.
     */
    var secureProtectionJob: Job? = null
    /**
     * Set when the first denial toast is shown, so later denied checks in this activity instance
     * stay silent.
     */
    private var localNetworkDeniedShown = false

    private lateinit var binding: ToolbarElevationBinding

    private val setupViewModel: NewLoginViewModel by viewModels()
    val permissionViewModel: ServerLocalNetworkAccess by viewModels()

    /**
     * Holds an SSO redirect URL from the moment an intent brings it until
     * consumePendingSsoRedirect passes it to the login fragment.
     */
    private val pendingSsoData = PendingSsoData()

    /**
     * The last showFragment launch. onResume reads it so it does not start a second account check
     * while one is still running.
     */
    private var showFragmentJob: Job? = null

    override fun onSecureProtectionDone() {
        // While UnlockPostProcessor reports it is processing, the signal is dropped, not queued. A
        // null or completed job lets a new completion start.
        if (!UnlockPostProcessor.isProcessing()) {
            val job = secureProtectionJob
            if (job == null || !job.isActive) {
                secureProtectionJob = lifecycleScope.launch {
                    finishAfterSuccessfulUnlock()
                }
            }
        }
    }

    /**
     * The base completion and clearing the lock state come first. A connected account then
     * finishes (an air account after starting recovery), back to the screen that asked for the
     * unlock. Only when not connected does it go on to recovery with a finish that depends on the
     * result.
     */
    private suspend fun finishAfterSuccessfulUnlock() {
        super.onSecureProtectionDone()
        updateLockState(false)
        val isAirAccount = isSsoAccount()
        // The recovery runs on the app-wide scope, so calling finish on the next line does not
        // cancel it the way lifecycleScope work would be cancelled.
        if (!Preferences.isNotConnected() && isAirAccount) {
            App.appScope.launch {
                NativeAccountRecovery.tryRecover(this@LockActivity, "LockActivity", false, true)
            }
            finish()
            return
        }
        if (!Preferences.isNotConnected()) {
            finish()
            return
        }
        // Only the not-connected case gets here. The recovery result decides whether the activity
        // closes.
        completeSecureProtection(isAirAccount)
    }

    private fun completeSecureProtection(isAirAccount: Boolean) {
        // Recovery runs on IO and its result is read back on Main. When it returns false, the
        // activity stays open on the lock screen. Because the work is tied to lifecycleScope,
        // destroying the activity cancels it.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val recovered = withContext(Dispatchers.IO) {
                NativeAccountRecovery.tryRecover(this@LockActivity, "LockActivity", true, isAirAccount)
            }
            if (recovered) {
                finish()
            }
        }
    }

    /** An account that signs in through SSO (the WebView auth) has no master password to unlock with. */
    private suspend fun isSsoAccount(): Boolean =
            RFlib.isLoginMethodTypeSSO(RFlib.getRFOAccountEmail(SibErrorInfo()))

    /** The lock fragments call this once RFlib has accepted the master password: the unlock is done. */
    fun onPasswordAccepted(password: String) {
        // The password goes no further than this point. Password unlocks share the same guarded
        // path as the other unlock signals.
        onSecureProtectionDone()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        var currentIntent = intent
        // When the new intent carries SSO data, its extras are merged into the activity's current
        // intent object. This keeps launch extras such as BUNDLE_FLOW. Without SSO data, the new
        // intent replaces the old one whole.
        if (intent.hasExtra(EXTRA_SSO_DATA)) {
            // Keep the original extras and add the SSO redirect data to them
            val extras = this.intent
            extras.putExtras(intent)
            currentIntent = extras
        }
        setIntent(currentIntent)
        consumeSsoDataFromIntent(currentIntent)
        // A redirect is handed over now only if the login fragment is already in the fragment
        // manager. Otherwise it stays in pendingSsoData.
        val lastShowedFragment =
                supportFragmentManager.findFragmentByTag(NEW_LOGIN_FRAGMENT_TAG) as? NewLoginFragment
        lastShowedFragment?.let { consumePendingSsoRedirect(it) }
    }

    companion object {
        const val BUNDLE_FLOW = "LockActivity.bundle.BUNDLE_FLOW"
        const val BUNDLE_NETWORK = "LockActivity.bundle.BUNDLE_NETWORK"
        private const val EXTRA_SSO_DATA = "SSO_DATA"
        private const val NEW_LOGIN_FRAGMENT_TAG = "NewLoginFragment"
        private const val LOCK_PASSWORD_FRAGMENT_TAG = "LockPasswordFragment"
        /**
         * True from onStart until onDestroy, not onStop. As a companion field it is shared by
         * every LockActivity instance.
         */
        var isActivityStarted = false
    }

    internal fun runAfterRaspCheck(result: RfLogInResult) {
        // Main.immediate runs the result handling at once if the callback already comes in on the
        // main thread.
        val onChecked: () -> Unit = {
            lifecycleScope.launch(Dispatchers.Main.immediate) { newLoginResultCoroutine(result) }
        }
        // With a raspManager present, the login result is processed only from the root check
        // callback. Without one, it is processed straight away.
        val rasp = raspManager
        if (rasp != null) {
            rasp.checkIsRooted(onChecked)
            return
        }
        onChecked()
    }

    private suspend fun ensureServerNetworkAccess(): Boolean {
        val serverAddress = Preferences.everywhereServerAddress
        // A server address is passed only when a specified everywhere server is turned on. For
        // example, with the switch off, null is passed even if an address is stored.
        val address = if (Preferences.useSpecifiedEverywhereServer) {
            serverAddress
        } else {
            null
        }
        val granted = permissionViewModel.checkServerAccess(this, address, false)
        if (!granted && !localNetworkDeniedShown) {
            localNetworkDeniedShown = true
            Toast.makeText(
                    this,
                    getString(
                            R.string.local_network_access_denied,
                            Preferences.everywhereServerAddress ?: ""
                    ),
                    Toast.LENGTH_LONG
            ).show()
        }
        return granted
    }

    /** Persists login result data to preferences and reloads restriction policies. */
    suspend fun saveLoginResult(result: RfLogInResult) {
        // The account id and token are stored before traceUserId runs, and the auth flags are
        // cleared before the policies are reloaded.
        DataStoreHelper.setAccountId(this, result.accountId)
        DataStoreHelper.setLoginToken(this, result.loginToken)
        DataStoreHelper.setNeedCheckCredentials(this, false)

        AppCompanion.traceUserId()

        DataStoreHelper.setNeedAuth(this, false)
        DataStoreHelper.setNeedCheckConnect(this, false)

        restrictionManagerInParent.loadPolicies()
        RFlib.isLoginMethodTypeSSO(result.accountId, SibErrorInfo())
    }

    /**
     * Clears the pending data before handing it to the login fragment, so each redirect is handed
     * over only once. The fragment continues the SSO sign-in with it once its auth page is loaded.
     */
    private fun consumePendingSsoRedirect(newLoginFragment: NewLoginFragment) {
        val ssoData = pendingSsoData.data
        if (ssoData != null) {
            pendingSsoData.data = null
            newLoginFragment.pendingSsoUrl = ssoData
        }
    }

    fun showLocalCheckMessage(message: String) {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(this@LockActivity, message, Toast.LENGTH_LONG).show()
        }
    }

    private fun consumeSsoDataFromIntent(currentIntent: Intent?) {
        val ssoData = currentIntent?.getStringExtra(EXTRA_SSO_DATA)
        // Only a string that SsoExternalAuthForegroundService accepts as an SSO auth URL is taken.
        // Removing the extra stops a later read of the same intent from taking it again.
        if (ssoData != null && SsoExternalAuthForegroundService.isSsoAuthUrl(ssoData)) {
            pendingSsoData.data = ssoData
            currentIntent?.removeExtra(EXTRA_SSO_DATA)
            SsoExternalAuthForegroundService.stopSsoForegroundProtection(applicationContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permission request observation starts before any fragment is shown.
        permissionViewModel.observeRequests(this, this)
        // A redirect already in the launch intent is stored before the content and fragments are
        // set up.
        consumeSsoDataFromIntent(intent)
        binding = DataBindingUtil.setContentView(this, R.layout.a_lock)
        setToolbar(binding.toolbarBinding.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbarBinding.toolbar
        ) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
            )
            // The top and sides are padded for system bars and the display cutout, and the bottom
            // padding is zero. The insets are returned unconsumed, so child views still get them.
            view.setPadding(insets.left, insets.top, insets.right, 0)
            windowInsets
        }
        invalidateActionBar()
        setLayoutInCutout(true)
        LockTimer.updateLockTimer()

        // false means only fragments directly in this manager are observed, not their child
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleObserver(2, this), false)

        setupViewModel.localCheckEvent.observe(this) { showLocalCheckMessage(it) }
        // The auth page's result (its SaveRfLogInResult call) is saved here.
        val logInResultHandler = UiEventHandler(0, this)
        setupViewModel.logInResultLive.observe(this) { logInResultHandler.invoke(it) }
        observeUnlockCheckResult()
        // Kept so that onResume, which runs right after onCreate, sees the job still active and
        // does not start it again.
        showFragmentJob = showFragment()
    }

    override fun onStart() {
        super.onStart()
        isActivityStarted = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isActivityStarted = false
    }

    override fun getLogTag(): String = "LockActivity"

    override fun handleKeyEvent(
            keyCode: Int,
            event: KeyEvent
    ): Boolean {
        // Back is always consumed, so it never closes the screen by default. Only when
        // showExitConfirmation returns true is RoboForm marked closed and the finish action
        // broadcast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Preferences.showExitConfirmation(this)) {
                LockOnExitController.onRoboFormClosed(false)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent("com.evvitia.roboform.action_finish"))
            }
            return true
        }
        // Any other key is reported as not handled.
        return false
    }

    override fun onResume() {
        super.onResume()
        // A null job counts as inactive.
        val isJobActive = showFragmentJob?.isActive ?: false
        if (!isJobActive) {
            // Show the Lock fragment again only if none of the current fragments is visible
            if (supportFragmentManager.fragments.none { it.isVisible }) {
                showFragmentJob = showFragment()
            }
        }
    }

    /** Shows the Lock the account check picks (showFragmentAccountCheck) for the stored account. */
    internal fun showFragment(): Job {
        // The account is read on IO. Fragment work and the access check then run on Main.
        return lifecycleScope.launch(Dispatchers.IO) {
            val email = RFlib.getRFOAccountEmail(SibErrorInfo())
            withContext(Dispatchers.Main) {
                showFragmentAccountCheck(email)
            }
        }
    }

    fun showLockPasswordFragment() {
        val fm = supportFragmentManager
        // An existing tagged instance is reused, so its state carries over.
        val fragment =
                fm.findFragmentByTag(LOCK_PASSWORD_FRAGMENT_TAG)
                        ?: LockPasswordFragment()
        fm.beginTransaction()
                .replace(R.id.container, fragment, LOCK_PASSWORD_FRAGMENT_TAG)
                .commit()
    }

    /** The flow whose value string is given ("signup-business" gives SignUpBusiness); null for null or unknown. */
    private fun flowTypeOf(value: String?): RfoAccountAuthFlowType? =
            RfoAccountAuthFlowType.values().firstOrNull { it.value == value }

    fun showNewLoginFragment(hasNetwork: Boolean) {
        val flowType = flowTypeOf(intent.getStringExtra(BUNDLE_FLOW))
        val fm = supportFragmentManager
        val fragment =
                fm.findFragmentByTag(NEW_LOGIN_FRAGMENT_TAG)
                        ?: NewLoginFragment().apply {
                            arguments = Bundle().apply {
                                putString(
                                        BUNDLE_FLOW,
                                        flowType?.value
                                )
                                putBoolean(
                                        BUNDLE_NETWORK,
                                        hasNetwork
                                )
                            }
                        }
        // After onSaveInstanceState, commit would throw. commitAllowingStateLoss still applies the
        // change, but it may be lost if the activity is restored.
        if (fm.isStateSaved) {
            fm.beginTransaction()
                    .replace(R.id.container, fragment, NEW_LOGIN_FRAGMENT_TAG)
                    .commitAllowingStateLoss()
        } else {
            fm.beginTransaction()
                    .replace(R.id.container, fragment, NEW_LOGIN_FRAGMENT_TAG)
                    .commit()
        }
    }

    /** Releases WebView, bridges and resets fragment to its initial state. */
    fun tearDownNewLoginFragment() {
        val fm = supportFragmentManager
        val existingFragment = fm.findFragmentByTag(NEW_LOGIN_FRAGMENT_TAG) as? NewLoginFragment
        val flowType = flowTypeOf(intent.getStringExtra(BUNDLE_FLOW))
        // The replacement keeps the network state the current fragment was shown with.
        val isNetworkError = existingFragment?.arguments?.getBoolean(BUNDLE_NETWORK, true) ?: true

        // Create replacement fragment
        val replacementFragment = NewLoginFragment().apply {
            arguments = Bundle().apply {
                putString(
                        BUNDLE_FLOW,
                        flowType?.value
                )
                putBoolean(
                        BUNDLE_NETWORK,
                        isNetworkError
                )
            }
        }

        // Tear down WebView and bridge resources
        if (existingFragment != null) {
            // The bridge, its callbacks and the session are released in turn. Each failure is
            // logged and swallowed so the teardown goes on.
            existingFragment.webAuthManager?.unregisterBridge()
            existingFragment.webAuthManager = null
            existingFragment.webAuthBridge?.let { bridge ->
                runCatching { bridge.unregisterCallbacks() }.exceptionOrNull()?.let {
                    RfLog.logException("NewLoginFragment", it)
                }
            }
            existingFragment.webAuthBridge = null
            runCatching { existingFragment.webAuthSession?.dispose() }.exceptionOrNull()?.let {
                RfLog.logException("NewLoginFragment", it)
            }
            existingFragment.webAuthSession = null

            // Prefers the WebView held by the view model. It obtains one only when the WebView
            // provider is available; on failure it reports the error and continues with null.
            val webView = existingFragment.authViewModel.getWebView()
                    ?: if (WebViewLoader.providerState.isAvailable()) {
                        runCatching { existingFragment.authWebView }
                                .onFailure {
                                    WebViewLoader.handleLoadFailure(it)
                                    RfLog.logError(
                                            "NewLoginFragment",
                                            "Failed to access auth WebView during bridge teardown",
                                            it
                                    )
                                }
                                .getOrNull()
                    } else {
                        null
                    }

            // The pending task can be removed from the WebView's queue only when both are present.
            // The field and the loading flag are cleared either way.
            val pendingTask = existingFragment.pendingWebViewTask
            if (pendingTask != null && webView != null) {
                webView.removeCallbacks(pendingTask)
            }
            existingFragment.pendingWebViewTask = null
            existingFragment.loadingFlag = false

            // The listener is removed only where the WebView supports it. The name must match the
            // one it was registered under.
            if (webView != null && WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                runCatching { WebViewCompat.removeWebMessageListener(webView, "__webauthn_interface__") }
                        .exceptionOrNull()?.let {
                            WebViewLoader.handleLoadFailure(it)
                            RfLog.logException("NewLoginFragment", it)
                        }
            }

            if (webView != null) {
                // The WebView is detached from the container and from any other parent before
                // destroy. Its clients are replaced with empty ones first, so no further callbacks
                // reach the old fragment.
                runCatching { existingFragment.binding.webViewContainer.removeView(webView) }
                        .exceptionOrNull()?.let {
                            RfLog.logException("NewLoginFragment", it)
                        }
                runCatching {
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    webView.stopLoading()
                    webView.webChromeClient = WebChromeClient()
                    webView.webViewClient = AppWebViewClient()
                    webView.destroy()
                }.exceptionOrNull()?.let {
                    RfLog.logException("NewLoginFragment", it)
                }
            }

            // Clears view model state so the destroyed WebView is not reused by the replacement
            // fragment.
            existingFragment.authViewModel.setWebView(null)
            existingFragment.authViewModel.setWebContext(null)
        }

        // Same commit rule as in showNewLoginFragment, so the replacement is applied even after
        // state has been saved.
        if (fm.isStateSaved) {
            fm.beginTransaction()
                    .replace(
                            R.id.container,
                            replacementFragment,
                            NEW_LOGIN_FRAGMENT_TAG
                    )
                    .commitAllowingStateLoss()
        } else {
            fm.beginTransaction()
                    .replace(
                            R.id.container,
                            replacementFragment,
                            NEW_LOGIN_FRAGMENT_TAG
                    )
                    .commit()
        }
    }

    private fun observeUnlockCheckResult() {
        lifecycleScope.launch {
            // Collects for as long as the activity scope lives. False values are ignored, and each
            // true goes through the duplicate guard in onSecureProtectionDone.
            setupViewModel.unlockCheckResult.collect { unlocked ->
                if (unlocked) {
                    onSecureProtectionDone()
                }
            }
        }
    }
}
