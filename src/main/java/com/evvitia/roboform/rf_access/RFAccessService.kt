/*
 * Runs an accessibility service that watches other apps' accessibility events, decides when a
 * focused credential field should get a floating fill button, and drives the fill once the user
 * picks data. onAccessibilityEvent copies each event and hands it to checkEvent on the
 * accessibility-bg thread under eventLock, so checks run one at a time. checkEvent applies
 * package, license, connection, overlay and device gates, then goes to isButtonOnScreen when a
 * button already exists, or to checkNeedToShow, which runs checkEventOld under a 3 s timeout. The
 * paths share state in showButtonData, focusTracker, recentUrlQueue and recentEvents, and
 * overlayManager owns the overlay views. onServiceConnected creates overlayManager, the fill
 * helpers and eventHandler, so it must run before events are handled; onUnbind and onDestroy
 * cancel jobs, unregister receivers and clear that state.
 */
package com.evvitia.roboform.rf_access

import android.accessibilityservice.AccessibilityService
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.view.Display
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.autofill.AccessibilityInputModePolicy
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.BrowserPackages
import com.evvitia.roboform.autofill.tools.StringTool
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rf_access.filler.FillData
import com.evvitia.roboform.rf_access.view.DecodeFileExternalView
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView
import com.evvitia.roboform.rf_access.view.RFButtonExternalView
import com.evvitia.roboform.util.telemetry.TelemetryDb
import com.evvitia.roboform.util.telemetry.TelemetryMonitor
import com.evvitia.roboform.web.UrlUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AccessibilityNodeWrapper
import unnamed.AppComponents
import unnamed.BundleValues
import unnamed.DisplayReceiverRegistrar
import unnamed.OverlayView
import unnamed.ExternalViewManager
import unnamed.AllFilesExternalFragment
import unnamed.FillNodeResult
import dagger.Lazy
import dagger.internal.DoubleCheck
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.LocalLogger
import unnamed.LoginPairState
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import unnamed.ObserverRegistry
import unnamed.ProgressExternalView
import unnamed.ScanSession
import unnamed.Callback4
import unnamed.PasscardFillHandler
import android.content.BroadcastReceiver
import com.evvitia.lib_util.util.logs.RfLogger
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds

class RFAccessService : AccessibilityService() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The thread starts as soon as the service object is built. Its handler backs both
     * serviceScope and workScope, so coroutines launched on them without another dispatcher run
     * one after another on this single thread. onDestroy quits it.
     */
    private val backgroundThread = HandlerThread("a11y", 0).apply { start() }
    /**
     * The CoroutineScope factory adds a plain Job here because the context has none. A failing
     * child therefore cancels the whole scope, unlike workScope, which runs under the
     * SupervisorJob serviceJob.
     */
    private val serviceScope: CoroutineScope
    private val serviceJob: CompletableJob
    @JvmField
    internal val workScope: CoroutineScope

    init {
        val a11yDispatcher = Handler(backgroundThread.looper).asCoroutineDispatcher()
        serviceScope = CoroutineScope(a11yDispatcher)
        // This supervisor is the parent of every coroutine in workScope, so a failure in one child
        // does not cancel its siblings. Cancelling it in onDestroy ends all of them.
        serviceJob = SupervisorJob()
        workScope = CoroutineScope(a11yDispatcher + serviceJob + CoroutineName("a11y"))
    }

    /**
     * Built on first access. The event checks consult its ignored, launcher, url-bar and
     * autofill-id lists and its isEventAllowed gate.
     */
    val packageFilters: EventsBlacklist by lazy { EventsBlacklist() }

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     * DoubleCheck.lazy creates the helper on the first get() and returns that same instance
     * afterwards.
     */
    private lateinit var accountLicenseInfoHelper: Lazy<AccountLicenseInfoHelper>
    internal lateinit var restrictionManager: Lazy<RestrictionManager>

    private var disableReceiver: BroadcastReceiver? = null
    /**
     * Null until onServiceConnected. Every use goes through a safe call, so overlay work requested
     * before connection does nothing.
     */
    internal var overlayManager: ExternalViewManager? = null
    private var serviceHelper: PasscardFillHandler? = null
    private var fillController: AccessFiller? = null
    /**
     * Assigned in onServiceConnected. callFillAction and getFocusedFieldText throw if they run
     * before that.
     */
    internal lateinit var eventHandler: FillTargetFinder

    /**
     * These modes show the button on a long click even when AccessibilityInputModePolicy does not
     * treat them as automatic triggers (see getOldFillNodeForShow).
     */
    internal val credentialInputModes = listOf(
        InputMode.MODE_NUMBER,
        InputMode.CREDIT_CARD_NUMBER,
        InputMode.CREDIT_CARD_DATE,
        InputMode.CREDIT_CARD_USER_NAME,
        InputMode.CREDIT_CARD_CVV,
        InputMode.MODE_TOTP
    )

    /**
     * Handle of the newest persistence job started by updateLastCheckedPackage. A new job cancels
     * the previous one, and unbind and destroy cancel it.
     */
    private var lastPackageJob: Job? = null
    private var lastPackageUpdateTime = 0L
    private val PACKAGE_UPDATE_INTERVAL_MS = 60000L

    /**
     * Package of the latest event that reached updateLastCheckedPackage. It is compared with
     * showButtonData.packageName to detect that the user moved to another app while the button is
     * shown.
     */
    private var lastEventPackage = ""
    private var fillRunner: Job? = null

    /**
     * Measures node bounds and searches for a matching login field. isLoginPairFocus uses it to
     * decide whether a focused browser text field belongs to a login form.
     */
    private val webViewBoundsHelper = BrowserLoginPairDetector()

    /**
     * Holds the tracked node, i.e. the field the button was shown for, and the consumed node.
     * Readers of trackedNode and consumedNode lock on this object. The two lambdas recycle and
     * refresh nodes it hands back.
     */
    internal val focusTracker = ScanSession({ node -> node.recycle() }, { node -> node.refresh() })
    private var previousPackage = ""

    /**
     * Serializes callFillAction. A fill holds the lock for its whole fixed wait, so a second
     * request suspends until the first finishes.
     */
    private val fillMutex = Mutex()

    internal val showButtonData: ShowButtonData = ShowButtonData()

    /**
     * Pair of read time and user blacklist. isFilteredPackage rereads the preference only when the
     * pair is older than 5 s.
     */
    private var blockedPackagesCache: Pair<Long, List<String>>? = null

    /**
     * Candidate urls seen in the current browser, oldest first. addRecentUrl keeps at most
     * UrlQueueMaxSize entries with no duplicates, and lastOrNull() is the newest. App switches and
     * button resets clear it.
     */
    private val recentUrlQueue = ArrayDeque<String>(24)
    private val UrlQueueMaxSize = 24

    /**
     * Pair of read time and the value of Preferences.privateIsNotConnected, valid for 5 s in
     * isPrivateNotConnected.
     */
    private var privateConnectedCache: Pair<Long, Boolean>? = null

    /**
     * Delay before onAccessibilityEvent rechecks focus after a window or content change while the
     * button exists.
     */
    internal var checkDelayMs = 100L

    private var lastTimeoutCheckTime = 0L
    /**
     * Wall-clock time of the last window or content event that passed the 250 ms debounce in
     * checkEventOld.
     */
    private var lastPackageEventTime = 0L

    /**
     * Window-level changes. They drive both the debounce in checkEventOld and the delayed focus
     * recheck in onAccessibilityEvent.
     */
    private val eventTypesToCheck = listOf(
        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
        AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
        AccessibilityEvent.TYPE_WINDOWS_CHANGED
    )

    /**
     * Only the newest pending focus recheck is kept. Each qualifying event cancels and replaces
     * it, so a burst of events leads to a single check.
     */
    private var eventJob: Job? = null
    /**
     * Undo action returned by observerRegistry.register(). onUnbind runs it.
     */
    private var unbindCleanup: Runnable? = null
    internal var displayReceiverRegistrar: DisplayReceiverRegistrar? = null
    private val observerRegistry = ObserverRegistry(AccessServiceListener(this))
    /**
     * Second looper thread. Its scope runs every checkEvent started from onAccessibilityEvent, so
     * event checks never run on the main thread or on the thread behind workScope.
     */
    private val bgThread = HandlerThread("accessibility-bg", 0).apply { start() }
    /**
     * This scope also gets its own plain Job. onUnbind cancels only its children, so the scope
     * stays usable, while onDestroy cancels the scope itself.
     */
    private val bgScope = CoroutineScope(Handler(bgThread.looper).asCoroutineDispatcher())

    /**
     * Enterprise policy lists consulted by isFilteredPackage when the account is an enterprise
     * one. LinkedHashSet keeps insertion order and drops duplicates.
     */
    internal val enterpriseBlockedPackages = LinkedHashSet<String>()
    internal val enterpriseAllowedUrls = LinkedHashSet<String>()
    internal val enterpriseBlockedUrls = LinkedHashSet<String>()

    /**
     * Registered with observeForever on the restriction manager's loadPolicies LiveData and
     * removed again in onUnbind.
     */
    private val loadPoliciesObserver = PoliciesChangedListener(this)
    /**
     * Suspend functions on the bg thread can yield at suspension points, so this mutex is what
     * stops two checkEvent runs from interleaving while they share button and url state.
     */
    internal val eventLock = Mutex()

    /**
     * Written inside a main-thread block in ensureLoadPoliciesObserverRegistered and read in
     * onUnbind. Volatile makes the write visible across threads.
     */
    @Volatile
    private var policiesObserverRegistered = false
    /**
     * Private copies of recent events, capped at MAX_RECENT_EVENTS by recordEvent, which recycles
     * each copy it evicts. getPackageCandidates rescans their sources for urls.
     */
    internal val recentEvents = ArrayList<AccessibilityEvent>()

    private val MAX_RECENT_EVENTS = 25

    /**
     * Fills the current target and then finishes it if the fill is reported complete.
     */
    suspend fun callFillAction(fillData: FillData) {
        // The lock is taken before the try, so the finally block releases it on every exit,
        // including the early return when no target is found.
        fillMutex.lock()
        try {
            // No fill target means no fill. The finally block still unlocks.
            val target = eventHandler.findFillTarget() ?: return
            fillController?.startFill(fillData, target.fillId)
            // awaitCancellation never returns, so this always waits the full 5 s, and
            // withTimeoutOrNull returns null instead of throwing. The completion check below
            // therefore runs 5 s after startFill.
            withTimeoutOrNull(5000.milliseconds) { awaitCancellation() }
            // Comparing with true makes a null controller count as not finished, so finishFill and
            // onFillCompleted are skipped.
            if (fillController?.isFillCompleted(target) == true) {
                fillController?.finishFill()
                eventHandler.onFillCompleted()
            }
        } catch (e: Exception) {
            // Errors are logged at level 12 and not rethrown to the caller.
            RfLogger.log(12, "RFAccessService", "RFAccessService::callFillAction err:$e")
        } finally {
            fillMutex.unlock()
        }
    }

    /**
     * Same show decision as the tail of checkEventOld, except that the field search runs on
     * Dispatchers.Default through getNodeForFill and the package filter runs after the search.
     */
    suspend fun checkAllNode(event: AccessibilityEvent): Result {
        // obtain() makes a private copy of the source node for the search.
        val sourceNode = event.source?.let { AccessibilityNodeInfo.obtain(it) }
        val fillNode = getNodeForFill(event, sourceNode) ?: return Result(false, "not showed")
        val node = fillNode.node
        if (isFilteredPackage(event)) {
            return Result(false, "filtered pck:${event.packageName}")
        }
        // Stops here with CancellationException if the caller was cancelled during the search,
        // before any shared button state is written.
        coroutineContext.ensureActive()
        showButtonData.packageName = event.packageName?.toString() ?: ""
        showButtonData.focusNodeId = node.getViewIdResourceName()
        // Only login-pair focus and a repeated click on the same field produce a tracked result.
        // Other results release any previously tracked node so it cannot keep a later event alive.
        if (fillNode.isTracked) {
            focusTracker.track(node.getNodeInfo())
        } else {
            focusTracker.release()
        }
        showButtonData.eventTime = event.eventTime
        // The overlay is added on the main thread, and this call waits for it.
        withContext(Dispatchers.Main) { showButtonView() }
        return Result(true, "showButtonData:$showButtonData inputMode:${fillNode.node.inputMode}")
    }

    private suspend fun getNodeForFill(
        event: AccessibilityEvent,
        sourceNode: AccessibilityNodeInfo?
    ): FillNodeResult? = withContext(Dispatchers.Default) {
        // Moves the tree walk off the accessibility-bg thread for checkAllNode. checkEventOld
        // calls the same search directly on its own thread.
        getOldFillNodeForShow(event, sourceNode)
    }

    suspend fun checkEvent(event: AccessibilityEvent): Result {
        // onAccessibilityEvent already drops such clicks, but this runs later on the copied event,
        // when the consumed node may have changed.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && !isClickedConsumedField(event)) {
            return Result(false, "click no longer targets consumed field")
        }
        checkTimeout()
        recordEvent(event)
        // The service's own package name is passed so EventsBlacklist can compare against it.
        if (!packageFilters.isEventAllowed(this, event, packageName)) {
            return Result(false, "package is in blockedList pck:${event.packageName}")
        }
        // The check applies only to a windows change while a non-button overlay is open and the
        // 0x200 bit of windowChanges is clear.
        if (event.eventType == AccessibilityEvent.TYPE_WINDOWS_CHANGED && isViewOnScreen() &&
            (event.windowChanges and 0x200) == 0
        ) {
            // Event time is uptime based, shift it to wall clock time.
            val uptimeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis()
            // Example: wall clock 50_000 and uptime 10_000 give an offset of 40_000, so eventTime
            // 9_500 becomes 49_500. With lastShowTime 48_000 the gap is 1_500 ms, which is over
            // 1000, so the overlays are hidden.
            val eventWallTime = event.eventTime + uptimeOffset
            // A missing manager counts as shown at time 0, so the gap always exceeds one second.
            if (eventWallTime - (overlayManager?.lastShowTime ?: 0L) > 1000L) {
                withContext(Dispatchers.Main) { overlayManager?.hideAll() }
                resetButtonState()
                // Hiding everything also drops the collected urls, so the next browser page starts
                // with an empty queue.
                recentUrlQueue.clear()
                return Result(false, "window changed, hide view", true)
            }
        }
        val eventPackage = event.packageName
        // Events with no package, and events from this app's own package, never trigger the
        // button.
        if (eventPackage.isNullOrEmpty() || event.packageName == packageName) {
            return Result(false, "package the same or null pck:${event.packageName}")
        }
        if (accountLicenseInfoHelper.get().isClientReadonly()) {
            return Result(false, "isClientReadonly")
        }
        if (isPrivateNotConnected()) {
            return Result(false, "getPrivateIsNotConnectedCached")
        }
        // While a non-button overlay is open, no new show or hide decision is made.
        if (isViewOnScreen()) {
            return Result(false, "view on screen")
        }
        // Screen off or keyguard locked: any visible button is removed and nothing else happens.
        if (!isDeviceReady()) {
            if (isButtonVisible()) {
                withContext(Dispatchers.Main) { overlayManager?.hideAll() }
            }
            return Result(false, "device is not ready for accessibility autofill", true)
        }
        updateLastCheckedPackage(event.packageName?.toString() ?: "")
        // After this step and the next one, previousPackage always equals lastEventPackage. Unlike
        // checkEventOld, a package change does not clear recentUrlQueue here.
        if (previousPackage.isEmpty()) {
            previousPackage = lastEventPackage
        }
        if (lastEventPackage != previousPackage) {
            previousPackage = lastEventPackage
        }
        val filters = packageFilters
        val eventPackageName = event.packageName
        // For browsers whose package starts with a url-bar prefix, urls are harvested from the url
        // bar on focus and content-change events.
        if (eventPackageName != null && filters.urlBarPackages.any { eventPackageName.startsWith(it) }) {
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED ||
                event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
            ) {
                val source = event.source
                if (source != null) {
                    // The id is built from lastEventPackage, which updateLastCheckedPackage just
                    // set to this event's package. For example, package "x.browser" gives
                    // "x.browser:id/url_bar".
                    val urlBars = source.findAccessibilityNodeInfosByViewId("$lastEventPackage:id/url_bar")
                    if (urlBars != null && urlBars.isNotEmpty()) {
                        // The queue is copied before it is cleared so the old urls can be put back
                        // if the url bar yields none.
                        val previousUrls = recentUrlQueue.toList()
                        recentUrlQueue.clear()
                        for (urlBar in urlBars) {
                            // Walks each url bar up to 5 levels deep, and collectWebViewUrl adds
                            // any url it finds to recentUrlQueue.
                            recordNodes(AccessibilityNodeWrapper(AccessibilityNodeInfoCompat.wrap(urlBar)), 0, 5)
                        }
                        // Nothing found in the url bar, keep the previously known urls.
                        if (recentUrlQueue.isEmpty()) {
                            for (url in previousUrls) {
                                addRecentUrl(url)
                            }
                        }
                    }
                }
            }
        }
        // An existing button is kept or hidden by isButtonOnScreen. Only when there is no button
        // does the show path in checkNeedToShow run.
        if (isButtonShowing()) {
            return isButtonOnScreen(event)
        }
        return checkNeedToShow(event)
    }

    /**
     * Full gate chain and show path, reached through checkNeedToShow under its 3 s timeout. It
     * repeats several of checkEvent's gates against the source node passed in.
     */
    suspend fun checkEventOld(event: AccessibilityEvent, sourceNode: AccessibilityNodeInfo?): Result {
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && !isClickedConsumedField(event)) {
            return Result(false, "click no longer targets consumed field")
        }
        checkTimeout()
        recordEvent(event)
        if (sourceNode != null) {
            val sourcePackage = sourceNode.packageName
            // Launcher sources never get a button. A shown button is hidden, and the third Result
            // value reports whether that happened.
            if (sourcePackage != null && sourcePackage.contains("launcher")) {
                var hidden = false
                if (isButtonShowing()) {
                    // For one specific launcher package, a source tree that contains a
                    // navbuttons_view node keeps the button and returns early.
                    if (sourceNode.packageName == "com.google.android.apps.nexuslauncher" && hasNavButtons(sourceNode)) {
                        return Result(false, "is keyboard action")
                    }
                    withContext(Dispatchers.Main) { overlayManager?.hideAll() }
                    hidden = true
                }
                return Result(false, "package contains 'launcher' pck:${event.packageName}", hidden)
            }
        }
        // Same one-second windows-change rule as in checkEvent, but here only the overlays are
        // hidden; button state and urls stay.
        if (event.eventType == AccessibilityEvent.TYPE_WINDOWS_CHANGED && isViewOnScreen() &&
            (event.windowChanges and 0x200) == 0
        ) {
            // Event time is uptime based, shift it to wall clock time.
            val uptimeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis()
            val eventWallTime = event.eventTime + uptimeOffset
            if (eventWallTime - (overlayManager?.lastShowTime ?: 0L) > 1000L) {
                withContext(Dispatchers.Main) { overlayManager?.hideAll() }
                return Result(false, "window changed, hide view")
            }
        }
        val eventPackage = event.packageName
        if (eventPackage.isNullOrEmpty() || event.packageName == packageName) {
            return Result(false, "package the same or null pck:${event.packageName}")
        }
        val eventPackageName = event.packageName?.toString()
        // Unlike checkEvent's isEventAllowed, this gate is an exact match on the ignored package
        // set.
        if (eventPackageName != null && eventPackageName.isNotEmpty() &&
            packageFilters.ignoredPackages.contains(eventPackageName)
        ) {
            return Result(false, "package is in blockedList pck:${event.packageName}")
        }
        if (accountLicenseInfoHelper.get().isClientReadonly()) {
            return Result(false, "package isClientReadonly")
        }
        if (isPrivateNotConnected()) {
            return Result(false, "package getPrivateIsNotConnectedCached")
        }
        if (isViewOnScreen()) {
            return Result(false, "view on screen")
        }
        checkTimeout()
        recordEvent(event)
        // Debounce for window events. If one is accepted at 1000, the next one at 1200 (elapsed
        // 200) is rejected and the stamp stays at 1000; one at 1260 is accepted and becomes the
        // new stamp.
        if (eventTypesToCheck.contains(event.eventType)) {
            val now = System.currentTimeMillis()
            val elapsed = now - lastPackageEventTime
            if (elapsed < 250L) {
                return Result(false, "package timeout:$elapsed")
            }
            lastPackageEventTime = now
        }
        // While one of this app's activities is current, the button is hidden and nothing is shown
        // over it.
        if (ActivityLifecycleTracker.getCurrentActivity() != null) {
            if (isButtonVisible()) {
                withContext(Dispatchers.Main) { overlayManager?.hideAll() }
            }
            return Result(false, "package getStartedActivityContext")
        }
        if (!isDeviceReady()) {
            if (isButtonVisible()) {
                withContext(Dispatchers.Main) { overlayManager?.hideAll() }
            }
            return Result(false, "device is not ready for accessibility autofill")
        }
        updateLastCheckedPackage(event.packageName?.toString() ?: "")
        if (previousPackage.isEmpty()) {
            previousPackage = lastEventPackage
        }
        // A switch to another package drops the urls collected for the previous one.
        if (lastEventPackage != previousPackage) {
            previousPackage = lastEventPackage
            recentUrlQueue.clear()
        }
        // With a button present, every event except those from one excluded package decides
        // whether the button stays. None of them shows a new one.
        if (isButtonShowing() && event.packageName != "com.google.android.ext.services") {
            // The button belongs to another package than the latest event's, so its state is reset
            // and the overlays are hidden.
            if (lastEventPackage.isNotEmpty() && lastEventPackage != showButtonData.packageName) {
                resetButtonState()
                withContext(Dispatchers.Main) { overlayManager?.hideAll() }
                return Result(
                    false,
                    "package changed lastEventFromPkg:$lastEventPackage showButtonData.packageName:${showButtonData.packageName}",
                    true
                )
            }
            // A tracked node comes from a login pair or a repeated click. The button stays only
            // while input focus, or the event source, is still that node.
            val hasTrackedNode = synchronized(focusTracker) { focusTracker.trackedNode != null }
            if (hasTrackedNode) {
                // findFocus walks the window tree. A StackOverflowError from a very deep or
                // looping tree is caught and counts as no focus.
                val focusedNode = try {
                    withTimeoutOrNull(1000.milliseconds) {
                        rootInActiveWindow?.findFocus(AccessibilityNodeInfo.FOCUS_INPUT)
                    }
                } catch (e: StackOverflowError) {
                    RfLogger.logError("RFAccessService", "RFAccessService::checkEventOld findFocus", e)
                    null
                }
                if (hasFocusedCredentialField(event, sourceNode, focusedNode)) {
                    return Result(false, "button already showed, has focused credential field")
                }
                resetButtonState()
                withContext(Dispatchers.Main) { overlayManager?.hideAll() }
                return Result(false, "login pair focus left the form", true)
            }
            // The focus check runs on Main and is awaited; the check's Result is discarded.
            if (showButtonData.focusNodeId.isNotEmpty()) {
                withContext(Dispatchers.Main.immediate) {
                    checkFocusedNode(event, rootInActiveWindow?.findFocus(AccessibilityNodeInfo.FOCUS_INPUT))
                }
                return Result(false, "go to check focusNode")
            }
            return Result(false, "button already showed")
        }
        // No button yet, so look for a field worth showing it for. Null means the event does not
        // qualify.
        val fillNode = getOldFillNodeForShow(event, sourceNode) ?: return Result(false, "not showed")
        if (isFilteredPackage(event)) {
            return Result(false, "filtered pck:${event.packageName}")
        }
        showButtonData.packageName = event.packageName?.toString() ?: ""
        // A tracked result takes its id from the found node, which may be a field inside a
        // WebView. Otherwise the id comes from the raw source node, and it is empty when there is
        // none.
        showButtonData.focusNodeId = when {
            fillNode.isTracked -> fillNode.node.getViewIdResourceName()
            sourceNode != null -> sourceNode.viewIdResourceName ?: ""
            else -> ""
        }
        // The rules match checkAllNode: track login-pair and repeated-click results, and release
        // any stale tracked node otherwise.
        if (fillNode.isTracked) {
            focusTracker.track(fillNode.node.getNodeInfo())
        } else {
            focusTracker.release()
        }
        showButtonData.eventTime = event.eventTime
        withContext(Dispatchers.Main) { showButtonView() }
        return Result(true)
    }

    /**
     * Keeps the button only when the focused node or the event source is the tracked, focused,
     * visible node. Otherwise it resets state, clears the urls and dismisses the button. When
     * nothing is tracked, isTrackedFocusedNode is false for every node, so this always dismisses.
     */
    suspend fun checkFocusedNode(event: AccessibilityEvent, focusedNode: AccessibilityNodeInfo?): Result {
        val sourceNode = event.source?.let { AccessibilityNodeInfo.obtain(it) }
        if (hasFocusedCredentialField(event, sourceNode, focusedNode)) {
            return Result(false, "button already showed, hasFocusedCredentialField")
        }
        // The id is read before resetButtonState clears it, so the returned message still names
        // it.
        val focusNodeId = showButtonData.focusNodeId
        resetButtonState()
        recentUrlQueue.clear()
        // dismissButton hides the overlays only when the button is the single view, so an open
        // card or list stays on screen.
        dismissButton()
        return Result(false, "don't have focused or focusNodeId($focusNodeId) on screen", true)
    }

    private suspend fun hasFocusedCredentialField(
        event: AccessibilityEvent,
        sourceNode: AccessibilityNodeInfo?,
        focusedNode: AccessibilityNodeInfo?
    ): Boolean = withContext(Dispatchers.IO) {
        // The focused node is checked first, then the source, and each must come from the event's
        // package. Nulls are dropped, so with neither node present the answer is false.
        listOfNotNull(focusedNode, sourceNode).any {
            it.packageName == event.packageName && isTrackedFocusedNode(it)
        }
    }

    /**
     * observeForever must be called on the main thread, hence Main.immediate, and the flag stops a
     * second registration when this runs again. The policy reload is requested on every call,
     * registered or not.
     */
    suspend fun ensureLoadPoliciesObserverRegistered(manager: RestrictionManager) {
        withContext(Dispatchers.Main.immediate) {
            if (!policiesObserverRegistered) {
                manager.loadPolicies.observeForever(loadPoliciesObserver)
                policiesObserverRegistered = true
            }
        }
        loadPolicies()
    }

    private fun loadPolicies() {
        // Returns at once; the reload runs later on workScope.
        workScope.launch {
            restrictionManager.get().loadPolicies()
        }
    }

    /**
     * Returns the fields that currently hold input focus in the active window, or an empty list
     * when there is no focus or the lookup fails. onAccessibilityEvent dismisses the button when
     * the list comes back empty.
     */
    suspend fun findAllFocusedNode(): List<AccessibilityNodeWrapper> {
        val result = ArrayList<AccessibilityNodeWrapper>()
        var focusNode: AccessibilityNodeInfo? = null
        try {
            focusNode = withTimeoutOrNull(1000.milliseconds) {
                rootInActiveWindow?.findFocus(AccessibilityNodeInfo.FOCUS_INPUT)
            }
        } catch (e: StackOverflowError) {
            RfLogger.logError("RFAccessService", "findFocus StackOverflow (cyclic node tree)", e)
        } catch (e: Exception) {
            RfLogger.logError("RFAccessService", "findFocus failed", e)
        }
        if (focusNode == null) {
            return result
        }
        val node = AccessibilityNodeWrapper(AccessibilityNodeInfoCompat.wrap(focusNode))
        var focusedChildAdded = false
        // The node reported by findFocus is not itself flagged focused, so its visible subtree is
        // searched (at most 25 levels deep) for the node that is, and only that child is returned.
        if (!focusNode.isFocused) {
            val focusedChild = findFocusedNodeChild(focusNode, 0, 25, LinkedHashSet())
            if (focusedChild != null) {
                result.add(AccessibilityNodeWrapper(AccessibilityNodeInfoCompat.wrap(focusedChild)))
                focusedChildAdded = true
            }
        }
        // When no focused child was found, and the node is not a WebView, its first text input
        // within 15 levels is added ahead of the focus node itself.
        if (result.isEmpty() && !node.isWebView()) {
            val editText = getEditText(node, LinkedHashSet(), 0, 15)
            if (editText != null) {
                result.add(editText)
            }
        }
        if (!focusedChildAdded) {
            result.add(node)
        }
        return result
    }

    /**
     * Reading event.source can throw for a stale event. Any Throwable is logged and becomes null,
     * which the show path treats as "no source".
     */
    fun getSourceSafely(event: AccessibilityEvent): AccessibilityNodeInfo? {
        return try {
            event.source
        } catch (e: Throwable) {
            RfLogger.log(12, "RFAccessService", "RFAccessService::onAccessibilityEvent getSource err:$e")
            null
        }
    }

    /**
     * Focus and visibility are read outside the lock. Only the comparison with trackedNode, which
     * uses equals rather than reference identity, runs under the focusTracker lock.
     */
    fun isTrackedFocusedNode(node: AccessibilityNodeInfo): Boolean {
        val isFocused = node.isFocused
        val isVisible = node.isVisibleToUser
        return synchronized(focusTracker) {
            isFocused && isVisible && focusTracker.trackedNode == node
        }
    }

    /**
     * Creates the button only when none exists, so repeated calls leave a single button. Clicking
     * it opens the type 5 list view from createOverlayView. Callers run this on the main thread.
     */
    fun showButtonView() {
        if (overlayManager?.findRfButtonView() == null) {
            val buttonView = RFButtonExternalView(this, Bundle())
            buttonView.hostListener = View.OnClickListener {
                createOverlayView(5, null)?.let { overlayManager?.showView(it) }
            }
            overlayManager?.showView(buttonView)
        }
    }

    /**
     * Depth-first search for the first text input, starting with the node itself. With maxDepth
     * 15, depths 0 through 15 are examined.
     */
    private suspend fun getEditText(
        node: AccessibilityNodeWrapper,
        visited: MutableSet<Int>,
        depth: Int,
        maxDepth: Int
    ): AccessibilityNodeWrapper? {
        if (depth > maxDepth) return null
        // Visited entries are identity hashes of the wrapper objects, which guards against
        // revisiting the same wrapper instance.
        val nodeId = System.identityHashCode(node)
        if (visited.contains(nodeId)) return null
        visited.add(nodeId)
        if (node.isTextInput()) return node
        coroutineContext.ensureActive()
        // If childCount cannot be read, this whole branch is given up. A failing child is only
        // logged, and the loop moves on to the next sibling.
        val childCount = try {
            node.getChildCount()
        } catch (e: Exception) {
            RfLogger.logError("RFAccessService", "Error getting childCount in getEditText at depth $depth", e)
            return null
        }
        for (i in 0 until childCount) {
            try {
                val child = node.getChild(i) ?: continue
                val editText = getEditText(child, visited, depth + 1, maxDepth)
                if (editText != null) return editText
            } catch (e: Exception) {
                RfLogger.logError("RFAccessService", "Error processing child in getEditText at depth $depth", e)
            }
        }
        return null
    }

    /**
     * Text of the current fill target's node, or empty when there is no target or no text.
     */
    fun getFocusedFieldText(): String =
        eventHandler.currentTarget?.searchNode?.node?.getText()?.toString() ?: ""

    /**
     * Decides whether an event's source field should get the button. A tracked result is returned
     * for a repeated click on the same field or a login-pair focus, an untracked one for an
     * automatic or long-click credential trigger, and null otherwise.
     */
    private suspend fun getOldFillNodeForShow(
        event: AccessibilityEvent,
        sourceNode: AccessibilityNodeInfo?
    ): FillNodeResult? {
        // && binds tighter than ||, so this returns null for any other event type, and also for
        // any event without a source.
        if (event.eventType != AccessibilityEvent.TYPE_VIEW_FOCUSED &&
            event.eventType != AccessibilityEvent.TYPE_VIEW_LONG_CLICKED &&
            event.eventType != AccessibilityEvent.TYPE_VIEW_CLICKED || sourceNode == null
        ) {
            return null
        }
        val wrapper = AccessibilityNodeWrapper(AccessibilityNodeInfoCompat.wrap(sourceNode))
        if (!wrapper.isTextInput() && !wrapper.isWebView()) {
            return null
        }
        // For a WebView source, its focused editable descendant is used when one exists; otherwise
        // the WebView itself is checked.
        val node = (if (wrapper.isWebView()) findEditableNode(wrapper) else null) ?: wrapper
        // A click on the same focused, visible field the tracker already holds shows the button
        // again, and that field stays tracked.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && node.isTextInput() && node.isFocused() &&
            node.isVisibleToUser() && focusTracker.isSameNode(node.getNodeInfo())
        ) {
            return FillNodeResult(node, true)
        }
        // Text fields the tracker reports as already handled are skipped. The flag tells it
        // whether this is a focus event.
        if (node.isTextInput() &&
            focusTracker.isAlreadyHandled(node.getNodeInfo(), event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED)
        ) {
            return null
        }
        val inputMode = InputMode.getInputMode(event.packageName?.toString() ?: "", node, null)
        // An email field triggers only when allowsFocusedEmailCredentialTrigger finds the
        // surrounding form acceptable as an email-only login.
        if (inputMode == InputMode.MODE_EMAIL && !allowsFocusedEmailCredentialTrigger(event, sourceNode)) {
            return null
        }
        // A plain-text or unknown-mode field shows a tracked button only when browser focus lands
        // on it as part of a login pair.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED &&
            (inputMode == InputMode.MODE_TEXT || inputMode == InputMode.MODE_UNKNOWN) && node.isTextInput() &&
            isLoginPairFocus(event, node)
        ) {
            return FillNodeResult(node, true)
        }
        // && binds tighter than ||: either the mode is an automatic trigger, or a long click hits
        // one of credentialInputModes.
        if (AccessibilityInputModePolicy.isAutomaticCredentialTrigger(inputMode) ||
            event.eventType == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED && credentialInputModes.contains(inputMode)
        ) {
            return FillNodeResult(node, false)
        }
        return null
    }

    /**
     * The missing cache starts as (0, true), so the first call always reads the preference. For
     * example, a read at 10_000 is reused through 15_000, and a call at 15_001 reads again.
     */
    fun isPrivateNotConnected(): Boolean {
        val now = System.currentTimeMillis()
        val (cacheTime, cachedValue) = privateConnectedCache ?: Pair(0L, true)
        if (now - cacheTime <= 5000L) {
            return cachedValue
        }
        val isNotConnected = Preferences.privateIsNotConnected
        privateConnectedCache = Pair(now, isNotConnected)
        return isNotConnected
    }

    /**
     * For a browser, the sources of recent events from the same package are rescanned up to 20
     * levels deep for urls, and a copy of recentUrlQueue is returned, oldest first and possibly
     * empty. For anything else the result is just the package name, including "" for an empty
     * name.
     */
    fun getPackageCandidates(packageName: String): ArrayList<String> {
        val candidates = ArrayList<String>()
        if (packageName.isNotEmpty() && BrowserPackages.isBrowser(packageName)) {
            for (event in recentEvents.toList()) {
                if (event.packageName?.toString() != packageName) continue
                val source = event.source
                if (source != null) {
                    recordNodes(AccessibilityNodeWrapper(AccessibilityNodeInfoCompat.wrap(source)), 0, 20)
                }
            }
            candidates.addAll(recentUrlQueue)
            return candidates
        }
        candidates.add(packageName)
        return candidates
    }

    /**
     * True only when some overlay other than the button itself is open. The button alone, or no
     * manager, gives false.
     */
    fun isViewOnScreen(): Boolean {
        val views = overlayManager?.views ?: return false
        return views.any { it.getViewName() != "com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag" }
    }

    /**
     * Only a focus event on a focused, visible node in a browser, whose own package matches the
     * event's, can count as a login pair.
     */
    private suspend fun isLoginPairFocus(event: AccessibilityEvent, node: AccessibilityNodeWrapper): Boolean {
        if (event.eventType != AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            return false
        }
        val packageName = event.packageName?.toString() ?: ""
        // Resolved only when findPair reaches its window search.
        val rootProvider = { listOf(getActiveWindow(event)?.root) }
        if (BrowserPackages.isBrowser(packageName) && node.isFocused() && node.isVisibleToUser()) {
            if (node.getPackageName()?.toString() == packageName) {
                val description = listOfNotNull(
                    node.getViewIdResourceName(),
                    node.getHintText(),
                    node.getContentDescription(),
                    node.getClassName()
                ).joinToString(" ")
                // Fields whose id, hint, description or class text carries a challenge marker, and
                // TOTP fields, are not treated as login-pair members.
                if (!AccessibilityInputModePolicy.hasChallengeMarker(description) &&
                    InputMode.getInputMode(packageName, node, null) != InputMode.MODE_TOTP
                ) {
                    val bounds = webViewBoundsHelper.boundsOf(node)
                    // A node with empty bounds is never paired.
                    if (bounds.isEmpty()) {
                        return false
                    }
                    // A fresh LoginPairState is passed on each call, so no pairing state carries
                    // over between events.
                    return webViewBoundsHelper.findPair(packageName, node, bounds, rootProvider, LoginPairState())
                }
                return false
            }
        }
        return false
    }

    /**
     * True only for a click in a browser on a focused, visible source from the event's package
     * that the tracker reports as the same node, and only while the tracker holds a consumed node.
     * Any exception counts as false.
     */
    fun isClickedConsumedField(event: AccessibilityEvent): Boolean {
        if (event.eventType != AccessibilityEvent.TYPE_VIEW_CLICKED) return false
        val hasConsumedNode = synchronized(focusTracker) { focusTracker.consumedNode != null }
        if (!hasConsumedNode) return false
        val eventPackage = event.packageName?.toString() ?: ""
        if (!BrowserPackages.isBrowser(eventPackage)) return false

        return try {
            val sourceNode = event.source ?: return false
            if (!sourceNode.isFocused || !sourceNode.isVisibleToUser) return false
            sourceNode.packageName?.toString() == event.packageName?.toString() && focusTracker.isSameNode(sourceNode)
        } catch (e: Exception) {
            RfLogger.logError("RFAccessService", "RFAccessService::isClickedConsumedField", e)
            false
        }
    }

    /**
     * When a system service is missing, App.isScreenOn stands in for both values. Screen on then
     * means interactive and unlocked, and screen off means neither.
     */
    fun isDeviceReady(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as? PowerManager
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        val interactive = powerManager?.isInteractive ?: App.isScreenOn
        val keyguardLocked = keyguardManager?.isKeyguardLocked ?: !App.isScreenOn
        return interactive && !keyguardLocked
    }

    /**
     * Unlike isButtonShowing, this also requires the button view to report itself shown.
     */
    fun isButtonVisible(): Boolean {
        return overlayManager?.findRfButtonView()?.isShown() ?: false
    }

    /**
     * Builds an overlay for a type code: 2 file preview, 4 progress, 5 file list, 6 decode view,
     * anything else null. Types 2, 5 and 6 attach to the existing button as its child overlay,
     * listener and expand delegate whenever a button is present.
     */
    fun createOverlayView(type: Int, bundle: Bundle?): OverlayView? {
        return when (type) {
            2 -> {
                FilePreviewExternalView(this, bundle).apply {
                    minTotpTimeRemaining = 30L
                    if (bundle != null) {
                        mFillData = BundleValues.get(
                            bundle,
                            "com.evvitia.roboform.rf_access.view.bundle_fill_data",
                            FillData()
                        )
                        // A bundle without file_item_bundle makes requireNotNull throw
                        // IllegalArgumentException with this message.
                        mFileItem = requireNotNull(bundle.getParcelable<FileItem>("file_item_bundle")) {
                            "FILE_ITEM_BUNDLE cannot be null"
                        }
                        BundleValues.get(bundle, "com.evvitia.roboform.rf_access.view.bundle_from_matching", true)
                    }
                    mFileImageService = AppComponents.get(this@RFAccessService).fileImageServiceProvider.get()

                    val rfExternalView = overlayManager?.findRfButtonView() as RFButtonExternalView?
                    rfExternalView?.let {
                        parentOverlay = it
                        it.listeners?.add(this)
                        it.expandDelegate = this
                    }

                    // The fill runs on workScope, so the view does not wait through
                    // callFillAction's 5 s pause.
                    accessHelper = { data: FillData ->
                        workScope.launch { callFillAction(data) }
                    }
                }
            }
            4 -> ProgressExternalView(this, bundle)
            5 -> {
                val isBrowser = BrowserPackages.isBrowser(showButtonData.packageName)
                // In a browser the list is keyed by the newest collected url, or "" when none was
                // collected; otherwise by the package where the button was shown.
                val packageOrUrl = if (isBrowser) recentUrlQueue.lastOrNull() ?: "" else showButtonData.packageName
                AllFilesExternalFragment(this, isBrowser, packageOrUrl).apply {
                    val rfExternalView = overlayManager?.findRfButtonView() as RFButtonExternalView?
                    rfExternalView?.let {
                        parentOverlay = it
                        it.listeners?.add(this)
                        it.expandDelegate = this
                    }
                    accessHelper = { resetButtonState() }
                    // Unlocking opens the access activity for the same package or url with an
                    // empty login.
                    onUnlockCallback = { startAccessActivity(packageOrUrl, "", isBrowser) }
                    // A picked login is loaded (a protected one asks for its password first) and
                    // filled into the form as the fill card's button does.
                    fileSelectListener = { file: FileItem ->
                        detachView()
                        serviceHelper?.fillFromItem(file.path, object : Callback4 {
                            // The callback value is cast to FillData, and the fill is launched on
                            // workScope like the preview card's.
                            override fun invoke(p1: Any?): Any? = workScope.launch { callFillAction(p1 as FillData) }
                        })
                    }
                }
            }
            6 -> {
                DecodeFileExternalView(this, bundle).apply {
                    bundlePath = ""
                    val rfExternalView = overlayManager?.findRfButtonView() as RFButtonExternalView?
                    rfExternalView?.let {
                        parentOverlay = it
                        it.listeners?.add(this)
                        it.expandDelegate = this
                    }
                    // Unlocking from the decode view just closes every overlay.
                    onUnlockCallback = { overlayManager?.hideAll() }
                }
            }
            else -> null
        }
    }

    /**
     * The extra key depends on isUrl. FLAG_ACTIVITY_NEW_TASK is needed because the activity is
     * started from a service context, and all overlays are hidden once it has been started.
     */
    fun startAccessActivity(packageOrUrl: String, login: String, isUrl: Boolean) {
        val intent = Intent(this, RFAccessActivity::class.java).apply {
            action = "com.evvitia.roboform.RFAccessActivity"
            if (isUrl) {
                putExtra("RFAccessActivity.incoming_url_string", packageOrUrl)
            } else {
                putExtra("RFAccessActivity.incoming_package_name", packageOrUrl)
            }
            putExtra("com.evvitia.roboform.bundle_from_accessibility", true)
            putExtra("RFAccessActivity.BUNDLE_INCOMING_LOGIN", login)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        overlayManager?.hideAll()
    }

    /**
     * Example: calls at t, t + 30 s and t + 61 s start a persistence job only at t and t + 61 s,
     * each with the package given in that call. The first call always starts one, because
     * lastPackageUpdateTime starts at 0.
     */
    fun updateLastCheckedPackage(packageName: String) {
        val currentTime = System.currentTimeMillis()
        // Update at most once a minute
        if (currentTime - lastPackageUpdateTime > PACKAGE_UPDATE_INTERVAL_MS) {
            lastPackageUpdateTime = currentTime
            // Cancel any pending update job
            lastPackageJob?.cancel()
            // Launch new update job
            lastPackageJob = serviceScope.launch(Dispatchers.IO) {
                updateLastCheckedAccessPackageName(packageName, currentTime)
            }
        }
        // Always update our cache
        lastEventPackage = packageName
    }

    /**
     * Blank and already present urls are ignored, and a repeat is not moved to the end. With 24
     * entries, adding a new url first drops the oldest one.
     */
    fun addRecentUrl(url: String) {
        if (url.isNotBlank() && !recentUrlQueue.contains(url)) {
            if (recentUrlQueue.size >= UrlQueueMaxSize) {
                recentUrlQueue.removeFirst()
            }
            recentUrlQueue.addLast(url)
        }
    }

    /**
     * Looks at the form around an email field: the enclosing WebView, or else the active window's
     * root, or else the source. With none of these it returns true. Every input node under that
     * start is collected, and the policy decides from their modes and whether any non-email field
     * blocks an email-only login.
     */
    suspend fun allowsFocusedEmailCredentialTrigger(
        event: AccessibilityEvent,
        sourceNode: AccessibilityNodeInfo?
    ): Boolean {
        val packageName = event.packageName?.toString() ?: ""
        val webViewNode: AccessibilityNodeInfo?
        if (sourceNode?.className == WebView::class.java.name) {
            // When the source is itself a WebView, it is the start node and no walk is needed.
            webViewNode = sourceNode
        } else {
            // Walk up to the enclosing WebView, recycling the skipped parents.
            var current = sourceNode?.parent
            // The walk stops at the first ancestor whose class is WebView, which is kept, or at
            // the root. A null source leaves current null, so the fallback below applies.
            while (current != null && current.className != WebView::class.java.name) {
                val next = current.parent
                current.recycle()
                current = next
            }
            webViewNode = current
        }
        val startNode: AccessibilityNodeInfo = if (webViewNode == null) {
            getActiveWindow(event)?.root ?: sourceNode ?: return true
        } else {
            webViewNode
        }

        // Used as a concurrent set of wrappers. collectInputNodes fills it with every node whose
        // mode is known.
        val nodes = ConcurrentHashMap<AccessibilityNodeWrapper, Unit>()
        collectInputNodes(packageName, AccessibilityNodeWrapper(AccessibilityNodeInfoCompat.wrap(startNode)), nodes)

        val inputModes = nodes.keys.map { it.inputMode }
        // Email nodes are left out of the blocking check. Each other node's id, hint, description
        // and class are joined into one string for the policy.
        val hasBlockingNonCredential = nodes.keys.any { node ->
            node.inputMode != InputMode.MODE_EMAIL &&
                AccessibilityInputModePolicy.isBlockingNonCredentialInput(
                    node.inputMode,
                    listOfNotNull(
                        node.getViewIdResourceName(),
                        node.getHintText()?.toString(),
                        node.getContentDescription()?.toString(),
                        node.getClassName()?.toString()
                    ).joinToString(" ")
                )
        }

        return AccessibilityInputModePolicy.shouldAllowEmailOnlyLoginForm(inputModes, hasBlockingNonCredential)
    }

    /**
     * True as soon as the button view exists, whether or not it is shown.
     */
    fun isButtonShowing(): Boolean {
        val manager = overlayManager ?: return false
        return manager.findRfButtonView() != null
    }

    /**
     * Runs while a button exists and decides whether to keep it. Hide paths reset the button state
     * and clear the urls; keep paths only return a reason.
     */
    suspend fun isButtonOnScreen(event: AccessibilityEvent): Result {
        val sourceNode = event.source
        // Events from two specific launcher packages whose tree has a navbuttons_view node leave
        // the button alone.
        if (sourceNode != null &&
            (sourceNode.packageName == "com.google.android.apps.nexuslauncher" ||
                sourceNode.packageName == "com.sec.android.app.launcher") &&
            hasNavButtons(sourceNode)
        ) {
            return Result(false, "button already showed, is keyboard action")
        }

        // Non-focus events within 400 ms of the event that showed the button are ignored. For
        // example, with the button shown at 10_000, a content change at 10_300 is ignored, while
        // one at 10_500 goes on to the checks below.
        if (event.eventType != AccessibilityEvent.TYPE_VIEW_FOCUSED &&
            event.eventTime - showButtonData.eventTime <= 400L
        ) {
            return Result(false, "button already showed, is timeout action")
        }
        if (ActivityLifecycleTracker.getCurrentActivity() == null) {
            val packageName = event.packageName?.toString()

            // When the latest package differs from the button's and is not an ignored one (an
            // empty name counts as not ignored), the button is dismissed. dismissButton removes it
            // only when no other overlay is open.
            if ((packageName.isNullOrEmpty() || !packageFilters.ignoredPackages.contains(packageName)) &&
                lastEventPackage.isNotEmpty() && lastEventPackage != showButtonData.packageName
            ) {
                val shownPackage = showButtonData.packageName
                resetButtonState()
                recentUrlQueue.clear()
                dismissButton()
                return Result(
                    false,
                    "package changed lastEventFromPkg:$lastEventPackage showButtonData.packageName:$shownPackage",
                    true
                )
            }
            val ids = packageFilters.autofillViewIds
            val eventPackage = event.packageName
            // An event counts as autofill when any autofill id equals its package name or its
            // source's view id, and then the button stays.
            val isAutofillEvent = eventPackage != null && ids.any { it == eventPackage } ||
                event.source?.viewIdResourceName?.let { ids.contains(it) } == true
            if (isAutofillEvent) {
                return Result(false, "button already showed, is autofill event")
            }

            val focusedNode = try {
                withTimeoutOrNull(1000.milliseconds) {
                    rootInActiveWindow?.findFocus(AccessibilityNodeInfo.FOCUS_INPUT)
                }
            } catch (e: StackOverflowError) {
                RfLogger.logError("RFAccessService", "RFAccessService::buttonOnScreen ", e)
                null
            }
            // The decision from checkFocusedNode becomes this method's result.
            return withContext(Dispatchers.Main.immediate) {
                checkFocusedNode(event, focusedNode)
            }
        }
        // One of this app's activities is current, so every overlay is hidden and the button state
        // cleared.
        withContext(Dispatchers.Main) { overlayManager?.hideAll() }
        resetButtonState()
        recentUrlQueue.clear()
        return Result(false, "package getStartedActivityContext", true)
    }

    /**
     * Gate in front of checkEventOld. A launcher package or a current own activity stops it first.
     */
    suspend fun checkNeedToShow(event: AccessibilityEvent): Result {
        val packageName = event.packageName?.toString()

        if (packageFilters.isLauncherPackage(this, packageName)) {
            return Result(false, "package contains 'launcher' pck:${event.packageName}")
        }

        if (ActivityLifecycleTracker.getCurrentActivity() != null) {
            return Result(false, "getStartedActivityContext")
        }

        // The whole of checkEventOld is limited to 3 s. On timeout the null becomes a failed
        // Result with a timeout reason.
        val result = withTimeoutOrNull(3000.milliseconds) { checkEventOld(event, getSourceSafely(event)) }
        return result ?: Result(false, " timeout is 3000L, result is null")
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // A click is only handled while it still targets the consumed field.
        if (event.eventType != AccessibilityEvent.TYPE_VIEW_CLICKED || isClickedConsumedField(event)) {
            // A copy is taken because processing continues on bgScope after this callback returns.
            // A failing copy is logged, and the event is then not checked at all.
            val eventObj: AccessibilityEvent? = try {
                AccessibilityEvent.obtain(event)
            } catch (e: Throwable) {
                RfLogger.log(12, "RFAccessService", "RFAccessService::onAccessibilityEvent obtain err:$e")
                null
            }

            if (eventObj != null) {
                bgScope.launch {
                    // Checks run on the bg thread, one at a time under eventLock. The Result is
                    // not used here.
                    eventLock.withLock { checkEvent(eventObj) }
                }
            }

            try {
                // While the button exists, each window or content change restarts one delayed
                // focus check. For example, three changes 30 ms apart leave only the last job,
                // which runs checkDelayMs (100 ms by default) after the last change and dismisses
                // the button if no field holds focus.
                if (eventTypesToCheck.contains(event.eventType)) {
                    if (overlayManager?.findRfButtonView() != null) {
                        eventJob?.cancel()
                        eventJob = serviceScope.launch(Dispatchers.IO) {
                            delay(checkDelayMs)
                            if (findAllFocusedNode().isEmpty()) {
                                dismissButton()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                RfLogger.log(12, "RFAccessService", "RFAccessService::onAccessibilityEvent err:$e")
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every overlay view is paused on a configuration change such as rotation.
        overlayManager?.views?.forEach { it.onPause() }
    }

    override fun onCreate() {
        super.onCreate()
        val components = AppComponents.get(this)
        // Both helpers are wired here, before any event or connection callback reads them.
        accountLicenseInfoHelper = DoubleCheck.lazy(components.accountLicenseInfoHelperProvider)
        restrictionManager = DoubleCheck.lazy(components.restrictionManagerProvider)
    }

    override fun onDestroy() {
        super.onDestroy()
        // serviceJob is cancelled first, which ends all workScope work, before the other jobs and
        // scopes are cancelled.
        serviceJob.cancel()
        lastPackageJob?.cancel()
        fillRunner?.cancel()
        eventJob?.cancel()
        serviceScope.cancel()
        workScope.cancel()
        bgScope.cancel()
        resetButtonState()
        focusTracker.release()
        recentUrlQueue.clear()
        // The overlays are hidden only when the button is visible.
        if (isButtonVisible()) overlayManager?.hideAll()

        // Clean up threads
        try {
            // quitSafely lets messages that are already due run, then stops each looper.
            backgroundThread.quitSafely()
            bgThread.quitSafely()
        } catch (e: Exception) {
            RfLogger.logError("RFAccessService", "Error quitting threads", e)
        }

        recentEvents.clear()
    }

    override fun onInterrupt() {
        // When the system interrupts feedback, every overlay is closed.
        overlayManager?.hideAll()
    }

    override fun onServiceConnected() {
        if (App.isTelemetryEnabled()) {
            TelemetryDb.get(applicationContext)
            TelemetryMonitor.init(application)
        }

        // Fills privateConnectedCache off the main thread so the first event check can use the
        // cached value.
        serviceScope.launch(Dispatchers.IO) {
            isPrivateNotConnected()
        }

        val registrar = DisplayReceiverRegistrar(this, ScreenStateListener(this), {}, {})
        displayReceiverRegistrar = registrar
        // Screen-off, screen-on and unlock broadcasts, plus display changes delivered on the main
        // looper, feed the registrar.
        val screenFilter = IntentFilter().apply {
            addAction("android.intent.action.SCREEN_OFF")
            addAction("android.intent.action.SCREEN_ON")
            addAction("android.intent.action.USER_PRESENT")
        }
        registerReceiver(registrar.receiver, screenFilter)
        registrar.displayManager.registerDisplayListener(registrar.displayListener, Handler(Looper.getMainLooper()))
        val display = registrar.displayManager.getDisplay(Display.DEFAULT_DISPLAY)
        // The registrar starts enabled unless the default display exists and is off.
        registrar.enabled = display == null || display.state != Display.STATE_OFF
        registrar.update()

        unbindCleanup = observerRegistry.register()

        // The overlay manager and the fill helpers are created only here, and eventHandler is
        // assigned, so fill and show paths have nothing to work with before connection.
        val manager = ExternalViewManager(this)
        overlayManager = manager
        serviceHelper = PasscardFillHandler(this, manager)
        fillController = AccessFiller(this)
        eventHandler = FillTargetFinder(this)

        // LocalBroadcastManager delivers only in-process broadcasts. The disable action makes the
        // service turn itself off through disableSelf.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent?.action == "com.evvitia.roboform.RFAccessService.disable") {
                    disableSelf()
                }
            }
        }
        disableReceiver = receiver
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("com.evvitia.roboform.RFAccessService.disable"))

        workScope.launch {
            // Registers the policy observer and starts the first policy load.
            ensureLoadPoliciesObserverRegistered(restrictionManager.get())
        }
    }

    override fun onUnbind(intent: Intent): Boolean {
        // onUnbind runs on the main thread, which LiveData requires for removeObserver. Clearing
        // the flag allows a later connection to register again.
        if (policiesObserverRegistered) {
            restrictionManager.get().loadPolicies.removeObserver(loadPoliciesObserver)
            policiesObserverRegistered = false
        }
        overlayManager?.hideAll()
        eventJob?.cancel()
        fillRunner?.cancel()
        // Only the children are cancelled, so bgScope can still launch checks if the service
        // connects again.
        bgScope.coroutineContext.cancelChildren()
        lastPackageJob?.cancel()

        disableReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            disableReceiver = null
        }

        // Each teardown step is wrapped in runCatching, so one failure does not skip the steps
        // after it.
        runCatching { unbindCleanup?.run() }

        displayReceiverRegistrar?.let { registrar: DisplayReceiverRegistrar ->
            runCatching { registrar.service.unregisterReceiver(registrar.receiver) }
            runCatching { registrar.displayManager.unregisterDisplayListener(registrar.displayListener) }
        }
        recentEvents.clear()

        resetButtonState()
        focusTracker.release()
        return super.onUnbind(intent)
    }

    /**
     * Because lastTimeoutCheckTime starts at 0, the first call passes the gate.
     */
    fun checkTimeout() {
        // At most once an hour
        if (System.currentTimeMillis() - lastTimeoutCheckTime < 3_600_000L) return
        // The timestamp is written inside a coroutine on workScope, so it changes only once that
        // coroutine has run.
        workScope.launch(Dispatchers.IO) {
            lastTimeoutCheckTime = System.currentTimeMillis()
        }
    }

    /**
     * Gathers the node's content description, text and hint, skipping blank values and the literal
     * "null". It recycles the node, then adds the first url StringTool finds in those strings to
     * recentUrlQueue.
     */
    fun collectWebViewUrl(node: AccessibilityNodeWrapper) {
        val candidates = ArrayList<String>()
        node.getContentDescription()?.toString()?.takeIf { !it.isBlank() && it != "null" }?.let { candidates.add(it) }
        node.info.getText()?.toString()?.takeIf { !it.isBlank() && it != "null" }?.let { candidates.add(it) }
        node.getHintText()?.toString()?.takeIf { !it.isBlank() && it != "null" }?.let { candidates.add(it) }
        // The strings are already copied, so the node can be recycled before the search.
        node.recycleNode()
        StringTool.INSTANCE.searchWebViewUrl(candidates)?.let { addRecentUrl(it) }
    }

    /**
     * Clears the button data and hands the tracked node to the tracker's onRelease under its lock.
     * The consumed node is not touched.
     */
    fun resetButtonState() {
        showButtonData.clear()
        synchronized(focusTracker) {
            focusTracker.trackedNode?.let { focusTracker.onRelease(it) }
            focusTracker.trackedNode = null
        }
    }

    fun recordEvent(event: AccessibilityEvent) {
        // At the cap of 25, the oldest copy is removed and recycled before a new one is added,
        // even if the new copy later fails.
        if (recentEvents.size >= MAX_RECENT_EVENTS) {
            recentEvents.removeFirstOrNull()?.recycle()
        }

        try {
            // On API 30 and above the copy constructor is used; older versions use obtain.
            val eventCopy: AccessibilityEvent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AccessibilityEvent(event)
            } else {
                AccessibilityEvent.obtain(event)
            }

            if (eventCopy != null) {
                recentEvents.add(eventCopy)
            } else {
                RfLogger.log(12, "RFAccessService", "Failed to create event copy - result is null")
            }
        } catch (e: IndexOutOfBoundsException) {
            try {
                // If copying throws IndexOutOfBoundsException, a reduced event keeps only the
                // type, package, class, time and content description.
                val fallback = AccessibilityEvent.obtain(event.eventType).apply {
                    packageName = event.packageName
                    className = event.className
                    eventTime = event.eventTime
                    contentDescription = event.contentDescription
                }
                recentEvents.add(fallback)
            } catch (e2: Exception) {
                RfLogger.logError("RFAccessService", "Failed to create fallback accessibility event", e2)
            }
        } catch (e: Exception) {
            RfLogger.logError("RFAccessService", "Failed to collect accessibility event", e)
        }
    }

    /**
     * Recursive walk of the whole subtree with no depth limit. Each node with a known input mode
     * gets that mode stored on its wrapper and is put in inputMap. ensureActive lets a caller's
     * timeout or cancellation stop the walk.
     */
    private suspend fun collectInputNodes(
        packageName: String,
        node: AccessibilityNodeWrapper,
        inputMap: ConcurrentHashMap<AccessibilityNodeWrapper, Unit>
    ) {
        coroutineContext.ensureActive()
        val inputMode = InputMode.getInputMode(packageName, node, null)
        if (inputMode != InputMode.MODE_UNKNOWN) {
            node.inputMode = inputMode
            inputMap[node] = Unit
        }

        val childCount = node.getChildCount()

        for (i in 0 until childCount) {
            coroutineContext.ensureActive()
            val child = node.getChild(i) ?: continue
            collectInputNodes(packageName, child, inputMap)
        }
    }

    /**
     * The overlays are hidden only when exactly one view is open, so an open card or list keeps
     * the button too. The size is read under the manager's lock.
     */
    suspend fun dismissButton() {
        val manager = overlayManager ?: return
        val viewsSize = synchronized(manager) { manager.views.size }
        if (viewsSize == 1) {
            withContext(Dispatchers.Main) {
                overlayManager?.hideAll()
            }
        }
    }

    /**
     * The user blacklist is cached for 5 s, and a failed read counts as an empty list. An entry
     * matches when its host equals the package, or for browsers when it equals the newest candidate
     * url ignoring case or shares its domain.
     */
    fun isFilteredPackage(event: AccessibilityEvent): Boolean {
        val packageName = event.packageName?.toString()
        val now = System.currentTimeMillis()

        val (cacheTime, cachedList) = blockedPackagesCache ?: Pair(0L, emptyList<String>())
        var blockedPackagesList: List<String> = cachedList
        // Example: a list read at 20_000 is reused through 25_000; a call at 25_001 reads the
        // preference again.
        if (now - cacheTime > 5000L) {
            blockedPackagesList = try {
                ArrayList(Preferences.blackListOfApp)
            } catch (ignored: Throwable) {
                ArrayList()
            }
            blockedPackagesCache = Pair(now, blockedPackagesList)
        }

        // For a browser this is the newest recorded url; otherwise it is the package name.
        val packageOrigin = getPackageCandidates(packageName ?: "").lastOrNull()

        for (blocked in blockedPackagesList) {
            try {
                // Empty entries are skipped, as is every entry when the event has no package name.
                if (blocked.isEmpty() || packageName.isNullOrEmpty()) continue

                val blockedHost = UrlUtils.getHost(blocked)
                val isBrowser = BrowserPackages.isBrowser(packageName)

                if (packageName == blockedHost ||
                    (isBrowser && packageOrigin != null && packageOrigin.equals(blockedHost, ignoreCase = true)) ||
                    (isBrowser && UrlUtils.getDomain(packageOrigin ?: "") == UrlUtils.getDomain(blocked))
                ) {
                    return true
                }
            } catch (e: Throwable) {
                RfLogger.logError("RFAccessService", "filter", e)
            }
        }

        // Enterprise rules: with a blocked-package list, a nameless event is filtered. A browser
        // with no known url is filtered when any url list is set, since its url cannot be checked.
        // Otherwise a package matching a blocked entry, ignoring case, is filtered.
        if (restrictionManager.get().isEnterpriseAccount) {
            val blockedPackages = enterpriseBlockedPackages
            if (packageName.isNullOrEmpty() && blockedPackages.isNotEmpty()) {
                return true
            }
            val isBrowser = BrowserPackages.isBrowser(packageName ?: "")
            if (isBrowser && packageOrigin.isNullOrEmpty() &&
                (enterpriseAllowedUrls.isNotEmpty() || enterpriseBlockedUrls.isNotEmpty())
            ) {
                return true
            }

            if (!packageName.isNullOrEmpty() && blockedPackages.isNotEmpty()) {
                if (blockedPackages.any { packageName.equals(it, ignoreCase = true) }) return true
            }

            // Browsers: the url must be allowed when an allow list is set, and must not be blocked.
            if (BrowserPackages.isBrowser(packageName ?: "") && !packageOrigin.isNullOrEmpty() &&
                enterpriseAllowedUrls.isNotEmpty() && !UrlUtils.matchesAny(packageOrigin, enterpriseAllowedUrls) ||
                BrowserPackages.isBrowser(packageName ?: "") && !packageOrigin.isNullOrEmpty() &&
                UrlUtils.matchesAny(packageOrigin, enterpriseBlockedUrls)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Depth-first search for a focused node within maxDepth levels. It returns the first focused
     * node before looking at visibility, prunes invisible subtrees and stops on a cycle of already
     * visited node objects.
     */
    private suspend fun findFocusedNodeChild(
        node: AccessibilityNodeInfo,
        depth: Int,
        maxDepth: Int,
        visited: MutableSet<Int>
    ): AccessibilityNodeInfo? {
        if (depth > maxDepth) return null
        val nodeId = System.identityHashCode(node)
        if (visited.contains(nodeId)) {
            LocalLogger.log("RFAccessService", "Cycle detected at depth $depth")
            return null
        }
        visited.add(nodeId)
        // A focused node is returned even when it is not visible to the user. If reading its state
        // throws, this branch yields null.
        val isVisible = try {
            if (node.isFocused) return node
            node.isVisibleToUser
        } catch (e: Exception) {
            RfLogger.logError("RFAccessService", "Error checking node state at depth $depth", e)
            return null
        }
        if (!isVisible) return null
        coroutineContext.ensureActive()
        val childCount = try {
            node.childCount
        } catch (e: Exception) {
            RfLogger.logError("RFAccessService", "Error getting childCount at depth $depth", e)
            return null
        }
        // A child that throws is logged and skipped, and the search goes on with its siblings.
        for (i in 0 until childCount) {
            try {
                val child = node.getChild(i) ?: continue
                val focusedChild = findFocusedNodeChild(child, depth + 1, maxDepth, visited)
                if (focusedChild != null) return focusedChild
            } catch (e: Exception) {
                RfLogger.logError("RFAccessService", "Error processing child at index $i, depth $depth", e)
            }
        }
        return null
    }

    /**
     * Variant without cycle tracking. The recursive call leaves out maxDepth, so a child falls
     * back to the default of 25 whatever the caller passed.
     */
    private suspend fun findFocusedNodeChild(
        node: AccessibilityNodeInfo,
        depth: Int = 0,
        maxDepth: Int = 25
    ): AccessibilityNodeInfo? {
        if (depth > maxDepth) return null

        if (node.isFocused) return node

        if (!node.isVisibleToUser) return null

        coroutineContext.ensureActive()
        val childCount = node.childCount
        for (i in 0 until childCount) {
            val child = node.getChild(i) ?: continue
            val focusedChild = findFocusedNodeChild(child, depth + 1)
            if (focusedChild != null) return focusedChild
        }

        return null
    }

    /**
     * Collects urls from a subtree. The children are fetched first, then collectWebViewUrl (which
     * recycles this node) runs for the node itself. Leaf children are harvested directly, and
     * other children are recursed into one level deeper.
     */
    private fun recordNodes(
        node: AccessibilityNodeWrapper,
        level: Int,
        maxLevels: Int
    ) {
        // At or beyond maxLevels no children are read, so only the node itself is harvested. With
        // maxLevels 5, nodes at level 5 are harvested but not expanded.
        val childCount = if (level >= maxLevels) 0 else node.getChildCount()
        val children = ArrayList<AccessibilityNodeWrapper>(maxOf(childCount, 0))
        for (i in 0 until childCount) {
            val child = node.getChild(i)
            if (child != null) {
                children.add(child)
            }
        }
        collectWebViewUrl(node)

        if (childCount <= 0) {
            return
        }

        children.forEach { child ->
            if (child.getChildCount() == 0) {
                collectWebViewUrl(child)
            } else {
                recordNodes(child, level + 1, maxLevels)
            }
        }

        // Runs only after the children were processed, and not at all for a node without children.
        node.clearCache()
    }

    /**
     * Depth-first search with no depth limit for any node whose view id contains
     * "navbuttons_view"; the node itself counts.
     */
    internal fun hasNavButtons(node: AccessibilityNodeInfo): Boolean {
        if (node.viewIdResourceName?.contains("navbuttons_view") == true) {
            return true
        }

        for (i in 0 until node.childCount) {
            val child = node.getChild(i)
            if (child != null && hasNavButtons(child)) {
                return true
            }
        }

        return false
    }

    /**
     * Preorder search for the first node that is both focused and a text input, starting with the
     * node itself. A null node yields null.
     */
    internal fun findEditableNode(node: AccessibilityNodeWrapper?): AccessibilityNodeWrapper? {
        if (node == null) return null

        if (node.isFocused() && node.isTextInput()) {
            return node
        }

        for (idx in 0 until node.getChildCount()) {
            val childEditableNode = findEditableNode(node.getChild(idx))
            if (childEditableNode != null) return childEditableNode
        }

        return null
    }
}
