/*
 * Sets up the login fragment's auth WebView and puts it on screen, running every step inside the
 * fragment's scope through apply. First it checks the WebView provider: if the provider is
 * unusable, or reading authWebView throws, it may show a blocking engine-update dialog once and
 * then stops without attaching anything. Otherwise it applies settings, the passkey listener, a
 * WebViewClient chosen by provider package and major version, the chrome client, the bridge
 * manager, a document-start script and the user agent. It then launches NewLoginWebViewStartBlock,
 * sets up the toolbar and menu, and moves the WebView into webViewContainer. Along the way it
 * writes webAuthCallbacks, webAuthManager and orientationScriptHandler back onto the fragment.
 */
package com.evvitia.roboform.setup.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.coroutineScope
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.evvitia.roboform.compatibility.WebViewMethods
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.setup.webauth.NewAuthBridgeManager
import com.evvitia.roboform.setup.webauth.PasskeyMessageListener
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.WebUtils
import com.evvitia.roboform.web.WebViewEngineUpdatePrompt
import com.evvitia.roboform.web.RoboFormFeatureFlags
import com.evvitia.roboform.web.formfiller.FormFiller
import com.evvitia.roboform.web.webviewclients.RFWebViewClient
import com.evvitia.roboform.web.webviewclients.RFWebViewClientCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StartPageChromeClient
import unnamed.DebugLog
import unnamed.PasskeyDomains
import unnamed.RfLog
import unnamed.WebViewEngineUpdateDialog
import unnamed.WebViewLoader
import unnamed.WebViewPackages

/**
 * Configures the auth WebView (settings, passkey listener, clients, bridges,
 * user agent), then attaches it to the fragment layout.
 */
