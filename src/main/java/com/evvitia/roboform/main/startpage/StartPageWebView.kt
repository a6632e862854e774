/*
 * Hosts the start page in a locked-down WebView and links it to the JS engine, the native bridge
 * manager and the bridge runtime. The view counts as active only when bind has run, it is attached
 * and resumed, it is not destroyed and its tab is the active one. While inactive, loads, script
 * evaluation and bridge registration are refused, and outgoing messages are queued. The queue
 * holds up to 32 messages until the page content has loaded, then flushes them in batches,
 * retrying every 50 ms when delivery is refused. Touches outside a passthrough region are
 * rewritten to drive nested scrolling in the parent. destroy tears down bridges, listeners and the
 * activity context in a fixed order.
 */
package com.evvitia.roboform.main.startpage

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.content.ContextCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ViewAccessibility
import unnamed.StartPageChromeClient
import unnamed.AppEvents
import unnamed.BridgeMessageListener
import unnamed.BridgeReplyProxyRegistry
import unnamed.BridgeRuntime
import bridgeconfig.BridgeRuntimeConfig
import unnamed.BrowserBridgeHost
import unnamed.BrowserBridgeManager
import unnamed.ContentBridgeHost
import unnamed.LegacyFillerBridge
import unnamed.LocalLogger
import unnamed.NestedScrollGestureCoordinator
import unnamed.PassthroughRegion
import unnamed.PendingMessage
import unnamed.RfLog
import unnamed.ScriptEvaluator
import unnamed.ScrollChangedEvent
import unnamed.ScrollStep
import unnamed.StartPageMessageTarget
import unnamed.StartPageUrls
import unnamed.UrlValidator
import unnamed.VisibleBoundsTracker
import unnamed.WebViewProfiles
import unnamed.BuildFlags

