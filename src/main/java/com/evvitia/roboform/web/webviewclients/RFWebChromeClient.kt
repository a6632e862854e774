/*
 * Connects the browser's WebView to the host screen through `callbacks`. It forwards page events
 * such as progress, title, favicon, console output and file picking. It shows its own dialogs for
 * JavaScript confirm, prompt and before-unload, and maps web media permission requests onto
 * Android runtime permissions. It also manages windows that scripts open. `onCreateWindow` checks
 * a rate policy, creates a child WebView and records it in `popupWindows`. That child either
 * appears at once as an overlay card over the page, or waits for its first URL: sign-in-like URLs
 * are shown in the overlay, and any other URL is sent to a new tab and the popup is destroyed.
 * `popupWindows`, `popupTimestamps` and `popupContainers` are shared by every popup path, and
 * `destroyPopup` is the single teardown that clears a popup from all of them.
 */
package com.evvitia.roboform.web.webviewclients

import android.content.Context
import android.drm.DrmManagerClient
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.os.Message
import android.os.SystemClock
import android.text.InputType
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.PopupPolicy
import com.evvitia.roboform.web.RFWebView
import dev.tornelor.common.contextprovider.AndroidContext
import unnamed.DebugLog
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import unnamed.DialogWindowHelper
import com.evvitia.roboform.permission.PermissionManager
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap
import com.evvitia.roboform.R
import androidx.appcompat.app.AlertDialog

/**
 * The three loading views and the parent layout go only to the base class. `webView` is the main
 * page view: it is the anchor for popup overlays, the thread for permission work, and the view
 * that gets focus back when a popup closes.
 */