internal class NewLoginViewSetupBlock(
        private val fragment: NewLoginFragment
) {
    suspend fun run(scope: CoroutineScope) {
        fragment.apply {
            DebugLog.beginTrace()

            // Without a usable WebView only the blocking engine prompt is shown
            if (!WebViewLoader.providerState.isAvailable()) {
                // An unavailable provider that does not need an update gets no dialog and falls
                // straight through to the return below.
                if (WebViewLoader.providerState.needsUpdate()) {
                    val host = activity as ProtectedFragmentsActivity?
                    if (host != null && !WebViewEngineUpdatePrompt.promptShown &&
                        !host.isFinishing && !host.isDestroyed
                    ) {
                        // The flag lives on a shared object and is set before the dialog is shown,
                        // so any later run in the same process skips the prompt, including the
                        // identical branch in the catch below.
                        WebViewEngineUpdatePrompt.promptShown = true
                        val dialog = WebViewEngineUpdateDialog()
                        dialog.arguments = Bundle().apply {
                            // These arguments mark the dialog as blocking, for a non-Chrome
                            // engine, with no provider package name.
                            putBoolean("arg_is_chrome_engine", false)
                            putString("arg_web_view_package_name", null)
                            putBoolean("arg_blocking", true)
                        }
                        host.showDialogFragment(dialog)
                    }
                }
                // Returning here leaves the container and the progress bar as they were and skips
                // updateLoadingState.
                return
            }

            // =========================
            // Create AuthWebView safely
            // =========================
            val wv: WebView = try {
                // Reading authWebView can throw. Any Throwable is caught, passed to
                // WebViewLoader.handleLoadFailure and logged, then treated the same way as a
                // provider that needs updating.
                authWebView
            } catch (t: Throwable) {
                WebViewLoader.handleLoadFailure(t)
                RfLog.logError("NewLoginFragment", "Failed to initialize auth WebView", t)
                if (WebViewLoader.providerState.needsUpdate()) {
                    val host = activity as ProtectedFragmentsActivity?
                    if (host != null && !WebViewEngineUpdatePrompt.promptShown &&
                        !host.isFinishing && !host.isDestroyed
                    ) {
                        WebViewEngineUpdatePrompt.promptShown = true
                        val dialog = WebViewEngineUpdateDialog()
                        dialog.arguments = Bundle().apply {
                            putBoolean("arg_is_chrome_engine", false)
                            putString("arg_web_view_package_name", null)
                            putBoolean("arg_blocking", true)
                        }
                        host.showDialogFragment(dialog)
                    }
                }
                // Each failure path ends here, so none of the setup below runs on a WebView that
                // could not be obtained.
                return
            }

            // Keep background transparent
            wv.setBackgroundColor(Color.TRANSPARENT)

            // Enable WebAuthn/passkeys when the WebView supports them.
            if (RoboFormFeatureFlags.isBridgeFeatureEnabled("WEB_AUTHENTICATION")) {
                // Web authentication is set through androidx.webkit's settings only where the
                // WebView reports the feature; the served androidx.webkit (1.4.0) has no such
                // setting, so an unsupported WebView is left as it is.
                val webAuthnEnabled = webViewFeatureSupported("WEB_AUTHENTICATION")
                // This only probes and logs whether the WebView reports WEB_AUTHENTICATION; no
                // setting is changed by the result.
                RfLog.log(12, "NewLoginFragment", "getWebAuthenticationSupport result: $webAuthnEnabled")
            } else {
                // This message is logged when the WEB_AUTHENTICATION feature flag is off, not
                // after probing the WebView.
                RfLog.log(12, "NewLoginFragment", "WebView does not support passkeys.")
            }

            if (RoboFormFeatureFlags.isBridgeFeatureEnabled("WEB_MESSAGE_LISTENER")) {
                // The listener runs its work on the fragment's lifecycle scope. The two lambdas
                // only log the request type when a passkey request starts and the success value
                // when it finishes.
                val passkeyMessageListener = PasskeyMessageListener(
                    lifecycle.coroutineScope,
                    deferredInit.value as com.evvitia.roboform.setup.webauth.CredentialManagerHandler,
                    { type -> RfLog.log(12, "NewLoginFragment", "passkey request: $type") },
                    { success -> RfLog.log(12, "NewLoginFragment", "passkey request done: $success") }
                )
                try {
                    // Clearing any listener already registered under this name first means a
                    // repeated setup of the same WebView ends up with one listener for that
                    // JavaScript object.
                    WebViewCompat.removeWebMessageListener(authWebView, "__webauthn_interface__")
                    WebViewCompat.addWebMessageListener(
                        authWebView,
                        "__webauthn_interface__",
                        buildSet {
                            PasskeyDomains.domains.forEach { domain ->
                                add("https://$domain")
                                add("https://*.$domain")
                            }
                            add("https://local.example")
                        },
                        passkeyMessageListener
                    )
                } catch (t: Throwable) {
                    WebViewLoader.reportError(t)
                    RfLog.logError("NewLoginFragment", "Failed to register passkey WebMessage listener", t)
                    webAuthCallbacks = null
                }
                webAuthCallbacks = passkeyMessageListener
            }

            // Notify the WebView callback about the new WebView
            webViewCallback?.onWebViewCreated(wv)

            /* ------------ 1. WEB-VIEW OPTIONS ------------ */
            // Enable Chrome DevTools in debug mode
            WebView.setWebContentsDebuggingEnabled(App.isDebug())
            // JavaScript and script-opened windows are on, while file and content URL access are
            // all off.
            wv.settings.apply {
                mediaPlaybackRequiresUserGesture = false
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                // With multiple windows supported, window.open requests go to the WebChromeClient
                // set further down instead of replacing the current page.
                setSupportMultipleWindows(true)

                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                allowFileAccess = false
                allowContentAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }

            // enableMultiTouch is looked up by reflection. On WebViews without that method, the
            // exception is swallowed and setup continues.
            try {
                val enableMultiTouch = wv.javaClass.getMethod("enableMultiTouch")
                enableMultiTouch.invoke(wv)
            } catch (ignored: Exception) {
            }
            WebViewMethods.invokeMethod(wv, "enableMultiTouchTextRelow")
            WebViewMethods.invokeMethod(wv, "setIsCacheDrawBitmap")

            wv.isVerticalScrollBarEnabled = false
            wv.isHorizontalScrollBarEnabled = false

            wv.overScrollMode = View.OVER_SCROLL_NEVER

            wv.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

            wv.settings.defaultTextEncodingName = "utf-8"

            // The renderer keeps important priority even while the WebView is not visible, because
            // waivedWhenNotVisible is false.
            wv.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false)
            if (RoboFormFeatureFlags.isBridgeFeatureEnabled("SAFE_BROWSING_ENABLE")) {
                wv.settings.setSafeBrowsingEnabled(true)
            }
            if (RoboFormFeatureFlags.isBridgeFeatureEnabled("OFF_SCREEN_PRERASTER")) {
                wv.settings.setOffscreenPreRaster(true)
            }

            wv.settings.databaseEnabled = true
            // An https page in this WebView never loads http subresources.
            wv.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            try {
                // Provider availability is checked again before CookieManager.getInstance is
                // called. Any failure is reported and logged rather than ending setup. Third-party
                // cookies are refused for this WebView only.
                if (WebViewLoader.providerState.isAvailable()) {
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptThirdPartyCookies(wv, false)
                }
            } catch (t: Throwable) {
                WebViewLoader.reportError(t)
                RfLog.logError("NewLoginFragment", "Failed to configure auth WebView cookies", t)
            }

            DebugLog.d("NewLoginFragment", "authWebView.settings cacheMode=${wv.settings.cacheMode} " +
                    "domStorage=${wv.settings.domStorageEnabled} database=${wv.settings.databaseEnabled} " +
                    "allowFile=${wv.settings.allowFileAccess} allowContent=${wv.settings.allowContentAccess} " +
                    "mixedContent=${wv.settings.mixedContentMode} thirdPartyCookies=false")

            /* ---------------- WebViewClient selection ---------------- */
            wv.webViewClient = if (WebViewLoader.providerState.isAvailable()) {
                try {
                    // getCurrentWebViewPackage returns null when the provider cannot be
                    // identified. In that case the legacy RFWebViewClient is used.
                    val compat = WebViewCompat.getCurrentWebViewPackage(requireActivity())
                    if (compat == null) {
                        DebugLog.d("NewLoginFragment", "Using LocalRFWebViewClient for an unidentified provider")
                        RFWebViewClient(this)
                    } else {
                        val providerPackage = compat.packageName
                        val packageFamily = providerPackage in WebViewPackages.chromePackages

                        // Chrome-family providers below major version 73 keep the legacy client
                        val useModernImpl = if (packageFamily) {
                            // A null versionName becomes an empty string. That string has no dot,
                            // so the major version is 0 and the legacy client is chosen.
                            val versionString = compat.versionName ?: ""
                            try {
                                val versionMajor =
                                    if (versionString.contains(".")) {
                                        // The major version is the text before the first dot. For
                                        // example, "72.0.3626.105" gives 72, which is below 73, so
                                        // the legacy client is used, while "73.0.1" selects the
                                        // compat client. A dotless value such as "73" counts as 0,
                                        // and a non-numeric prefix throws NumberFormatException,
                                        // which yields false.
                                        versionString.split("\\.".toRegex())
                                            .dropLastWhile { it.isEmpty() }
                                            .toTypedArray()[0].toInt()
                                    } else {
                                        0
                                    }
                                versionMajor >= 73
                            } catch (_: NumberFormatException) {
                                false
                            }
                        } else {
                            false
                        }

                        // A provider outside the Chrome package list always gets
                        // RFWebViewClientCompat, whatever its version.
                        if (useModernImpl || !packageFamily) {
                            DebugLog.d("NewLoginFragment", "Using LocalRFWebViewClientCompat implementation")
                            RFWebViewClientCompat(this)
                        } else {
                            DebugLog.d("NewLoginFragment", "Using LocalRFWebViewClient implementation")
                            RFWebViewClient(this)
                        }
                    }
                } catch (t: Throwable) {
                    // Any failure while identifying the provider is reported and falls back to the
                    // legacy client.
                    WebViewLoader.reportError(t)
                    RFWebViewClient(this)
                }
            } else {
                RFWebViewClient(this)
            }

            /* ---------------- WebChromeClient ---------------- */
            wv.webChromeClient = StartPageChromeClient(0, this)

            /* ---------------- Bridges ---------------- */
            val manager = NewAuthBridgeManager(
                wv,
                authViewModel.getBridge(),
                authViewModel.getStorage(),
                lifecycle.coroutineScope
            )
            // The bridge is registered before the page URL is passed on and before the manager is
            // stored on the fragment.
            manager.registerBridge()

            // Pass the current URL to the bridge
            val currentUrl = wv.url
            // url is preferred and originalUrl is the fallback; both can be null before the
            // WebView has loaded anything.
            manager.setPageUrl(currentUrl ?: wv.originalUrl)
            webAuthManager = manager

            /* ---------------- Orientation document-start script ---------------- */
            if (RoboFormFeatureFlags.isBridgeFeatureEnabled("DOCUMENT_START_SCRIPT")) {
                try {
                    // The rule "*" matches every origin, so the orientation script runs at
                    // document start on every page. The returned handler is kept on the fragment,
                    // where it can later be used to remove the script.
                    orientationScriptHandler = WebViewCompat.addDocumentStartJavaScript(
                        wv,
                        FormFiller.orientationScript,
                        setOf("*")
                    )
                } catch (t: Throwable) {
                    WebViewLoader.reportError(t)
                    RfLog.logError("NewLoginFragment", "Failed to register orientation document-start script", t)
                }
            }

            /* ---------------- Apply user agent ---------------- */
            DebugLog.beginTrace()
            if (!WebViewLoader.providerState.isAvailable()) {
                DebugLog.endTrace()
            } else {
                // The user agent is applied to activeWebView's settings, not to wv's. When
                // activeWebView is null, the user agent, viewport and overview settings are all
                // left unchanged.
                val userAgentSettings = activeWebView?.settings
                if (userAgentSettings != null) {
                    val userAgent = WebUtils.buildUserAgent(userAgentSettings.userAgentString, true)
                    DebugLog.d("NewLoginFragment", "set user agent:$userAgent")
                    try {
                        if (RoboFormFeatureFlags.isBridgeFeatureEnabled("USER_AGENT_METADATA")) {
                            // User-agent metadata is set only where the WebView reports the
                            // feature; the served androidx.webkit (1.4.0) has no metadata setting.
                            if (webViewFeatureSupported("USER_AGENT_METADATA")) {
                                // When the WebView reports USER_AGENT_METADATA, this only logs; no
                                // metadata is set.
                                RfLog.log(12, "NewLoginFragment", "user agent metadata: not settable")
                            }
                        }
                    } catch (t: Throwable) {
                        WebViewLoader.reportError(t)
                        RfLog.logThrowable("NewLoginFragment", t)
                    }
                    // The new user agent is applied after the metadata check, even when that check
                    // threw and was reported.
                    userAgentSettings.userAgentString = userAgent
                    // With useWideViewPort off, the page's viewport meta tag is ignored and the
                    // layout width follows the WebView's own width.
                    userAgentSettings.useWideViewPort = false
                    userAgentSettings.loadWithOverviewMode = false
                }
                DebugLog.endTrace()
            }

            /* ---------------- Follow-up work on the main dispatcher ---------------- */
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                // The start block runs in its own coroutine on the lifecycle scope, so it is
                // cancelled when the fragment's lifecycle is destroyed.
                NewLoginWebViewStartBlock(fragment).run(this)
            }
            // Suspending for one millisecond gives the main dispatcher a chance to start the
            // launched block before the toolbar and attach steps continue.
            delay(1)

            /* ---------------- Toolbar ---------------- */
            (activity as ProtectedFragmentsActivity?)?.supportActionBar?.let {
                // Both calls hide the Up affordance, leaving the login screen without a back arrow
                // in the action bar.
                it.setDisplayHomeAsUpEnabled(false)
                it.setHomeButtonEnabled(false)
            }
            (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setTitle(R.string.app_name)

            // Passing viewLifecycleOwner ties the menu provider to the view lifecycle, so it is
            // removed when the fragment's view is destroyed.
            requireActivity().addMenuProvider(NewLoginMenuProvider(this), viewLifecycleOwner)

            /* ---------------- Attach the WebView to the container ---------------- */
            val authView: View = authWebView
            // A View can have only one parent, so the WebView is detached from any previous
            // container first; otherwise addView below would throw.
            authView.parent?.let { (it as? ViewGroup)?.removeView(authView) }
            binding.webViewContainer.removeAllViews()
            binding.progressBar.visibility = View.GONE
            // Both -1 values are MATCH_PARENT, so the WebView fills the container.
            binding.webViewContainer.addView(authView, FrameLayout.LayoutParams(-1, -1))

            updateLoadingState(false, null)

            // This closes the trace opened at the start of run. The inner user-agent trace has
            // already been closed on both of its branches.
            DebugLog.endTrace()
        }
    }
}

/** Whether the WebView reports [feature]; a name the served androidx.webkit does not know counts as unsupported. */
private fun webViewFeatureSupported(feature: String): Boolean =
    runCatching { WebViewFeature.isFeatureSupported(feature) }.getOrDefault(false)