class StartPageWebView(context: MutableContextWrapper) :
    WebView(context), StartPageMessageTarget, BrowserBridgeHost, ContentBridgeHost, ScriptEvaluator {

    companion object {
        @JvmField
        val DEFAULT_ZERO: Int = 0
    }

    /**
     * Set only by bind; code below checks ::rfTab.isInitialized before use, because tabId and
     * isActive depend on it.
     */
    lateinit var rfTab: Tab
        private set

    lateinit var jsEngine: JSRoboFormEngine
        private set

    /**
     * Assigned in init only when the WebView provider is ready; otherwise it stays uninitialised.
     */
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    /**
     * Optional. Viewport changes, scroll events, resume and native request checks are forwarded to
     * it when present, and releaseNativeBridge sets it back to null.
     */
    var startPageNativeBridgeManager: StartPageNativeBridgeManager? = null

    // Normalized area of the view in which touches go straight to the page.
    var passthroughRegion: PassthroughRegion? = null

    /**
     * Tracks whether this view is registered with jsEngine as the tab's start page message target,
     * so that updateMessageTarget and destroy register and unregister at most once each.
     */
    var messageTargetRegistered: Boolean = false

    /**
     * Set once by destroy and never cleared; a second call to destroy returns immediately.
     */
    @Volatile
    private var destroyed = false

    /**
     * Random for each instance. isBridgeTokenValid accepts only this exact value, and the fallback
     * dispatch adds it to every message it sends to the page.
     */
    private val bridgeToken = UUID.randomUUID().toString()

    private val runtimeConfigInternal: BridgeRuntimeConfig by lazy { BridgeRuntimeConfig() }

    private val replyProxyRegistry = BridgeReplyProxyRegistry(0.toByte(), 3)

    /**
     * Created on first use. Its evaluation lambda calls super.evaluateJavascript, which skips this
     * class's override and its active and blank-page checks. The isActive lambda lets the runtime
     * ask whether the view is usable.
     */
    private val bridgeRuntime: BridgeRuntime by lazy {
        BridgeRuntime(
            this,
            { script: String, callback: ValueCallback<String>? -> super.evaluateJavascript(script, callback) },
            // The page's script world is ready: the content counts as loaded.
            { loadedCallback() },
            { },
            { isActive },
            { },
            { },
            runtimeConfigInternal,
            replyProxyRegistry,
        )
    }

    private val browserBridgeManager: BrowserBridgeManager by lazy { BrowserBridgeManager(this) }

    private val legacyFillerBridgeDelegate: LegacyFillerBridge by lazy { LegacyFillerBridge(this) }

    /**
     * Starts true, so the first onResume runs the full resume path. The setter reacts only to real
     * changes, and it reports them to jsEngine only after bind; before that, changes pass
     * silently.
     */
    @Volatile
    var paused = true
        private set(value) {
            if (field != value) {
                field = value
                if (::jsEngine.isInitialized) {
                    if (value) {
                        jsEngine.notifyStartPageWebViewPaused(tabId)
                    } else {
                        jsEngine.notifyStartPageWebViewResumed(tabId, url)
                    }
                }
            }
        }

    /**
     * Kept in a field so that destroy can remove the same instance from AppEvents.
     */
    private val themeChangeListener: () -> Unit = { applyThemeBackground(context) }

    /**
     * Messages waiting for an active view with loaded content. sendMessageToContentScript limits
     * the queue to 32 by dropping the oldest, and a refused batch goes back to the front in its
     * original order.
     */
    private val pendingMessages = ArrayDeque<PendingMessage>()

    /**
     * Cancelled in destroy; the SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val nestedScrollGestureCoordinator: NestedScrollGestureCoordinator by lazy {
        NestedScrollGestureCoordinator(context)
    }

    /**
     * Drives nested scrolling in the parent for the touches that onTouchEvent rewrites.
     */
    private val nestedScrollingHelper = NestedScrollingChildHelper(this).also {
        it.isNestedScrollingEnabled = true
    }

    /**
     * Passes visible bounds to the native bridge manager while the view is active, checking on
     * each pre-draw. Attach and detach add and remove its pre-draw listener, and several lifecycle
     * points clear lastBounds and post an invalidate so that a pre-draw follows.
     */
    private val visibleBoundsTracker = VisibleBoundsTracker(0).also { tracker ->
        tracker.view = this
        tracker.isEnabled = { isActive }
        tracker.onBoundsChanged = { bounds: Rect -> startPageNativeBridgeManager?.onViewportChanged(bounds) }
        tracker.rect = Rect()
        tracker.preDrawListener = ViewTreeObserver.OnPreDrawListener { tracker.onPreDraw() }
    }

    // Retries delivery of queued messages.
    private val flushRunnable = Runnable {
        // The flag is cleared first, so flushPendingMessages can schedule another retry if this
        // attempt is refused as well.
        flushScheduled = false
        flushPendingMessages()
    }

    private var flushScheduled = false
    /**
     * False from each load, reload or document start until loadedCallback runs; messages are
     * delivered only while it is true.
     */
    private var contentLoaded = false

    // Marks the content as loaded and sends the messages queued until then.
    private val loadedCallback = {
        contentLoaded = true
        inFlightUrl = null
        flushPendingMessages()
    }
    private var inFlightUrl: String? = null
    /**
     * Set true by bind and false by destroy; it is part of the bound check in isActive, onResume
     * and updateMessageTarget.
     */
    private var engineBound: Boolean = false
    /**
     * Decided on each ACTION_DOWN and kept for the rest of the gesture; while it is true, touches
     * skip the nested-scroll rewriting.
     */
    private var touchInRegion: Boolean = false
    private var velocityTracker: VelocityTracker? = null

    /**
     * While true, touches reach the page unchanged, as they do inside the passthrough region. Each
     * change resets touch state first, so a gesture in progress is never split between the two
     * modes. onPause always turns it off.
     */
    internal var pinnedReorderModeEnabled: Boolean = false
        set(value) {
            if (field == value) return
            resetTouchState()
            field = value
        }

    /**
     * Reading this property, or bridgeWorldMode below, creates the bridge runtime if it does not
     * exist yet.
     */
    val bridgeRuntimeConfig: BridgeRuntimeConfig
        get() = bridgeRuntime.state.config

    val bridgeWorldMode: BridgeWorldMode
        get() = bridgeRuntime.state.worldMode

    /**
     * Throws if read before bind, because rfTab is lateinit.
     */
    val tabId: Long
        get() = rfTab.tabId

    init {
        // The WebView provider may be missing or updating; WebView APIs would crash then.
        if (!BuildFlags.providerState.isReady()) {
            RfLog.write(12, "StartPageWebView", "initWebView skipped: provider state=${BuildFlags.providerState}")
        } else {
            contentDescription = context.getString(R.string.accessibility_start_page_web_content)
            ViewAccessibility.applyDescription(this, contentDescription)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // Debugging follows the app's debug flag; onResume sets it again each time it runs.
            WebView.setWebContentsDebuggingEnabled(App.isDebug())
            RfLog.info("StartPageWebView", "initWebView")
            accountLicenseInfoHelper = ComponentHolder.getComponent(context).accountLicenseInfoHelperProvider.get()
            // Keep start page cookies apart from the browsing tabs where profiles are supported.
            if (WebViewProfiles.isSupported()) {
                // If the profile cannot be set, the view keeps the default profile and its cookie
                // setting is left unchanged.
                if (!WebViewProfiles.setProfile(this, "rf_start_page")) {
                    RfLog.write(12, "StartPageWebView", "StartPage WebView uses the default profile")
                } else {
                    // On the dedicated profile, cookies are refused entirely.
                    WebViewProfiles.getCookieManager("rf_start_page")?.setAcceptCookie(false)
                }
            }
            LocalLogger.prepare()

            val webSettings = settings
            // JavaScript is on, but the page may not open windows automatically or use multiple
            // windows.
            webSettings.javaScriptEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = false
            webSettings.setSupportMultipleWindows(false)
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true

            disableWideViewport()
            webSettings.setSupportZoom(false)
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            try {
                // Looked up by name through reflection; if the method is missing or the call
                // fails, the exception is swallowed and nothing changes.
                val m = StartPageWebView::class.java.getMethod(
                    "setIsCacheDrawBitmap",
                    java.lang.Boolean.TYPE,
                )
                m.invoke(this, false)
            } catch (ignored: Exception) {
            }

            // *** Prevent LFI ***
            webSettings.allowFileAccess = false
            webSettings.allowContentAccess = false
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false

            webSettings.cacheMode = WebSettings.LOAD_DEFAULT

            // HIDE SCROLLBAR
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER

            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            webSettings.defaultTextEncodingName = "utf-8"
            // Mixed content is never allowed, so a secure page cannot load insecure resources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // Renderer priority stays IMPORTANT while the view is visible; the true argument lets
            // it drop when the view is not visible.
            setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, true)
            if (BuildFlags.providerState.isReady()) {
                // Third-party cookies are refused for this view, whichever profile is in use.
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, false)
            }

            // Safe browsing and offscreen pre-raster are applied only when the installed WebView
            // reports the feature.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
                webSettings.setSafeBrowsingEnabled(true)
            }

            if (WebViewFeature.isFeatureSupported(WebViewFeature.OFF_SCREEN_PRERASTER)) {
                webSettings.setOffscreenPreRaster(true)
            }

            webChromeClient = StartPageChromeClient(1, this)
            // The view's own nested scrolling is off; onTouchEvent drives the parent through
            // nestedScrollingHelper instead.
            isNestedScrollingEnabled = false
            // Registered only in this branch, and removed again in destroy.
            AppEvents.getInstance().themeChanges.addListener(themeChangeListener)
        }
    }

    override fun addMessageListener(name: String?, listener: BridgeMessageListener): Boolean =
        bridgeRuntime.addMessageListener(name, listener)

    /**
     * Goes through the override below, so it is subject to the provider, active and blank-page
     * checks, and it answers "null" when refused.
     */
    override fun evaluateScript(script: String, callback: ValueCallback<String>?) {
        evaluateJavascript(script, callback)
    }

    /**
     * A null, blank or different token is rejected; the check is exact string equality with this
     * instance's token.
     */
    override fun isBridgeTokenValid(token: String?): Boolean =
        token != null && !token.isBlank() && token == bridgeToken

    override fun getBridgeWebView(): WebView = this

    override fun getBrowserBridgeTag(): String = "StartPageWebView"

    override fun getSupportedBrowserBridgeInterfaces(): Set<String> = setOf("__RoboForm__")

    /**
     * Registration is refused while inactive, for example before bind or while paused; the refusal
     * is only logged.
     */
    override fun registerReplyProxy(name: String?, expectReply: Boolean?, listener: BridgeMessageListener) {
        if (!isActive) {
            LocalLogger.log("StartPageWebView", "Skip StartPage content reply proxy registration ".plus(describeState()))
            return
        }
        bridgeRuntime.replyProxies.register(name, expectReply, listener)
    }

    override fun removeMessageListener(name: String?, listener: BridgeMessageListener) {
        bridgeRuntime.removeMessageListener(name, listener)
    }

    override fun onLegacyFillerMessage(name: String?, json: String?) {
        legacyFillerBridgeDelegate.invoke(name, json)
    }

    // The view is usable for the bridge only while bound to the current tab, attached and resumed.
    val isActive: Boolean
        get() {
            val isDestroyed = destroyed
            val attached = isAttachedToWindow
            val contextBound = ::rfTab.isInitialized && ::jsEngine.isInitialized && engineBound
            val currentTab = ::rfTab.isInitialized && rfTab.isActiveTab()
            val isPaused = paused
            return !isDestroyed && attached && contextBound && currentTab && !isPaused
        }

    /**
     * Guard order: refuse while inactive, refuse while another load is under way, force file
     * access off, and accept only start page URLs. Only then is the URL marked in flight and the
     * content marked not loaded before WebView loads it.
     */
    override fun loadUrl(url: String) {
        if (!isActive) {
            LocalLogger.log("StartPageWebView", "Skip loadUrl for inactive WebView: ".plus(url))
            return
        }
        if (rejectIfLoading("loadUrl", url)) return
        settings.allowFileAccess = false // *** Critical! Prevent LFI ***

        // Only start page URLs may be loaded here.
        if (!StartPageUrls.isStartPageUrl(url)) {
            RfLog.write(12, "StartPageWebView", "Blocked non-start-page URL load: $url")
            // This stop acts only if a load is already in flight or progress is between 1 and 99.
            stopLoading()
            return
        }
        // inFlightUrl stays set until the content loads or stopLoading or destroy clears it, and
        // rejectIfLoading refuses new loads while it is set.
        inFlightUrl = url
        // Reset before the load starts, so messages sent during the load are queued instead of
        // reaching the old document.
        contentLoaded = false
        super.loadUrl(url)
    }

    /**
     * Same guards and state changes as loadUrl(String), with the headers passed through.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        if (!isActive) {
            LocalLogger.log("StartPageWebView", "Skip loadUrl with headers for inactive WebView: ".plus(url))
            return
        }
        if (rejectIfLoading("loadUrlWithHeaders", url)) return
        settings.allowFileAccess = false // *** Critical! Prevent LFI ***
        if (!StartPageUrls.isStartPageUrl(url)) {
            RfLog.write(12, "StartPageWebView", "Blocked non-start-page URL load with headers: $url")
            stopLoading()
            return
        }
        inFlightUrl = url
        contentLoaded = false
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun reload() {
        if (!isActive) {
            LocalLogger.log("StartPageWebView", "Skip reload for inactive WebView: ${url}")
            return
        }
        if (rejectIfLoading("reload", url)) return
        val currentUrl = url
        // When url is null the reload still goes ahead, but inFlightUrl and contentLoaded keep
        // their current values.
        if (currentUrl != null) {
            inFlightUrl = currentUrl
            contentLoaded = false
        }
        super.reload()
    }

    /**
     * updateMessageTarget runs here and again inside onResume. If the view was paused, only the
     * second call can register, because registration needs paused to be false. The final flush
     * sends queued messages once the view may be active.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val tracker = visibleBoundsTracker
        tracker.view.viewTreeObserver.addOnPreDrawListener(tracker.preDrawListener)
        tracker.lastBounds = null
        val view = tracker.view
        if (view.isAttachedToWindow) {
            view.postInvalidateOnAnimation()
        }
        updateMessageTarget()
        onResume()
        flushPendingMessages()
    }

    /**
     * Cleanup and onPause run before super, while the view is still attached; after detach,
     * isActive is false in any case.
     */
    override fun onDetachedFromWindow() {
        val tracker = visibleBoundsTracker
        tracker.view.viewTreeObserver.removeOnPreDrawListener(tracker.preDrawListener)
        tracker.lastBounds = null
        resetTouchState()
        onPause()
        super.onDetachedFromWindow()
    }

    /**
     * Touch state and reorder mode are reset on every call. The page script, bridge pause and
     * super.onPause run only when the view changes from resumed to paused.
     */
    override fun onPause() {
        resetTouchState()
        pinnedReorderModeEnabled = false
        if (!paused) {
            // Cancels a pending mobile layout observer on the page.
            if (!destroyed) {
                if (BuildFlags.providerState.isReady()) {
                    if (StartPageUrls.isStartPageUrl(url)) {
                        // Runs before paused is set and uses super.evaluateJavascript directly.
                        // With the device replaced by null, the script cancels any stored layout
                        // observer and then returns false without applying a layout.
                        super.evaluateJavascript(
                            """
        (function(device) {
            var key = '__rfStartPageMobileLayout';
            if (window[key]) window[key].cancel();
            if (device !== 'phone' && device !== 'tablet') return false;

            function apply() {
                // Like iOS, wait for the shared view, not just the HTML document.
                if (!document.querySelector('.start-page-view')) return false;
                document.querySelectorAll('.mobile-layout').forEach(function(layout) {
                    if (layout.getAttribute('data-mobile-device') !== device) {
                        layout.setAttribute('data-mobile-device', device);
                    }
                    layout.classList.toggle('mobile-phone-layout', device === 'phone');
                    layout.classList.toggle('mobile-tablet-layout', device === 'tablet');
                });
                return true;
            }
            if (apply()) return true;

            var observer = new MutationObserver(function() {
                if (apply()) cancel();
            });
            var pending = { cancel: cancel };
            function cancel() {
                observer.disconnect();
                window.removeEventListener('pagehide', cancel);
                if (window[key] === pending) delete window[key];
            }
            window[key] = pending;
            window.addEventListener('pagehide', cancel, { once: true });
            observer.observe(document, { childList: true, subtree: true });
            return false;
        })(__DEVICE__);
    """.replace("__DEVICE__", "null"),
                            null,
                        )
                    }
                }
            }
            // paused changes before the bridge lifecycle and runtime are paused, so jsEngine hears
            // of the pause through the setter first.
            paused = true
            val browserBridgeMgr = browserBridgeManager
            browserBridgeMgr.lifecycleCallbacks?.onPause(browserBridgeMgr.host)
            bridgeRuntime.pause()
            LocalLogger.log("StartPageWebView", "WebView onPause")
            super.onPause()
        }
    }

    /**
     * Does nothing when the provider is not ready. Only a paused view runs the resume steps. The
     * bridge lifecycle, reply proxies and runtime are woken, and queued messages flushed, only
     * once bind has run. The native bridge manager is resumed on every call that gets past the
     * provider check.
     */
    override fun onResume() {
        if (!BuildFlags.providerState.isReady()) return
        WebView.setWebContentsDebuggingEnabled(App.isDebug())
        if (paused) {
            paused = false
            LocalLogger.log("StartPageWebView", "WebView onResume")
            super.onResume()
            val tracker = visibleBoundsTracker
            tracker.lastBounds = null
            val view = tracker.view
            if (view.isAttachedToWindow) {
                view.postInvalidateOnAnimation()
            }
            updateMessageTarget()
            if (::rfTab.isInitialized && ::jsEngine.isInitialized && engineBound) {
                val browserBridgeMgr = browserBridgeManager
                browserBridgeMgr.lifecycleCallbacks?.onResume(browserBridgeMgr.host)

                val registry = bridgeRuntime.replyProxies
                synchronized(registry.lock) {
                    registry.suspended = false
                }
                bridgeRuntime.activate()

                flushPendingMessages()
            }
        }
        startPageNativeBridgeManager?.resume()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // No event is sent when the new position is the origin (0, 0); other events are posted, so
        // the manager receives them outside this callback.
        val event: ScrollChangedEvent? = ScrollChangedEvent().takeUnless { l == 0 && t == 0 }
        if (event != null) {
            post { startPageNativeBridgeManager?.onScrollChanged(event) }
        }
    }

    /**
     * With reorder mode off, touches outside the passthrough region are copied and fed to a
     * velocity tracker. They are then rewritten for nested scrolling before the WebView sees them.
     * Touches inside the region, or in reorder mode, reach the WebView unchanged, and the parent
     * is told not to intercept.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            resetTouchState()
            val region = passthroughRegion
            // The region is given in fractions of the view size, with half-open bounds. In a 1000
            // by 2000 view with the region's left at 0.2 and right at 0.8, a touch at x 500 gives
            // 0.5 and is inside, while x 800 gives exactly 0.8 and is outside. A zero width or
            // height always counts as outside.
            touchInRegion = if (region != null) {
                val x = event.x
                val y = event.y
                val viewWidth = width
                val viewHeight = height
                if (region.isValid() && viewWidth > 0 && viewHeight > 0) {
                    val relativeX = x / viewWidth
                    if (relativeX >= region.left && relativeX < region.right) {
                        val relativeY = y / viewHeight
                        relativeY >= region.top && relativeY < region.bottom
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }

        if (!pinnedReorderModeEnabled && !touchInRegion) {
            // Changes are made on a copy with offsetLocation, so the caller's event is not
            // altered; the copy is recycled before returning.
            val copy = MotionEvent.obtain(event)
            // One tracker covers the whole gesture. It is created by the first event and recycled
            // on ACTION_UP or by resetTouchState.
            val tracker = velocityTracker ?: VelocityTracker.obtain()
            tracker.addMovement(copy)
            velocityTracker = tracker

            val dispatch = when (copy.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    val coordinator = nestedScrollGestureCoordinator
                    val rawY = copy.rawY
                    // DOWN records the start position and clears any drag state left over from an
                    // earlier gesture.
                    coordinator.downY = rawY
                    coordinator.lastY = rawY
                    coordinator.remainder = 0f
                    coordinator.isDragging = false
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Velocity is computed in pixels per second, capped at the system's maximum
                    // fling velocity.
                    velocityTracker?.computeCurrentVelocity(
                        1000,
                        ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat(),
                    )
                    val yVelocity = velocityTracker?.yVelocity ?: 0f
                    val coordinator = nestedScrollGestureCoordinator
                    val rawY = copy.rawY
                    val downY = coordinator.downY
                    // A tap that never passed touch slop shifts the UP event back to where DOWN
                    // happened. For DOWN at raw y 500 and UP at 505, overscroll is -5, so the copy
                    // moves up 5 pixels.
                    val overscroll = if (!coordinator.isDragging && downY != null) downY - rawY else 0f
                    // Negated so that an upward swipe gives a positive fling in the scroll
                    // direction.
                    val flingVelocity = -yVelocity
                    // Only a real drag that is faster than the coordinator's minimum fling
                    // velocity is offered to the parent as a fling.
                    val flingOffset: Float? =
                        if (coordinator.isDragging &&
                            abs(flingVelocity) > coordinator.minFlingVelocity) flingVelocity
                            else null
                    coordinator.downY = null
                    coordinator.lastY = 0f
                    coordinator.remainder = 0f
                    coordinator.isDragging = false
                    copy.offsetLocation(0f, overscroll)
                    if (flingOffset != null) {
                        // The parent gets a pre-fling first; the consumed argument of the fling is
                        // true when the parent declined that pre-fling.
                        nestedScrollingHelper.dispatchNestedFling(0f, flingOffset,
                            !nestedScrollingHelper.dispatchNestedPreFling(0f, flingOffset))
                    }
                    nestedScrollingHelper.stopNestedScroll(0)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val coordinator = nestedScrollGestureCoordinator
                    val rawY = copy.rawY
                    val downY = coordinator.downY
                    val delta: ScrollStep? = if (downY != null) {
                        if (!coordinator.isDragging) {
                            // Nothing scrolls until the finger moves past touch slop. The first
                            // step then subtracts the slop. With a slop of 8, an upward move of
                            // 20.6 pixels gives 12.6, a step of 12, and a remainder of 0.6 for
                            // later.
                            val distance = downY - rawY
                            val slop = coordinator.touchSlop
                            if (!(abs(distance) <= slop)) {
                                coordinator.isDragging = true
                                coordinator.lastY = rawY
                                val adjusted = if (distance > 0f) distance - slop else distance + slop
                                val whole = adjusted.toInt()
                                coordinator.remainder = adjusted - whole
                                ScrollStep(whole, true)
                            } else {
                                null
                            }
                        } else {
                            // Later steps carry the fractional remainder forward. A remainder of
                            // 0.6 plus a move of 0.5 gives 1.1, a step of 1 and about 0.1 left
                            // over. A total below one whole pixel produces no step, and negative
                            // totals are truncated toward zero.
                            val total = coordinator.lastY - rawY + coordinator.remainder
                            coordinator.lastY = rawY
                            val whole = total.toInt()
                            coordinator.remainder = total - whole
                            if (whole != 0) ScrollStep(whole, false) else null
                        }
                    } else {
                        null
                    }
                    // Once dragging, MOVE events reach the WebView even without a whole-pixel
                    // step; before the slop is passed, they are withheld.
                    val hasDelta = delta != null || nestedScrollGestureCoordinator.isDragging
                    if (delta != null) {
                        if (delta.setNestedScrollTop) {
                            // The first step of a drag starts a vertical nested scroll with the
                            // parent.
                            nestedScrollingHelper.startNestedScroll(View.SCROLL_AXIS_VERTICAL, 0)
                        }
                        var nestedDelta = delta.dy
                        val offset = IntArray(2)
                        val consumed = IntArray(2)
                        // The parent may take part of the step first; the rest stays for this
                        // view, and the copy is shifted by how far the view moved on screen.
                        if (nestedScrollingHelper.dispatchNestedPreScroll(0, nestedDelta, consumed, offset, 0)) {
                            nestedDelta -= consumed[1]
                            copy.offsetLocation(0f, offset[1].toFloat())
                        }
                        // consumedY is the part of the step this view takes without scrolling
                        // above 0. At scrollY 30, a step of -50 gives a target of -20, which is
                        // clamped to 0, so consumedY is -30. unconsumedY stays -50, and the parent
                        // is told scrollY plus that, -20, as unconsumed.
                        val target = scrollY + nestedDelta
                        val consumedY = (if (target <= 0) 0 else target) - scrollY
                        val overflow = scrollY + nestedDelta
                        val unconsumedY = nestedDelta - (if (overflow > 0) overflow else 0)
                        if (nestedScrollingHelper.dispatchNestedScroll(0, consumedY, 0, scrollY + unconsumedY, offset, 0)) {
                            copy.offsetLocation(0f, offset[1].toFloat())
                        }
                    }
                    hasDelta
                }
                else -> {
                    // CANCEL ends the gesture and clears drag and tracker state; other actions,
                    // such as extra pointers, are passed through unchanged.
                    if (copy.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_CANCEL) {
                        resetTouchState()
                    }
                    true
                }
            }

            // When dispatch is false, the event is reported as handled without reaching the
            // WebView.
            val result = if (dispatch) super.onTouchEvent(copy) else true

            if (copy.actionMasked == MotionEvent.ACTION_UP) {
                velocityTracker?.recycle()
                velocityTracker = null
            }
            copy.recycle()
            return result
        }

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Region and reorder touches stop the parent from intercepting for the whole gesture;
            // the resetTouchState below lifts that on UP or CANCEL.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        val handled = super.onTouchEvent(event)
        if (event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL) {
            return handled
        }
        resetTouchState()
        return handled
    }

    /**
     * Scripts run only when the provider is ready, the view is active and the page is not blank.
     * In every other case the callback, if any, receives the string "null". A leading javascript:
     * prefix, in any letter case, is stripped, so javascript:foo() runs as foo().
     */
    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        if (!BuildFlags.providerState.isReady()) {
            resultCallback?.onReceiveValue("null")
            return
        }
        if (isActive && !UrlValidator.isBlankPage(url)) {
            super.evaluateJavascript(
                if (script.startsWith("javascript:", true)) script.substring(11) else script,
                resultCallback,
            )
            return
        }
        resultCallback?.onReceiveValue("null")
    }

    /**
     * Stops only while something is loading, either a tracked in-flight URL or WebView progress
     * from 1 to 99; otherwise the call is ignored. It clears inFlightUrl but leaves contentLoaded
     * unchanged.
     */
    override fun stopLoading() {
        if (inFlightUrl != null || progress in 1..99) {
            super.stopLoading()
            inFlightUrl = null
        }
    }

    /**
     * Order of teardown: cancel coroutines, touch state and the flush retry, then pause while
     * destroyed is still false so that onPause's page script can run. Next, stop loading, mark the
     * view destroyed, unregister it from the engine and cancel its start page requests. Finally,
     * detach it from the parent, return the context to the application, drop listeners and
     * bridges, and destroy the WebView.
     */
    override fun destroy() {
        if (destroyed) return
        coroutineScope.cancel(null)
        LocalLogger.log("StartPageWebView", "WebView destroy")
        resetTouchState()
        removeCallbacks(flushRunnable)
        flushScheduled = false

        onPause()
        try {
            // super is called directly, because the override stops only when a load is being
            // tracked.
            super.stopLoading()
        } catch (t: Throwable) {
            RfLog.warn("StartPageWebView", t)
        }
        destroyed = true

        if (messageTargetRegistered && ::jsEngine.isInitialized && ::rfTab.isInitialized) {
            jsEngine.unregisterStartPageMessageTarget(tabId, this)
            messageTargetRegistered = false
        } else {
            messageTargetRegistered = false
        }
        if (::jsEngine.isInitialized && ::rfTab.isInitialized) {
            jsEngine.cancelStartPageRequests(tabId, "start-page-webview-destroy")
        }
        setOnClickListener(null)

        try {
            (parent as? ViewGroup)?.removeView(this)
        } catch (t: Throwable) {
            RfLog.warn("StartPageWebView", t)
        }
        // Do not keep the activity alive through the reusable context wrapper.
        val wrapper = context as? MutableContextWrapper
        if (wrapper != null) {
            // Falls back to the wrapper's application context when App provides none.
            val appContext = App.appContext ?: context.applicationContext
            wrapper.setBaseContext(appContext)
        }
        removeAllViews()
        AppEvents.getInstance().themeChanges.removeListener(themeChangeListener)
        webChromeClient = null
        // A plain WebViewClient replaces any client set earlier.
        webViewClient = WebViewClient()
        engineBound = false
        inFlightUrl = null
        // Runs before the runtime's reply proxies are cleared, and also sets
        // startPageNativeBridgeManager to null.
        releaseNativeBridge("destroy")
        val bridge = bridgeRuntime
        bridge.replyProxies.clear()
        bridge.worldReadyWatcher.subscription.cancel()
        pendingMessages.clear()
        flushScheduled = false
        contentLoaded = false
        val browserBridgeMgr = browserBridgeManager
        browserBridgeMgr.lifecycleCallbacks?.onDestroy(browserBridgeMgr.host)
        browserBridgeMgr.lifecycleCallbacks = null
        browserBridgeMgr.attached = false
        // super.destroy comes last, after every bridge that could reach the WebView has been
        // detached.
        super.destroy()
    }

    /**
     * Without a manager the request is refused. An endpoint with no license requirement is allowed
     * without asking the manager; otherwise the manager decides for that requirement.
     */
    suspend fun allowStartPageNativeRequest(endpoint: String?): Boolean {
        val manager = startPageNativeBridgeManager ?: return false
        val requirement = StartPageLicensePolicy.requirementFor(endpoint) ?: return true
        return manager.allowNativeRequest(requirement)
    }

    /**
     * Sets the native background from the onboardingDialogs theme attribute, or white when the
     * attribute is missing, and mirrors it into the page. Only black is written, as #000000. Any
     * other colour writes an empty value, which removes the inline background so the page's own
     * CSS applies. Without a ready provider the page script is skipped, and any failure is only
     * logged.
     */
    fun applyThemeBackground(context: Context) {
        try {
            val value = TypedValue()
            val color = if (context.theme.resolveAttribute(R.attr.onboardingDialogs, value, true)) {
                ContextCompat.getColor(context, value.resourceId)
            } else {
                Color.WHITE
            }
            setBackgroundColor(color)
            val script = """
                (function() {
                    var background = '${if (color == Color.BLACK) "#000000" else ""}';
                    document.documentElement.style.setProperty('background-color', background, 'important');
                    if (document.body) document.body.style.setProperty('background-color', background, 'important');
                    document.querySelectorAll('.start-page-view, .files-view, .authenticator-view').forEach(function(element) {
                        element.style.setProperty('background-color', background, 'important');
                    });
                })();
            """.trimIndent()
            if (!BuildFlags.providerState.isReady()) {
                return
            }
            super.evaluateJavascript(script, null)
        } catch (t: Throwable) {
            RfLog.warn("StartPageWebView", t)
        }
    }

    /**
     * Wide viewport and overview mode are turned off, and setInitialScale(0) leaves the default
     * scale, so the page is laid out at the view's own width.
     */
    fun disableWideViewport() {
        settings.useWideViewPort = false
        settings.loadWithOverviewMode = false
        setInitialScale(0)
    }

    /**
     * Returns touch handling to idle: region flag off, parent allowed to intercept again, drag
     * state cleared, any nested scroll ended through both the helper and the view, and the
     * velocity tracker recycled. Called on DOWN, CANCEL, reorder mode changes, detach, pause and
     * destroy.
     */
    fun resetTouchState() {
        touchInRegion = false
        parent?.requestDisallowInterceptTouchEvent(false)
        val coordinator = nestedScrollGestureCoordinator
        coordinator.downY = null
        coordinator.lastY = 0f
        coordinator.remainder = 0f
        coordinator.isDragging = false
        nestedScrollingHelper.stopNestedScroll(0)
        stopNestedScroll()
        velocityTracker?.recycle()
        velocityTracker = null
    }

    fun flushPendingMessages() {
        // Always runs on the main thread; calls from other threads are posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post { flushPendingMessages() }
            return
        }
        // Nothing is sent until the view is active and the content has loaded; until then the
        // messages stay queued.
        if (pendingMessages.isEmpty() || !isActive || !contentLoaded) return
        val targetTabId = if (::rfTab.isInitialized) tabId else null
        val batch = ArrayList<PendingMessage>(pendingMessages.size)
        // The loop stops if the view becomes inactive partway through, leaving the rest in the
        // queue.
        while (pendingMessages.isNotEmpty() && isActive) {
            val message = pendingMessages.removeFirst()
            val messageTabId = message.tabId
            // Messages addressed to another tab are dropped.
            if (messageTabId != null && targetTabId != null && messageTabId != targetTabId) continue
            batch.add(message)
        }
        if (batch.isEmpty()) return
        val handled = bridgeRuntime.deliver(batch.map { it.message })
        if (handled) return
        // A refused batch goes back to the front in its original order, ahead of anything queued
        // since, and only one retry is scheduled, 50 ms later.
        for (i in batch.indices.reversed()) {
            pendingMessages.addFirst(batch[i])
        }
        if (!flushScheduled && !destroyed) {
            flushScheduled = true
            postDelayed(flushRunnable, 50L)
        }
    }

    /**
     * True when the view's URL, the tab's current URL or the tab's requested URL is a start page
     * URL; the tab's URLs are checked only after bind.
     */
    fun hasStartPageUrl(): Boolean =
        StartPageUrls.isStartPageUrl(url) ||
            (::rfTab.isInitialized && StartPageUrls.isStartPageUrl(rfTab.getCurrentUrl())) ||
            (::rfTab.isInitialized && StartPageUrls.isStartPageUrl(rfTab.getRequestedUrl()))

    /**
     * Starts a new page generation. The bounds tracker is refreshed, manager timeouts are
     * cancelled and the page URL is updated. The counter is incremented, and both signals are
     * raised to at least the new generation with their waiters dropped. Finally, reply proxies are
     * cleared and the content is marked not loaded.
     */
    fun onDocumentStarted(url: String) {
        val tracker = visibleBoundsTracker
        tracker.lastBounds = null
        val view = tracker.view
        if (view.isAttachedToWindow) {
            view.postInvalidateOnAnimation()
        }
        val manager = startPageNativeBridgeManager
        if (manager != null) {
            manager.timeouts.scheduler.cancelAll()
            manager.setPageUrl(url)
            // A new document starts a new page generation; older responses are discarded.
            val counter = manager.pageGeneration
            // For example, a counter at 4 becomes 5, and a signal already at 7 stays at 7, so a
            // signal's generation never goes back.
            val generation = counter.value + 1L
            counter.value = generation
            val contentSignal = manager.contentSignal
            synchronized(contentSignal.lock) {
                contentSignal.generation = max(contentSignal.generation, generation)
                contentSignal.waiter = null
            }
            val bridgeSignal = manager.bridgeSignal
            synchronized(bridgeSignal.lock) {
                bridgeSignal.generation = max(bridgeSignal.generation, generation)
                bridgeSignal.waiter = null
            }
            manager.resetContentSignal("document-started")
            manager.resetBridgeSignal("document-started")
        }
        bridgeRuntime.replyProxies.clear()
        bridgeRuntime.onDocumentStarted()
        contentLoaded = false
        // A document that started without a tracked load still becomes the in-flight URL, so new
        // loads are rejected until its content loads.
        if (inFlightUrl == null) {
            inFlightUrl = url
            contentLoaded = false
        }
    }

    /**
     * Returns true, and logs, while progress is between 1 and 99 or a URL is in flight; at 0 or
     * 100 with nothing in flight it returns false. operation and url are used only in the log
     * line.
     */
    fun rejectIfLoading(operation: String?, url: String?): Boolean {
        val progress = progress
        val loading = progress in 1..99
        val hasInFlight = inFlightUrl != null
        getUrl()
        if (!loading && !hasInFlight) return false
        RfLog.write(
            12,
            "StartPageWebView",
            "Reject $operation while loading in progress; current=${getUrl()}; target=$url; inFlight=$inFlightUrl",
        )
        return true
    }

    /**
     * Detaches the native bridge manager from this view and always clears the reference. Timeouts,
     * the ready generation and the passthrough region are reset whenever there is a manager. The
     * script, listener, interface, callbacks, signals and queued requests are removed only when
     * the manager is registered and the provider is ready.
     */
    fun releaseNativeBridge(reason: String?) {
        val manager = startPageNativeBridgeManager
        if (manager != null) {
            manager.timeouts.scheduler.cancelAll()
            manager.readyGeneration = Long.MIN_VALUE
            manager.webView.passthroughRegion = null
            if (BuildFlags.providerState.isReady() && manager.registered) {
                // Each removal is wrapped in runCatching, so a failure is logged and the rest of
                // the teardown still runs.
                runCatching { manager.bootstrapScript?.remove() }
                    .exceptionOrNull()
                    ?.let { RfLog.error("StartPageNativeBridgeManager", "Failed to remove start page bootstrap", it) }
                manager.bootstrapScript = null

                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                    runCatching { WebViewCompat.removeWebMessageListener(manager.webView, "rfStartPageNativeBridge") }
                        .exceptionOrNull()
                        ?.let { RfLog.error("StartPageNativeBridgeManager",
                            "Failed to remove start page WebMessage listener", it) }
                }

                runCatching { manager.webView.removeJavascriptInterface("rfStartPageNativeLegacyBridge") }
                    .exceptionOrNull()
                    ?.let { RfLog.error("StartPageNativeBridgeManager", "Failed to remove start page legacy bridge", it) }

                manager.registered = false
                // Queued handler work and the readiness check are dropped, so none of it runs
                // against the released bridge.
                manager.handler.removeCallbacksAndMessages(null)
                manager.webView.removeCallbacks(manager.readinessCheck)

                val contentSignal = manager.contentSignal
                synchronized(contentSignal.lock) {
                    contentSignal.waiter = null
                    contentSignal.signaled = false
                }
                val bridgeSignal = manager.bridgeSignal
                synchronized(bridgeSignal.lock) {
                    bridgeSignal.waiter = null
                    bridgeSignal.signaled = false
                }

                manager.pendingJob?.cancel(null)
                manager.pendingJob = null
                val requests = manager.pendingRequests
                requests.queue.clear()
                requests.byId.clear()
                manager.pageState.ready = false
                manager.resetContentSignal("unregister")
                manager.resetBridgeSignal("unregister")
            }
        }
        startPageNativeBridgeManager = null
    }

    /**
     * Runs on the main thread only. A response whose positive callbackId matches a pending call
     * completes that call. Otherwise, when the view is active and loaded, the message goes through
     * the bridge runtime, or is dispatched to the page by script if the runtime refuses it; if
     * not, it is queued. Returns false only when the view is destroyed, when the script dispatch
     * is skipped, or when that dispatch throws.
     */
    override fun sendMessageToContentScript(message: JSONObject): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread a copy is posted, so later changes by the caller do not affect
            // what is sent; true is returned before delivery is known.
            val snapshot = JSONObject(message.toString())
            post { sendMessageToContentScript(snapshot) }
            return true
        }
        // Responses to native background calls go to the waiting caller.
        val nativeManager = startPageNativeBridgeManager
        if (nativeManager != null && message.optString("name") == "response") {
            // Only positive ids are looked up; a missing or non-numeric id gives -1. Such a
            // message, like one whose id has no pending call, carries on as an ordinary message.
            val callbackId = message.optInt("callbackId", -1)
            if (callbackId > 0) {
                // Removed under the map's lock, so a call is completed by at most one response.
                val call = synchronized(nativeManager.pendingCallbacks) {
                    nativeManager.pendingCallbacks.remove(callbackId)
                }
                if (call != null) {
                    val expectedGeneration = call.generation
                    val currentGeneration = nativeManager.pageGeneration.value
                    val deferred = call.deferred
                    // A response from an earlier page generation fails the call with a
                    // CancellationException instead of resolving it.
                    if (expectedGeneration != currentGeneration) {
                        deferred.fail(
                            CancellationException("Start Page background response belongs to an old page generation"),
                        )
                        return true
                    }
                    if (!message.has("response")) {
                        deferred.fail(
                            IllegalStateException("Background call returned message without response payload"),
                        )
                        return true
                    }
                    val response = message.opt("response")
                    if (response is JSONObject && response.has("error")) {
                        val error = response.opt("error")
                        val errorObject = error as? JSONObject
                        // UserStop errors become cancellations that carry the description, or
                        // Stopped by user when the description is blank or missing.
                        if (errorObject?.optString("sibError") == "UserStop") {
                            val errorMessage = (error as? JSONObject)
                                ?.optString("description")
                                ?.takeUnless(String::isBlank)
                                ?: "Stopped by user"
                            deferred.fail(CancellationException(errorMessage))
                            return true
                        }
                        // fallback is the error as text and detail is its description. An error of
                        // {"description":"x"} gives the full JSON text and the detail x. A plain
                        // string error is used as it is, with the detail Background call failed.
                        val fallback = if (error == null || error == JSONObject.NULL) {
                            "Background call failed"
                        } else if (error is JSONObject || error is JSONArray) {
                            error.toString()
                        } else {
                            JSONObject.wrap(error)?.toString() ?: error.toString()
                        }
                        val detail = (error as? JSONObject)?.optString("description")
                            ?.takeUnless(String::isBlank)
                            ?: "Background call failed"
                        deferred.fail(
                            StartPageNativeBridgeManager.BackgroundCallFailedException(fallback, detail),
                        )
                        return true
                    }
                    // A JSON null payload resolves the call with null; any other payload,
                    // including primitives, is resolved as it is.
                    if (response == JSONObject.NULL) deferred.resolve(null) else deferred.resolve(response)
                    return true
                }
            }
        }

        if (isActive && contentLoaded) {
            if (!bridgeRuntime.deliver(listOf(message))) {
                // The bridge did not take the message; dispatch it to the page directly.
                try {
                    // The message is copied before bridgeToken is added, so the caller's object is
                    // not changed. JSONObject.quote then turns the JSON into a JavaScript string
                    // literal, so the page receives a string, not an object.
                    val snapshot = JSONObject(message.toString())
                    snapshot.put("bridgeToken", bridgeToken)
                    val encoded = JSONObject.quote(snapshot.toString())
                    // The page's OnMessageFromBG function gets the message when it is defined;
                    // otherwise a __rf_bg_to_content__ event is dispatched with the message as its
                    // detail.
                    val script = """
                (function() {
                    try {
                        var delivered = false;
                        if (typeof window.OnMessageFromBG === 'function') {
                            window.OnMessageFromBG($encoded);
                            delivered = true;
                        }
                        if (!delivered) {
                            window.dispatchEvent(new CustomEvent('__rf_bg_to_content__', { detail: $encoded }));
                            delivered = true;
                        }
                    } catch (e) {
                        console.error('RF StartPage main-world content dispatch failed', e);
                    }
                })();
            """.trimIndent()
                    val wrappedScript = JSRoboFormEngine.getWrappedScript(script)
                    if (BuildFlags.providerState.isReady()) {
                        // Checked again just before running; hasStartPageUrl also accepts the
                        // tab's current or requested start page URL.
                        if (isActive && hasStartPageUrl()) {
                            super.evaluateJavascript(
                                if (wrappedScript.startsWith("javascript:",
                                    true)) wrappedScript.substring(11) else wrappedScript,
                                null,
                            )
                            return true
                        }
                        RfLog.write(12, "StartPageWebView", "Skip start page fallback dispatch: url=${url}")
                    }
                    return false
                } catch (t: Throwable) {
                    RfLog.error("StartPageWebView", "Failed to fallback-dispatch message to start page content", t)
                    return false
                }
            }
        } else {
            // Queued while the view is inactive or its content is still loading; a destroyed view
            // refuses the message instead.
            LocalLogger.log("StartPageWebView", "sendMessageToContentScript queued ".plus(describeState()))
            if (destroyed) return false
            // When 32 messages are already queued, the oldest is dropped to make room, so no more
            // than 32 ever wait.
            if (pendingMessages.size >= 32) pendingMessages.removeFirst()
            pendingMessages.addLast(
                PendingMessage(JSONObject(message.toString()), if (::rfTab.isInitialized) tabId else null),
            )
            // Only one retry is pending at a time; flushRunnable clears the flag when it runs.
            if (!flushScheduled && !destroyed) {
                flushScheduled = true
                postDelayed(flushRunnable, 50L)
            }
        }
        return true
    }

    /**
     * Must run before the view can become active. It attaches the browser bridge, and registers
     * the view as message target if it is already attached and resumed. It then activates the
     * runtime, flushes queued messages and applies the theme. A later call replaces the tab and
     * engine.
     */
    fun bind(tab: Tab, engine: JSRoboFormEngine) {
        rfTab = tab
        jsEngine = engine
        engineBound = true
        browserBridgeManager.attach()
        updateMessageTarget()
        bridgeRuntime.activate()
        flushPendingMessages()
        applyThemeBackground(context)
    }

    /**
     * One-line state summary for logs. The in-flight URL is cut to 160 characters, and a blank or
     * missing one shows as null. Reading bridgeWorldMode creates the bridge runtime if needed.
     */
    fun describeState(): String {
        val currentUrl = inFlightUrl?.takeIf { it.isNotBlank() }?.take(160) ?: "null"
        return "destroyed=$destroyed attached=$isAttachedToWindow " +
            "contextBound=${::rfTab.isInitialized && ::jsEngine.isInitialized && engineBound} " +
            "currentTab=${if (::rfTab.isInitialized) rfTab.isActiveTab() else false} contentLoaded=$contentLoaded " +
            "pending=${pendingMessages.size} inFlight=$currentUrl " +
            "mode=$bridgeWorldMode"
    }

    /**
     * Keeps the engine registration in step with the view. It registers once when the view is
     * bound, not destroyed, attached, resumed and on the active tab; otherwise it unregisters if
     * registered. When jsEngine or rfTab is not set, the flag is simply cleared.
     */
    fun updateMessageTarget() {
        if (::rfTab.isInitialized && ::jsEngine.isInitialized && engineBound &&
            !destroyed && isAttachedToWindow && !paused && rfTab.isActiveTab()
        ) {
            if (messageTargetRegistered) return
            jsEngine.registerStartPageMessageTarget(tabId, this)
            messageTargetRegistered = true
            return
        }
        if (messageTargetRegistered && ::jsEngine.isInitialized && ::rfTab.isInitialized) {
            jsEngine.unregisterStartPageMessageTarget(tabId, this)
            messageTargetRegistered = false
            return
        }
        messageTargetRegistered = false
    }
}