class RFWebChromeClient(private val callbacks: WebViewCallbacks,
                        private val debug: Boolean,
                        standardLoadingView: View,
                        webParentLayout: ViewGroup,
                        customLoadingView: View?,
                        private val webView: RFWebView
) : BaseWebChromeClient(standardLoadingView, webParentLayout, customLoadingView, webView) {

    /**
     * Weak-keyed set of live popup WebViews, so an entry disappears once its WebView is garbage
     * collected. Membership is what tells shared callbacks that an event came from a popup and not
     * from the main page.
     */
    private val popupWindows = Collections.newSetFromMap(WeakHashMap<WebView, Boolean>())
    /**
     * `elapsedRealtime` values in milliseconds for popups that actually opened, oldest first.
     * Pruning keeps only the last 30 seconds, and the remaining count is passed to `PopupPolicy`
     * as the recent-popup count.
     */
    private val popupTimestamps = ArrayDeque<Long>()
    /**
     * Maps each attached popup to the dimmed root view built by `createPopupLayout`, so teardown
     * removes the whole overlay and not just the WebView.
     */
    private val popupContainers = WeakHashMap<WebView, View>()

    /**
     * A `window.close()` from a tracked popup tears that popup down. Otherwise the host may close
     * a tab that a page created, and only if it declines does the base class handle the close.
     */
    override fun onCloseWindow(view: WebView) {
        if (debug) DebugLog.trace()
        if (popupWindows.contains(view)) {
            destroyPopup(view)
            return
        }
        if (callbacks.closeWebCreatedTab()) {
            RfLogger.debug("WEB_POPUP_TAB_DEBUG", "closed web-created tab from window.close")
            return
        }
        super.onCloseWindow(view)
    }

    /**
     * Older console overload. Any non-null text containing "Error:" is logged as an error, with
     * the first line as the summary and the full text wrapped in `TypeScriptException`. Other text
     * is logged only in debug mode, and every non-null message is passed on to the host.
     */
    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String) {
        if (debug) DebugLog.trace()
        if (message == null) return

        if (message.contains("Error:")) {
            RfLogger.error("RFWebChromeClient:RF_WEB_CHROME_CLIENT", message.substringBefore("\n"), TypeScriptException(message))
        } else {
            if (debug) RfLogger.debug("RFWebChromeClient:RF_WEB_CHROME_CLIENT", "onConsoleMessage2: $message line: $lineNumber source id: $sourceID")
        }
        callbacks.handleConsoleMessage(message)
    }

    /**
     * Returns false to refuse the window, in which case the page gets no new window. It returns
     * true only after the new WebView has been handed to the engine. A dialog window is attached
     * as an overlay at once. A normal window stays detached until its first URL decides between
     * the overlay and a new tab.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        if (debug) {
            DebugLog.trace()
            RfLogger.debug(
                "RFWebChromeClient:RF_WEB_CHROME_CLIENT",
                "onCreateWindow: ${view.url}:$isDialog:$isUserGesture:$resultMsg",
            )
        }

        // Without a `WebViewTransport` there is nowhere to deliver the new WebView, so the request
        // is refused before anything is created.
        val transport = resultMsg.obj as? WebView.WebViewTransport ?: return false
        val now = SystemClock.elapsedRealtime()
        // Pruning must come first so the policy counts only recent opens. Example: with stored
        // times 1000, 20000 and 40000 and now = 45000, the first is 44000 ms old and is dropped,
        // so the policy sees a count of 2.
        prunePopupTimestamps(now)

        if (!PopupPolicy.isAllowed(isUserGesture, popupWindows.isNotEmpty(), popupTimestamps.size)) {
            RfLogger.warning("RFWebChromeClient:RF_WEB_CHROME_CLIENT", "Blocked JS window by popup policy")
            return false
        }

        val popupWebView = WebView(view.context ?: webView.context)

        // The popup is tracked before any attach attempt, so that `destroyPopup` can untrack it if
        // attaching fails.
        popupWindows.add(popupWebView)
        webView.registerPopupWebView(popupWebView)
        // Popups share this chrome client, which is why the title, progress, icon and close
        // handlers check `popupWindows` first.
        popupWebView.webChromeClient = this
        if (isDialog) {
            popupWebView.webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                @Suppress("DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return RfWebViewClientHelper.shouldOverrideUrl(view, url, callbacks)
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return RfWebViewClientHelper.shouldOverrideUrl(view, request.url.toString(), callbacks)
                }
            }

            // Attaching fails only when no container view is found. The half-built popup is then
            // torn down and the window request is refused.
            if (!attachPopup(popupWebView)) {
                destroyPopup(popupWebView)
                return false
            }

            RfLogger.debug(
                "WEB_POPUP_TAB_DEBUG",
                "open popup as attached dialog source=${view.url} isDialog=$isDialog",
            )

            // The transport must be filled before `sendToTarget`. Sending the message is what
            // makes WebView load the requested page into `popupWebView`, so both clients have to
            // be set before this point.
            transport.webView = popupWebView
            resultMsg.sendToTarget()

            // A timestamp is stored only on success, so refused requests never count toward the
            // policy's rate limit.
            popupTimestamps.addLast(now)
            return true
        }

        // Per-popup flags shared by the client closure below. Once `oauthFlag` is set, every later
        // navigation loads inside the overlay. Once `tabModeFlag` is set, the URL has already been
        // handed off and further loads are blocked.
        var oauthFlag = false
        var tabModeFlag = false

        popupWebView.webViewClient = object : android.webkit.WebViewClient() {
            // Loads that start without going through `shouldOverrideUrlLoading` are routed through
            // the same decision. The base call is skipped when the URL was taken over.
            override fun onPageStarted(v: WebView, url: String, favicon: Bitmap?) {
                if (handlePopupUrl(url)) return
                super.onPageStarted(v, url, favicon)
            }

            override fun shouldOverrideUrlLoading(v: WebView, request: WebResourceRequest): Boolean {
                return handlePopupUrl(request.url.toString())
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(v: WebView, url: String): Boolean {
                return handlePopupUrl(url)
            }

            // Auth pages stay in the attached popup, anything else is opened as a tab
            private fun handlePopupUrl(url: String?): Boolean {
                // Returning false lets the popup load the URL, and returning true blocks it. Blank
                // URLs load as they are, so the decision waits for a real address.
                if (url.isNullOrBlank()) return false
                if (oauthFlag) return false
                if (tabModeFlag) return true

                // A sign-in-like URL switches the popup to overlay mode permanently. If no
                // container exists, the popup is destroyed and the load is blocked.
                if (isOAuthUrl(url)) {
                    oauthFlag = true
                    val isAttached = attachPopup(popupWebView)
                    if (!isAttached) {
                        destroyPopup(popupWebView)
                        return true
                    }
                    RfLogger.debug(
                        "WEB_POPUP_TAB_DEBUG",
                        "keep auth popup attached source=${view.url} target=$url",
                    )
                    return false
                }

                // The flag is set before handing off, so any further navigation events from this
                // popup are blocked and do not open a second tab.
                tabModeFlag = true
                RfLogger.debug("WEB_POPUP_TAB_DEBUG", "open popup as tab source=${view.url} target=$url isDialog=$isDialog")
                // If the shared URL helper takes the URL, no tab is opened and the popup is simply
                // destroyed. Otherwise the host opens the tab, and its success value becomes the
                // return value.
                val handled = RfWebViewClientHelper.shouldOverrideUrl(popupWebView, url, callbacks)
                if (handled) {
                    destroyPopup(popupWebView)
                    return true
                }
                val success = callbacks.openInNewTab(url)
                destroyPopup(popupWebView)
                return success
            }
        }

        // A non-dialog popup is delivered unattached and invisible; `handlePopupUrl` attaches it
        // or disposes of it later.
        transport.webView = popupWebView
        resultMsg.sendToTarget()

        popupTimestamps.addLast(now)
        return true
    }

    override fun onExceededDatabaseQuota(url: String, databaseIdentifier: String, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
        if (debug) DebugLog.trace()
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        if (debug) DebugLog.trace()
        super.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        if (debug) DebugLog.trace()
        // Geolocation is always refused. The third argument asks WebView to retain that refusal
        // for this origin, so the prompt does not repeat.
        callback.invoke(origin, false, true)
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        if (debug) DebugLog.trace()
        super.onHideCustomView()
    }

    /**
     * The host decides. Its return value tells WebView whether the host will settle `result`
     * itself or whether WebView should fall back to default handling.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (debug) RfLogger.debug("RFWebChromeClient:jsallert", message)
        return callbacks.showJsAlert(url, message, result)
    }

    /**
     * "Leave" confirms the navigation, while "Stay" or dismissing the dialog cancels it, so
     * `result` is settled on every path out of the dialog. If building or showing the dialog
     * throws, false lets WebView handle the event itself.
     */
    override fun onJsBeforeUnload(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (debug) {
            DebugLog.trace()
            RfLogger.debug("RFWebChromeClient:RF_WEB_CHROME_CLIENT", "onJsBeforeUnload: ${view.url}:$url:$message")
        }

        try {
            val builder = AlertDialog.Builder(ContextThemeWrapper(view.context, Preferences.alertDialogTheme))
            builder.setMessage(message)
            builder.setPositiveButton(R.string.leave_this_page) { _, _ -> result.confirm() }
            builder.setNegativeButton(R.string.stay_on_this_page) { _, _ -> result.cancel() }
            builder.setOnCancelListener { result.cancel() }
            builder.create()
            val dialog = builder.show()
            DialogWindowHelper.fixWindow(dialog.window)
            return true
        } catch (e: Throwable) {
            RfLogger.exception("RFWebChromeClient", e)
        }

        return false
    }

    /**
     * Works like the before-unload dialog: the cancel listener settles `result` when the dialog is
     * dismissed by back or by an outside tap, and a failure returns false so WebView uses its
     * default.
     */
    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (debug) DebugLog.trace()

        try {
            val builder = AlertDialog.Builder(ContextThemeWrapper(view.context, Preferences.alertDialogTheme))
            builder.setMessage(message)
            builder.setPositiveButton(R.string.confirm) { _, _ -> result.confirm() }
            builder.setOnCancelListener { result.cancel() }
            builder.setNegativeButton(R.string.cancel) { _, _ -> result.cancel() }
            builder.create()
            val dialog = builder.show()
            DialogWindowHelper.fixWindow(dialog.window)
            return true
        } catch (e: Throwable) {
            RfLogger.exception("RFWebChromeClient", e)
        }
        return false
    }

    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
        if (debug) {
            DebugLog.trace()
            RfLogger.debug("RFWebChromeClient:RF_WEB_CHROME_CLIENT", "onJsPrompt: ${view.url}:$url:$message")
        }

        try {
            // The input starts with the page's default value, and confirming sends whatever text
            // is in the box at that moment.
            val textInputView = EditText(view.context)
            textInputView.inputType = InputType.TYPE_CLASS_TEXT
            textInputView.setText(defaultValue)

            val builder = AlertDialog.Builder(ContextThemeWrapper(view.context, Preferences.alertDialogTheme))
            builder.setView(textInputView)
            builder.setMessage(message)
            builder.setPositiveButton(R.string.confirm) { _, _ -> result.confirm(textInputView.text.toString()) }
            builder.setOnCancelListener { result.cancel() }
            builder.setNegativeButton(R.string.cancel) { _, _ -> result.cancel() }
            builder.create()
            val dialog = builder.show()
            DialogWindowHelper.fixWindow(dialog.window)
            return true
        } catch (e: Throwable) {
            RfLogger.exception("RFWebChromeClient", e)
        }
        return false
    }

    override fun onJsTimeout(): Boolean {
        if (debug) RfLogger.debug("RFWebChromeClient:jstimeout", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!timeout!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
        // Returning false lets the long-running script keep executing instead of interrupting it.
        return false
    }

    /**
     * Work runs via `post` on the main view's thread. Web resource names that are already allowed
     * go into `granted`, and missing Android permissions go into `forRequest`. Example: a request
     * for video and audio where only the camera is granted gives granted = {video} and forRequest
     * = {RECORD_AUDIO}. Resources other than the four listed are ignored and never granted.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        if (debug) RfLogger.debug("RFWebChromeClient:onPermissionRequest", "${request?.resources?.toList()} ${request?.origin} ")
        if (request == null) return
        val resources = request.resources ?: return
        webView.post {
            val granted = mutableSetOf<String>()
            val forRequest = mutableSetOf<String>()
            for (index in resources.indices) {
                when (resources[index]) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        if ((ContextCompat.checkSelfPermission(webView.context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                            granted.add(resources[index])
                        } else {
                            forRequest.add(android.Manifest.permission.CAMERA)
                        }
                    }

                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        if ((ContextCompat.checkSelfPermission(webView.context, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                            granted.add(resources[index])
                        } else {
                            forRequest.add(android.Manifest.permission.RECORD_AUDIO)
                        }
                    }

                    // MIDI sysex needs no Android permission, so it is granted whenever it is
                    // asked for.
                    PermissionRequest.RESOURCE_MIDI_SYSEX -> {
                        granted.add(resources[index])
                    }

                    // `continue` skips granting when the device reports no DRM schemes or engines.
                    // If the check itself throws, execution falls through and the resource is
                    // granted.
                    PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> {
                        try {
                            // skip PROTECTED_MEDIA_ID when the device reports no DRM support
                            if (Build.VERSION.SDK_INT >= 30) {
                                if (MediaDrm.getSupportedCryptoSchemes().isEmpty()) {
                                    continue
                                }
                            } else {
                                val availableDrmEngines: Array<String> = DrmManagerClient(AndroidContext.activity ?: AndroidContext.o()).getAvailableDrmEngines()
                                if (availableDrmEngines.isEmpty()) {
                                    continue
                                }
                            }
                        } catch (ignore: Throwable) {
                        }
                        granted.add(resources[index])
                    }
                }
            }
            // Every path ends with exactly one `grant` or `deny` on the request. An empty set
            // means deny, because `grant` is given only non-empty arrays.
            if (forRequest.isNotEmpty()) {
                try {
                    // Both outcome callbacks run this same re-check. It re-reads both camera and
                    // microphone, so either can be added to `granted` after the system dialog,
                    // whichever one was requested.
                    val onPermissionResult = {
                        if ((ContextCompat.checkSelfPermission(webView.context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                            granted.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                        }
                        if ((ContextCompat.checkSelfPermission(webView.context, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                            granted.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                        }
                        if (debug) RfLogger.debug("RFWebChromeClient:onPermissionRequest", "granted = $granted")
                        try {
                            if (granted.isNotEmpty()) request.grant(granted.toTypedArray())
                            else request.deny()
                        } catch (e: Throwable) {
                            RfLogger.exception("RFWebChromeClient:onPermissionRequest", e)
                        }
                    }
                    // 12345 is the permission request code
                    // The activity's own permission manager hears the system's answer.
                    val activity = webView.currentActivity ?: throw IllegalStateException()
                    ((activity as? ProtectedFragmentsActivity)?.permissionLauncher ?: PermissionManager(activity)).requestPermission(
                        12345,
                        forRequest.toTypedArray(),
                        {
                            onPermissionResult()
                        },
                        {
                            onPermissionResult()
                        }
                    )
                } catch (e: Throwable) {
                    // Fallback when the runtime request cannot be started: the page gets what was
                    // already granted, or a denial.
                    RfLogger.exception("RFWebChromeClient:onPermissionRequest", e)
                    if (debug) RfLogger.debug("RFWebChromeClient:onPermissionRequest", "granted = $granted")
                    if (granted.isNotEmpty()) request.grant(granted.toTypedArray())
                    else request.deny()
                }
            } else {
                if (debug) RfLogger.debug("RFWebChromeClient:onPermissionRequest", "granted = $granted")
                if (granted.isNotEmpty()) request.grant(granted.toTypedArray())
                else request.deny()
            }
        }
    }

    /**
     * Builds the same set of permitted resources as `onPermissionRequest`, without prompting for
     * anything, and only logs it in debug mode. Nothing is granted to or denied on the cancelled
     * request.
     */
    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        if (debug) RfLogger.warning("RFWebChromeClient:onPermissionRequestCanceled", "${request?.resources?.toList()} ${request?.origin} ")
        if (request == null) return
        val resources = request.resources ?: return
        webView.post {
            val granted = mutableSetOf<String>()
            for (index in resources.indices) {
                when (resources[index]) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        if ((ContextCompat.checkSelfPermission(webView.context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                            granted.add(resources[index])
                        }
                    }

                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        if ((ContextCompat.checkSelfPermission(webView.context, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                            granted.add(resources[index])
                        }
                    }

                    PermissionRequest.RESOURCE_MIDI_SYSEX -> {
                        granted.add(resources[index])
                    }

                    PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> {
                        try {
                            // skip PROTECTED_MEDIA_ID when the device reports no DRM support
                            if (Build.VERSION.SDK_INT >= 30) {
                                if (MediaDrm.getSupportedCryptoSchemes().isEmpty()) {
                                    continue
                                }
                            } else {
                                val availableDrmEngines: Array<String> = DrmManagerClient(AndroidContext.activity ?: AndroidContext.o()).getAvailableDrmEngines()
                                if (availableDrmEngines.isEmpty()) {
                                    continue
                                }
                            }
                        } catch (ignore: Throwable) {
                        }
                        granted.add(resources[index])
                    }
                }
            }

            if (debug) RfLogger.debug("RFWebChromeClient:onPermissionRequestCanceled", "granted = $granted")
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (debug) RfLogger.debug("RFWebChromeClient:progress", "$newProgress% ${view.url}")
        // Popup progress is not sent to the host, so the page's progress indicator reflects only
        // the main view. The icon and title handlers below filter popups the same way.
        if (view !in popupWindows) callbacks.setLoadProgress(newProgress)
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        super.onReceivedIcon(view, icon)
        if (view !in popupWindows) callbacks.setFavicon(icon)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        if (debug) {
            DebugLog.trace()
            RfLogger.debug("RFWebChromeClient:RF_WEB_CHROME_CLIENT", "title: $title")
        }
        if (view !in popupWindows) callbacks.setTitle(title)
    }

    override fun onReceivedTouchIconUrl(view: WebView, url: String, precomposed: Boolean) {
        if (debug) DebugLog.trace()
        super.onReceivedTouchIconUrl(view, url, precomposed)
    }

    override fun onRequestFocus(view: WebView) {
        if (debug) DebugLog.trace()
        super.onRequestFocus(view)
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (debug) DebugLog.trace()
        super.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(webView: WebView,
                                   filePathCallback: ValueCallback<Array<Uri>>,
                                   fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Always returns true. Under WebView's contract this means `filePathCallback` must be
        // invoked later, and that duty passes to the host together with the callback.
        callbacks.showFileChooser(filePathCallback, fileChooserParams)
        return true
    }

    /**
     * Newer overload. ERROR-level messages are logged as warnings. Other messages containing
     * "Error:" are logged as errors with a `TypeScriptException`, and the rest are logged only in
     * debug mode. Returning true marks the message as handled, so WebView does not log it on its
     * own.
     */
    override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
        if (cm.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            RfLogger.warning(
                "RFWebChromeClient:RF_WEB_CHROME_CLIENT",
                "onConsoleMessage2: ${cm.message()} line: ${cm.lineNumber()} source id: ${cm.sourceId()}"
            )
        } else if (cm.message().contains("Error:")) {
            RfLogger.error("RFWebChromeClient:RF_WEB_CHROME_CLIENT", cm.message().substringBefore("\n"), TypeScriptException(cm.message()))
        } else if (debug) {
            RfLogger.debug(
                "RFWebChromeClient:RF_WEB_CHROME_CLIENT",
                "onConsoleMessage2: ${cm.message()} line: ${cm.lineNumber()} source id: ${cm.sourceId()}"
            )
        }
        callbacks.handleConsoleMessage(cm.message())
        return true
    }

    /**
     * Carries the full console text as the exception message, so the error log keeps the whole
     * message while its summary line shows only the first line.
     */
    class TypeScriptException : Exception {
        constructor()

        constructor(errorMessage: String?) : super(errorMessage)
    }

    /**
     * Returns false only when no container is found. The overlay is built and added only while the
     * popup has no parent, so repeat calls (for example one from each OAuth redirect path) just
     * bring the existing overlay to the front and focus the popup.
     */
    private fun attachPopup(popupWebView: WebView): Boolean {
        val container = findPopupContainer() ?: return false
        if (popupWebView.parent == null) {
            val layout = createPopupLayout(container, popupWebView)
            popupContainers[popupWebView] = layout
            container.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        popupContainers[popupWebView]?.bringToFront()
        popupWebView.requestFocus()
        return true
    }

    /**
     * Builds a full-size root with a translucent black scrim (alpha 112 of 255). The root is
     * clickable and focusable so touches do not reach the page beneath. Inside it sits a rounded
     * card holding a header row with a title and close button, and the popup WebView fills the
     * rest of the card.
     */
    private fun createPopupLayout(container: ViewGroup, popupWebView: WebView): View {
        val ctx = container.context
        val root = FrameLayout(ctx).apply {
            setBackgroundColor(Color.argb(112, 0, 0, 0))
            isClickable = true
            isFocusable = true
        }

        val popupCard = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                cornerRadius = ctx.toPx(18).toFloat()
                setColor(ctx.resolveThemeColor(android.R.attr.colorBackground, Color.WHITE))
            }
            elevation = ctx.toPx(12).toFloat()
            clipToOutline = true
        }

        val header = LinearLayout(ctx).apply {
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            setPadding(ctx.toPx(16), 0, ctx.toPx(8), 0)
        }

        val title = TextView(ctx).apply {
            setText(R.string.action_log_in)
            textSize = 16f
            setTextColor(ctx.resolveThemeColor(android.R.attr.textColorPrimary, Color.BLACK))
            maxLines = 1
        }

        val closeButton = ImageButton(ctx).apply {
            setImageResource(R.drawable.ic_close_search)
            background = null
            contentDescription = ctx.getString(R.string.close)
            // The close button goes through the same teardown as `window.close()`, so the popup is
            // also removed from the tracking set and the map.
            setOnClickListener {
                destroyPopup(popupWebView)
            }
        }

        // Zero width with weight 1 makes the title take whatever width the 48 dp close button
        // leaves.
        header.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(closeButton, LinearLayout.LayoutParams(ctx.toPx(48), ctx.toPx(48)))

        popupCard.addView(
            header,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ctx.toPx(52)
            )
        )
        // Zero height with weight 1 makes the WebView fill the card below the 52 dp header.
        popupCard.addView(
            popupWebView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        )

        val margin = ctx.toPx(16)
        root.addView(
            popupCard,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            ).apply {
                setMargins(margin, margin, margin, margin)
            }
        )

        return root
    }

    /**
     * Converts dp to pixels and truncates the result. Example: 18 dp at density 2.625 is 47.25,
     * which becomes 47 px.
     */
    private fun Context.toPx(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }

    /**
     * Returns the fallback when the theme lacks the attribute. An attribute that points to a
     * resource is read through `getColor`, and otherwise the resolved data value is used directly
     * as the color.
     */
    private fun Context.resolveThemeColor(attr: Int, fallbackColor: Int): Int {
        val value = TypedValue()
        if (!theme.resolveAttribute(attr, value, true)) return fallbackColor
        return if (value.resourceId != 0) getColor(value.resourceId) else value.data
    }

    /**
     * Walks up from the main view's parent, stopping when a parent is no longer a `View`. It
     * prefers the `FrameLayout` with id `webContainer` and otherwise remembers the nearest
     * `FrameLayout` it passed. If neither exists it falls back to the direct parent, but never a
     * `LinearLayout`, since a `LinearLayout` would place the overlay beside the page instead of on
     * top of it.
     */
    private fun findPopupContainer(): ViewGroup? {
        var anchorFallback: ViewGroup? = null
        var current = webView.parent
        while (current is View) {
            if (current is FrameLayout) {
                if (current.id == R.id.webContainer) {
                    return current
                }
                if (anchorFallback == null) {
                    anchorFallback = current
                }
            }
            current = current.parent
        }
        anchorFallback?.let { return it }

        val parent = webView.parent
        return (parent as? ViewGroup)?.takeIf { it !is LinearLayout }
    }

    /**
     * Untracks the popup first, so `popupWindows` no longer lists it while teardown runs. The
     * steps then stop loading, detach both clients so no further events arrive here, remove the
     * view, destroy the WebView and return focus to the main page.
     */
    private fun destroyPopup(popupWebView: WebView) {
        popupWindows.remove(popupWebView)
        val layout = popupContainers.remove(popupWebView)

        // Best-effort cleanup: each step logs its own failure and the rest still run
        runCatching { popupWebView.stopLoading() }
            .onFailure { RfLogger.exception("RFWebChromeClient:RF_WEB_CHROME_CLIENT", it) }
        runCatching { popupWebView.webChromeClient = null }
            .onFailure { RfLogger.exception("RFWebChromeClient:RF_WEB_CHROME_CLIENT", it) }
        runCatching { popupWebView.webViewClient = android.webkit.WebViewClient() }
            .onFailure { RfLogger.exception("RFWebChromeClient:RF_WEB_CHROME_CLIENT", it) }
        runCatching {
            // Removing the overlay root takes the card and the WebView with it. A popup that was
            // never attached has no root in the map, so its own parent, if it has one, is used
            // instead.
            if (layout?.parent is ViewGroup) {
                (layout?.parent as ViewGroup).removeView(layout)
            } else if (popupWebView.parent is ViewGroup) {
                (popupWebView.parent as ViewGroup).removeView(popupWebView)
            }
        }.onFailure { RfLogger.exception("RFWebChromeClient:RF_WEB_CHROME_CLIENT", it) }
        // The WebView is destroyed only after it has left the view hierarchy, which is the order
        // WebView expects for `destroy`.
        runCatching { popupWebView.destroy() }
            .onFailure { RfLogger.exception("RFWebChromeClient:RF_WEB_CHROME_CLIENT", it) }

        runCatching { webView.requestFocus() }
            .onFailure { RfLogger.exception("RFWebChromeClient:RF_WEB_CHROME_CLIENT", it) }
    }

    /**
     * Destroys whichever popup the weak set yields first, because the set keeps no opening order.
     * It returns false when no popup is tracked.
     */
    fun closeLastPopup(): Boolean {
        val popupWebView = popupWindows.firstOrNull() ?: return false
        destroyPopup(popupWebView)
        return true
    }

    // Drops timestamps of popups opened more than 30 seconds ago
    private fun prunePopupTimestamps(now: Long) {
        // The comparison is strict, so an entry exactly 30000 ms old is kept.
        while (popupTimestamps.isNotEmpty() &&
            now - popupTimestamps.peekFirst()!! > 30000L
        ) {
            popupTimestamps.removeFirst()
        }
    }

    companion object {
        /**
         * Treats an http or https URL as sign-in when a path segment is oauth, oauth2, openid or
         * saml, ignoring case, or when the last segment is "authorize". It also matches when the
         * query has `client_id` together with `redirect_uri`, `response_type` or `code_challenge`.
         * Examples: a path /oauth2/v1/token matches, and a query with only `client_id` does not.
         */
        private fun isOAuthUrl(url: String): Boolean {
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
            val scheme = uri.scheme?.lowercase()
            if (scheme != "http" && scheme != "https") return false

            val segments = uri.pathSegments.map { it.lowercase() }
            if (segments.any {
                    it == "oauth" ||
                        it == "oauth2" ||
                        it == "openid" ||
                        it == "saml"
                }
            ) {
                return true
            }
            if (segments.lastOrNull() == "authorize") return true

            // A failure reading the query names yields an empty set, so the URL simply does not
            // match on its query.
            val queryKeys = runCatching { uri.queryParameterNames.map { it.lowercase() }.toSet() }.getOrNull().orEmpty()
            val hasClientId = queryKeys.contains("client_id")
            val hasFlowField = queryKeys.contains("redirect_uri") || queryKeys.contains("response_type")
            val hasPkceField = queryKeys.contains("code_challenge")

            return hasClientId && (hasFlowField || hasPkceField)
        }
    }
}
