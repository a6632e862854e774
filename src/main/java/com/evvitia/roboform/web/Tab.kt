/*
 * Holds one browser tab's state: a HistoryEntry list with a cursor (historyIndex), page state in a
 * PageStateRepository, the title, icon and preview observed by the UI, and the file navigator
 * path. The constructor injects per-tab components through setId, then restores from a saved
 * Bundle or starts a blank tab. History moves post UiEvents on navigationEvents for the host.
 * Changes then usually call saveState, which rebuilds savedState from the fields, and ask the
 * host's webRecoveryHandler for a backup.
 */
package com.evvitia.roboform.web

import com.evvitia.roboform.web.HistoryEntryChecks.isIdentityEntry
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.filefragments.safenote.SafenoteFileActivity
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.filenavigator.TabType as NavigatorTabType
import com.evvitia.roboform.files_activities.IdentityActivity
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.StartPageHostFragment
import com.evvitia.roboform.main.mvp.TabHostState
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.web.data.LoadingUrlData
import com.evvitia.roboform.web.formfiller.FormFiller
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayOutputStream
import java.util.LinkedList
import unnamed.AppComponents
import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo
import unnamed.AppLogger
import unnamed.HostClassifier
import unnamed.CoroutineContexts
import unnamed.EmptyUiEvent
import com.evvitia.roboform.web.HistoryUpdate
import unnamed.LazyProvider
import unnamed.Logger
import unnamed.NavigatorPathState
import unnamed.ObservableLiveData
import unnamed.ObservableValue
import unnamed.OpenFileEvent
import unnamed.OpenIdentityAction
import com.evvitia.roboform.web.PageStateData
import unnamed.PageStateRepository
import unnamed.PendingFlag
import unnamed.SharingRequest
import unnamed.ShowIdentityInstance
import unnamed.ShowIdentityInstanceKey
import unnamed.ShowStartPage
import unnamed.ShowWebPage
import unnamed.TabHost
import unnamed.ToastHelper
import unnamed.UiEvent
import unnamed.UrlValidator
import unnamed.WebViewCache

class Tab(
    hostActivity: TabHost?,
    bundle: Bundle? = null,
    privateBrowsingFlag: Boolean = false,
    tabIdArg: Long = -1
) {
    /**
     * saveState stores the ordinal and restoreState reads it back by position, so reordering these
     * constants changes what type a restored tab gets.
     */
    enum class TabType {
        HOME_PAGE, WEB_TAB
    }

    companion object {
        /** Page URLs that no matching search is made for: a blank page is stored as about:blank. */
        @JvmField
        val excludedQueries: Set<String> = setOf("about:blank")

        /**
         * Side length, in pixels, of the square PNG preview that fitToSquareBitmap draws.
         */
        private const val PREVIEW_SIZE = 720
        /**
         * Written beside saved history and WebView state. Restore drops fragment states and native
         * WebView state stored under any other code, so changing this value discards them for
         * every saved tab.
         */
        private const val CURRENT_APP_VERSION_CODE = 10000006

        /**
         * saveState writes under these keys and restoreState reads them back; a key that differs
         * between the two makes a restored tab lose that value.
         */
        private const val BUNDLE_TAB_ID = "BUNDLE_TAB_ID"
        private const val BUNDLE_TAB_TYPE = "BUNDLE_TAB_TYPE"
        private const val BUNDLE_NAV_STATE = "currentUrl"
        private const val BUNDLE_PRIVATE_TAB = "privateBrowsingEnabled"
        private const val BUNDLE_HISTORY = "BUNDLE_HISTORY"
        private const val BUNDLE_HISTORY_APP_VERSION_CODE = "BUNDLE_HISTORY_APP_VERSION_CODE"
        private const val BUNDLE_HISTORY_INDEX = "BUNDLE_HISTORY_INDEX"
        private const val BUNDLE_WEB_VIEW_STATE = "BUNDLE_WEB_VIEW_STATE"
        private const val BUNDLE_WEB_VIEW_STATE_APP_VERSION_CODE = "BUNDLE_WEB_VIEW_STATE_APP_VERSION_CODE"
        private const val BUNDLE_START_PAGE_WEB_VIEW_STATE = "BUNDLE_START_PAGE_WEB_VIEW_STATE"
        private const val BUNDLE_WEB_VIEW_STATE_RESTORE_FAILURES = "BUNDLE_WEB_VIEW_STATE_RESTORE_FAILURES"
        private const val BUNDLE_NAV_TITLE = "currentTitle"
        private const val BUNDLE_SORT_TYPE = "BUNDLE_SORT_TYPE"
        private const val BUNDLE_CURRENT_PAGE = "BUNDLE_CURRENT_PAGE"
        private const val BUNDLE_CURRENT_BITMAP = "bundle_current_bitmap"

        /**
         * Keys inside the nested file navigator bundle that saveState builds from pathManager.
         */
        private const val BUNDLE_FILE_NAVIGATOR_STATE = "com.evvitia.roboform.bundle_file_navigator_state"
        private const val BUNDLE_PATH = "com.evvitia.roboform.bundle_path"
        private const val BUNDLE_OPENED_FILE_ITEM = "com.evvitia.roboform.bundle_opened_file_item"
        private const val BUNDLE_SHARING_INTENT_DATA_FILE_ITEM =
            "com.evvitia.roboform.bundle_sharing_intent_data_file_item"
        private const val BUNDLE_SHARING_INTENT_DATA_IS_ENTERPRISE_GROUP =
            "com.evvitia.roboform.bundle_sharing_intent_data_is_enterprise_group"
        private const val BUNDLE_SHARING_INTENT_DATA_REQUEST_CODE =
            "com.evvitia.roboform.bundle_sharing_intent_data_request_code"
        private const val BUNDLE_OPENED_IDENTITY = "com.evvitia.roboform.bundle_opened_identity"
        private const val BUNDLE_OPENED_IDENTITY_GROUP = "com.evvitia.roboform.bundle_opened_identity_group"
        private const val BUNDLE_OPENED_IDENTITY_INSTANCE = "com.evvitia.roboform.bundle_opened_identity_instance"

        private const val SET_URL_MSG = "SET_URL"

        /** Pages a tab passes through without showing them: blank pages. */
        @JvmStatic
        fun isHiddenUrl(url: String?): Boolean = UrlValidator.isBlankPage(url)

        /** An http(s) address on this device or the local network (localhost or a local IP). */
        @JvmStatic
        fun isHttpLocalAddress(url: String?): Boolean {
            // The elvis return exits isHttpLocalAddress itself, because runCatching is inline; a
            // null url or a parse failure therefore gives false.
            val uri = runCatching { android.net.Uri.parse(url ?: return false) }.getOrNull() ?: return false
            val scheme = uri.scheme?.lowercase()
            if (scheme != "http" && scheme != "https") return false
            // The brackets are stripped so that an IPv6 literal such as "[::1]" reaches the
            // address checks as "::1".
            val host = uri.host?.trim('[', ']') ?: return false
            if (host.equals("localhost", ignoreCase = true) || host.endsWith(".localhost", ignoreCase = true)) return true
            // Hosts that HostClassifier does not report as literal addresses return false here, so
            // getByName only ever parses a literal and does not look up a name.
            if (!HostClassifier.isLiteralAddress(host)) return false
            return runCatching { HostClassifier.isLocalAddress(java.net.InetAddress.getByName(host)) }.getOrDefault(false)
        }

        /** True when the company's policy (RestrictionManager's url black list) blocks the url. */
        @JvmStatic
        fun isBlacklisted(url: String?): Boolean {
            // Hidden (blank) pages are never blocked, and without an application context nothing
            // is blocked.
            if (isHiddenUrl(url)) return false
            val context = App.appContext ?: return false
            // runBlocking holds the calling thread until the DataStore read on the IO dispatcher
            // finishes; a call from the main thread waits for it.
            val blocked = runBlocking(Dispatchers.IO) { DataStoreHelper.getBlackListUrls(context) }
            // A null or empty list blocks nothing; otherwise UrlUtils.matchesAny decides against
            // every stored entry.
            return !blocked.isNullOrEmpty() && UrlUtils.matchesAny(url, blocked)
        }
    }

    // Injected via setId() from constructor
    private lateinit var tabControl: LazyProvider<TabControl>
    /**
     * getPageState returns this field. It stays unset until setId runs with an id other than -1
     * while main activity components exist, so page-state calls need that to have happened first.
     */
    private lateinit var pageStateRepository: PageStateRepository

    var externalFlag = false
    var externalNote: String? = null
    private var tabIcon: Drawable? = null
    /**
     * Mirrors setUrl's isLoading flag. While it is true, createIconDrawable returns no icon for a
     * web tab.
     */
    private var isNavigating = false
    /**
     * Set only by publishScreenshot. setUrl clears it when it moves to a new page that is still
     * loading.
     */
    private var hasScreenshot = false
    /**
     * Both preview builders share this job, so a newer preview cancels an older one that is still
     * running instead of overwriting it later.
     */
    private var rasterPreviewJob: Job? = null

    @JvmField
    var hostActivity: TabHost? = hostActivity
    fun getHostActivity() = hostActivity
    fun setHostActivity(value: TabHost?) { hostActivity = value }
    // Saved child fragment states of this tab's start page host, and the host while it is attached.
    var hostState = TabHostState()
    val childHolder: TabHostState get() = hostState
    var startPageFragment: StartPageHostFragment? = null
    private val stateBusEvents = ObservableLiveData<MobileStartPageUIStateInfo>()
    val stateBus: ObservableLiveData<MobileStartPageUIStateInfo> = stateBusEvents
    /**
     * The setter saves only on a real change. The constructor assigns this property, so saveState
     * already runs during construction and needs the page state repository by then.
     */
    var currentPage: NavigatorPageInfo = NavigatorPageInfo.HOME
        set(value) {
            if (field != value) {
                field = value
                saveState()
            }
        }
    @JvmField
    val history = mutableListOf<HistoryEntry>()
    fun getHistory() = history
    /**
     * Cursor into history; -1 means no current entry.
     */
    var historyIndex: Int = -1
    /**
     * FIFO queue filled by setPendingUrl and drained one url at a time by getNextUrl.
     */
    val pendingQueue = LinkedList<String>()
    /** The tab's form filler; destroy() detaches it from the page. */
    val formFiller: FormFiller = FormFiller()
    var tabType = TabType.HOME_PAGE
        private set
    /** The tab's preview image (PNG bytes), as the tab selector shows it. */
    val screenshotData = ObservableValue<ByteArray?>()
    val extras = HashMap<String, Any?>()
    private var titleFallback = ""

    /**
     * Becomes pending when construction found no known saved page and fell back to HOME;
     * ensureInitialCurrentPageResolved consumes it once.
     */
    @JvmField
    val homeFlag = PendingFlag().apply { isPending = false }

    /**
     * Per-tab choices. Sort types go into the saved bundle, while view types are persisted only to
     * shared preferences by setPageViewType.
     */
    private val sortTypes = mutableMapOf<NavigatorPageInfo, NavigatorPageSortType>()
    private val viewTypes = mutableMapOf<NavigatorTabType, NavigatorPageViewType>()

    /**
     * Assigned only in the constructor, and only when a host activity is given; restoreState,
     * saveState and the history methods read it.
     */
    lateinit var pathManager: NavigatorPathState
        private set

    private val titleData = ObservableValue<String?>()
    val titleChanges: ObservableValue<String?> = titleData
    @JvmField
    val navigationEvents = ObservableLiveData<UiEvent>()
    val navigation: ObservableLiveData<UiEvent> = navigationEvents

    private val iconEvents = ObservableLiveData<Drawable?>()
    val iconChanges: ObservableLiveData<Drawable?> = iconEvents
    var privateBrowsing = privateBrowsingFlag
    var tabId: Long = -1
        private set
    private var title = ""
    var lastUpdateId: Long = -1

    /**
     * createPageState posts one LoadingUrlData here for every load it starts.
     */
    val loadRequests = ObservableLiveData<LoadingUrlData>()

    @JvmField
    var savedState: Bundle? = null

    /** The bundle the last saveState() built, or null before the first save. */
    fun getSavedStateBundle(): Bundle? = savedState
    @JvmField
    var webViewState: Bundle? = null
    @JvmField
    var startPageWebViewState: Bundle? = null
    /** The saved position of the tab's start page; showing the start page with a reset sets it to 0. */
    @JvmField
    var savedPosition: Int = 0
    private var currentBitmap: ByteArray? = null
    /**
     * Restored from the bundle, written back only when above zero, and reset by clearWebViewState.
     */
    private var webViewRestoreFailures = 0
    /**
     * True after restoring a non-empty history; navigateToStartPage uses it to skip the first
     * start-page callback, which only repeats the restored entry.
     */
    private var restoredFromHistory = false

    init {
        // setId runs first so the page state repository exists before restoreState or initTab
        // write the initial page state.
        setId(tabIdArg)
        Logger.logDebug("Tab", "<init>: id = $tabId")
        Logger.logDebug("Tab", "bundle  = $bundle")
        AppLogger.logMethodEnter()
        if (hostActivity != null) pathManager = NavigatorPathState(hostActivity as MainActivity)
        AppLogger.logMethodEnter()
        savedState = bundle
        val restored = restoreState(bundle)
        // Without a bundle, initTab gives the tab an id if it has none and a blank page state.
        if (!restored) initTab()
        AppLogger.logMethodExit()
        // A missing or unknown page name falls back to HOME and marks homeFlag pending, so the
        // configured new-tab page can be chosen later.
        val startPage = bundle?.getString(BUNDLE_CURRENT_PAGE)
        val pageType = NavigatorPageInfo.values().find { it.name == startPage }
        if (pageType != null) {
            currentPage = pageType
        } else {
            currentPage = NavigatorPageInfo.HOME
            homeFlag.isPending = true
        }
        lastUpdateId = -1
    }

    /**
     * Returns true for any non-null bundle, even one with most keys missing; only a null bundle
     * makes the constructor call initTab.
     */
    private fun restoreState(bundle: Bundle?): Boolean {
        if (bundle == null) {
            AppLogger.logVerbose("Tab", "restoreState: bundle = null!! ")
            AppLogger.logMethodExit()
            return false
        }
        // Bundle.getLong gives 0 for a missing key, so such a bundle yields tab id 0 and injects
        // the components for id 0.
        setId(bundle.getLong(BUNDLE_TAB_ID))
        Logger.logDebug("Tab", "restoreState: id = $tabId")
        val url = bundle.getString(BUNDLE_NAV_STATE)
        val titleStr = bundle.getString(BUNDLE_NAV_TITLE) ?: ""
        Logger.logDebug("Tab", "restoreState: id = $tabId, url = $url, titleStr = $titleStr")

        val savedHistory = bundle.getParcelableArrayList<HistoryEntry>(BUNDLE_HISTORY)
        if (savedHistory != null) {
            // Null elements in the saved list are skipped.
            var entries: List<HistoryEntry> = savedHistory.filterNotNull()
            val savedVersionCode: Int? =
                if (bundle.containsKey(BUNDLE_HISTORY_APP_VERSION_CODE)) {
                    bundle.getInt(BUNDLE_HISTORY_APP_VERSION_CODE)
                } else {
                    null
                }
            // A bundle without the version key gives null, which never equals the current code, so
            // those states are dropped too.
            if (savedVersionCode != CURRENT_APP_VERSION_CODE) {
                AppLogger.logVerbose(
                    "Tab",
                    "Drop incompatible fragment states from history: savedVersionCode=$savedVersionCode " +
                        "currentVersionCode=$CURRENT_APP_VERSION_CODE"
                )
                // Fragment states saved by another app version are not restorable
                entries = entries.map { entry ->
                    when (entry) {
                        is HistoryEntry.WebPageEntry -> HistoryEntry.WebPageEntry(entry.url, null)
                        is HistoryEntry.StartPageEntry -> HistoryEntry.StartPageEntry(entry.path, null)
                        is HistoryEntry.StartPageScreenEntry ->
                            HistoryEntry.StartPageScreenEntry(entry.path, entry.page, null)
                        else -> entry
                    }
                }
            }
            // Entries are appended to the list, which is still empty at this point in
            // construction.
            history.addAll(entries)
        }
        webViewState = bundle.getBundle(BUNDLE_WEB_VIEW_STATE)
        startPageWebViewState = bundle.getBundle(BUNDLE_START_PAGE_WEB_VIEW_STATE)
        // A missing index restores as -1, meaning no current entry.
        historyIndex = bundle.getInt(BUNDLE_HISTORY_INDEX, -1)
        restoredFromHistory = history.isNotEmpty()
        webViewRestoreFailures = bundle.getInt(BUNDLE_WEB_VIEW_STATE_RESTORE_FAILURES, 0)

        for (page in NavigatorPageInfo.values()) {
            val sortType = bundle.getString(BUNDLE_SORT_TYPE + page.name)
            if (sortType != null) {
                sortTypes[page] = NavigatorPageSortType.valueOf(sortType)
            }
        }
        val currentPageName = bundle.getString(BUNDLE_CURRENT_PAGE)
        if (currentPageName != null) {
            val page = NavigatorPageInfo.values().find { it.name == currentPageName }
            if (page != null) currentPage = page
        }

        // Reading pathManager here requires that the constructor had a host; without one, the
        // lateinit is unset when a bundle is restored.
        val pathManager = pathManager
        AppLogger.logMethodTrace("path_manager_debug")
        // Errors while restoring the navigator state are logged and skipped, so the rest of the
        // tab still restores.
        if (bundle.containsKey(BUNDLE_FILE_NAVIGATOR_STATE) && bundle.getBundle(BUNDLE_FILE_NAVIGATOR_STATE) != null) {
            try {
                val navState = bundle.getBundle(BUNDLE_FILE_NAVIGATOR_STATE)
                if (navState != null) {
                    if (navState.containsKey(BUNDLE_PATH)) {
                        val path = navState.getString(BUNDLE_PATH) ?: ""
                        pathManager.path = path
                        pathManager.pathInput.value = path
                    }
                    if (navState.containsKey(BUNDLE_OPENED_FILE_ITEM)) {
                        val openedItem = navState.getParcelable<FileItem>(BUNDLE_OPENED_FILE_ITEM)
                        pathManager.currentItem = openedItem
                        if (openedItem != null) pathManager.setCurrentItem(openedItem)
                    }
                    if (navState.containsKey(BUNDLE_SHARING_INTENT_DATA_FILE_ITEM)) {
                        val sharedItem =
                            navState.getParcelable<Parcelable>(BUNDLE_SHARING_INTENT_DATA_FILE_ITEM) as? FileItem
                        if (sharedItem != null) {
                            // getInt would return 0 for a missing key, so key presence decides
                            // between a stored request code and null.
                            val shareData = SharingRequest(
                                sharedItem,
                                navState.getBoolean(BUNDLE_SHARING_INTENT_DATA_IS_ENTERPRISE_GROUP),
                                if (navState.containsKey(BUNDLE_SHARING_INTENT_DATA_REQUEST_CODE)) {
                                    navState.getInt(BUNDLE_SHARING_INTENT_DATA_REQUEST_CODE)
                                } else {
                                    null
                                }
                            )
                            pathManager.sharingRequest = shareData
                            pathManager.sharingEvents.setValue(shareData)
                        }
                    }
                    if (navState.containsKey(BUNDLE_OPENED_IDENTITY)) {
                        pathManager.currentKey = navState.getString(BUNDLE_OPENED_IDENTITY)
                    }
                    // These are assigned even when their keys are absent, which leaves them null.
                    pathManager.primaryPath = navState.getString(BUNDLE_OPENED_IDENTITY_GROUP)
                    pathManager.secondaryPath = navState.getString(BUNDLE_OPENED_IDENTITY_INSTANCE)
                }
            } catch (e: Exception) {
                Logger.logException("path_manager_debug", e)
            }
        }

        // The type is stored as an ordinal, and a missing key means 0, HOME_PAGE. setTabType also
        // saves and backs up state during the restore.
        setTabType(TabType.entries[bundle.getInt(BUNDLE_TAB_TYPE, 0)])
        setTitle(titleStr)
        val bitmapData = bundle.getByteArray(BUNDLE_CURRENT_BITMAP)
        if (bitmapData != null) {
            currentBitmap = bitmapData
            screenshotData.value = bitmapData
        }
        privateBrowsing = try {
            bundle.getBoolean(BUNDLE_PRIVATE_TAB)
        } catch (e: Exception) {
            false
        }
        AppLogger.logVerbose("Tab", "TAB.restoreState $url")
        val pageState = getPageState()
        // A missing or blank saved url restores as about:blank, and the form flag starts false.
        val pageData = if (url != null && !UrlValidator.isBlankPage(url)) {
            PageStateData(url, privateBrowsing, false)
        } else {
            PageStateData("about:blank", privateBrowsing, false)
        }
        pageState.currentState = pageData
        pageState.stateData.value = pageData
        return true
    }

    private fun initTab() {
        AppLogger.logVerbose("Tab", "initTab: id = $tabId")
        // A new id is generated only when neither the argument nor a bundle supplied one, and only
        // with a MainActivity host.
        if (tabId == -1L) {
            val host = hostActivity
            if (host != null) setId((host as MainActivity).tabControl.generateTabId())
        }
        val pageState = getPageState()
        val pageData = PageStateData("about:blank", privateBrowsing, false)
        pageState.currentState = pageData
        pageState.stateData.value = pageData
    }

    fun setId(id: Long) {
        Logger.logDebug("Tab", "setId: $id ")
        tabId = id
        // -1 means no id yet: tabId is stored but nothing is injected. If main activity components
        // are not ready, the lateinit fields stay unset.
        if (id != -1L) {
            Logger.logDebug("Tab", "setId: inject!")
            if (AppComponents.mainActivityComponents != null) {
                val tabComponents = AppComponents.tabComponents(id)
                tabControl = LazyProvider.of(tabComponents.mainComponents.tabControlProvider)
                pageStateRepository = tabComponents.pageStateRepositoryProvider.get() as PageStateRepository
            } else {
                Logger.logVerbose("Tab", "Tab:: mainActivityComponentsIsReady false ")
            }
        }
        AppLogger.logMethodExit()
    }

    /**
     * Scales the bitmap to fit inside a white square and centers it. For 1440x900: hRatio 0.5 and
     * vRatio 0.8 give a ratio of 0.5, a 720x450 image, left 0 and top 135.
     */
    private fun fitToSquareBitmap(bitmap: Bitmap): Bitmap {
        val bg = Bitmap.createBitmap(PREVIEW_SIZE, PREVIEW_SIZE, Bitmap.Config.ARGB_8888)
        val can = Canvas(bg)
        can.drawColor(0xFFFFFFFF.toInt())

        val hRatio = PREVIEW_SIZE.toFloat() / bitmap.width
        val vRatio = PREVIEW_SIZE.toFloat() / bitmap.height
        val ratio = minOf(hRatio, vRatio)
        val destWidth = ratio * bitmap.width
        val destHeight = ratio * bitmap.height

        val left = (PREVIEW_SIZE - destWidth) / 2f
        val top = (PREVIEW_SIZE - destHeight) / 2f

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val target = RectF(left, top, left + destWidth, top + destHeight)

        can.drawBitmap(bitmap, null, target, paint)
        return bg
    }

    fun publishScreenshot(bitmap: Bitmap) {
        // The previous preview job is cancelled first, so only the newest screenshot is published.
        // For PNG the quality value is ignored, since the format is lossless.
        rasterPreviewJob?.cancel()
        rasterPreviewJob = App.appScope.launch(CoroutineContexts.primary) {
            val preview = fitToSquareBitmap(bitmap)
            val stream = ByteArrayOutputStream()
            preview.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val data = stream.toByteArray()
            currentBitmap = data
            screenshotData.value = data
            // Only this path sets hasScreenshot; a data-image preview does not.
            hasScreenshot = true
        }
    }

    // isEditMode (MainActivity's BUNDLE_EDIT_MODE): the item's editor; else its viewer, the item kept as the tab's
    // current one
    fun openFileItem(fileItem: FileItem, isEditMode: Boolean, groupName: String) {
        // In view mode the item becomes the path state's current item before it opens; edit mode
        // leaves the path state as it was.
        if (!isEditMode) pathManager.setCurrentItem(fileItem)
        goToIdentityFileItem(fileItem, groupName, isEditMode)
    }

    // Opens the file item in its activity: a login, bookmark or safenote in its editor only in edit mode
    private fun goToIdentityFileItem(fileItem: FileItem, groupName: String, isEditMode: Boolean) {
        AppLogger.logMethodEnter()
        val activity = (hostActivity ?: return) as MainActivity

        // A use-only passcard is refused with a red toast and nothing opens.
        if (fileItem.accessType == FileItem.AccessType.USE_ONLY && fileItem.fileType == FileType.PASSCARD) {
            ToastHelper.showMessageRes(activity, R.string.received_has_no_permissions, 0xFFFF0000.toInt())
            return
        }

        // File types not listed here fall into the empty branch, and nothing opens.
        when (fileItem.fileType) {
            FileType.IDENTITY, FileType.CONTACT -> {
                // 600dp and wider: shown in the main screen (the host's OpenIdentityAction branch)
                if (groupName.isEmpty() && WindowSizeUtils.getScreenSizeDp(activity).width >= 600) {
                    // The path taken depends on groupName and width. No group name on a screen
                    // 600dp or wider posts the event. No group name on a narrower screen starts
                    // IdentityActivity with the current tab id. A group name opens
                    // EditInstanceActivity for viewing (is_edit false).
                    postNavigationEvent(OpenIdentityAction(fileItem))
                } else if (groupName.isEmpty()) {
                    val tabId = activity.tabControl.currentTabId
                    activity.startActivity(
                        Intent(
                            activity,
                            IdentityActivity::class.java
                        ).putExtra("BUNDLE_FILE_ITEM", fileItem)
                            .putExtra("path_extra", fileItem.path)
                            .putExtra("IdentityActivity.TAB_ID", tabId).putExtra(
                                "open_in_web_view", true
                            )
                    )
                } else {
                    val intent = Intent(activity, EditInstanceActivity::class.java)
                    intent.putExtra("is_edit_extra", false)
                    intent.putExtra("file_item_extra", fileItem)
                    intent.putExtra("group_name_extra", groupName)
                    intent.putExtra("new_file_extra", false)
                    activity.startActivity(intent)
                }
            }
            FileType.PASSCARD, FileType.BOOKMARK -> {
                val intent = Intent(activity, LoginFileActivity::class.java)
                intent.putExtra("file_item_extra", fileItem)
                intent.putExtra("new_file_extra", false)
                intent.putExtra("edit_mode_extra", isEditMode)
                // Through the start page's launcher, so what the viewer hands back (Open, go to) reaches this tab.
                startPageFragment?.takeIf { it.isAdded }?.startForResult?.launch(intent) ?: activity.startActivity(intent)
            }
            FileType.SAFENOTE -> {
                val intent = Intent(activity, SafenoteFileActivity::class.java)
                intent.putExtra("SafenoteFileActivity.file_item_extra", fileItem)
                intent.putExtra("new_file_extra", false)
                intent.putExtra("edit_mode_extra", isEditMode)
                intent.putExtra("create_safenote_data_extra", false)
                intent.putExtra("scroll_position_bundle", 0)
                activity.startActivity(intent)
            }
            else -> {
            }
        }

    }

    // Returns the native WebView state only if its parcelled size fits within maximumSize
    fun getWebViewStateWithinSize(maximumSize: Int): Bundle? {
        // A maximum of zero or less always gives null.
        if (maximumSize <= 0) return null
        // getWebViewState can clear a state saved under another version code, as a side effect of
        // this check.
        val bundle = getWebViewState() ?: return null
        val parcel = Parcel.obtain()
        // The size is measured by writing the bundle into a Parcel. The finally block recycles the
        // parcel even when writing throws.
        return try {
            parcel.writeBundle(bundle)
            if (parcel.dataSize() <= maximumSize) bundle else null
        } finally {
            parcel.recycle()
        }
    }

    fun publishRasterDataImagePreviewIfNeeded(targetUrl: String) {
        // Only raster data: image urls get a preview; other urls leave the current preview
        // unchanged.
        if (!UrlValidator.isRasterDataImage(targetUrl)) return
        rasterPreviewJob?.cancel()
        rasterPreviewJob = App.appScope.launch(CoroutineContexts.primary) {
            // The part after the first comma is the base64 payload. A url without a comma gives
            // "", which decodes to no bytes and stops.
            val encoded = targetUrl.substringAfter(',', "")
            // Bad base64 or bytes that are not an image end the job silently, and the earlier
            // preview stays.
            val bytes = runCatching { Base64.decode(encoded, Base64.DEFAULT) }.getOrNull() ?: return@launch
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@launch
            val preview = fitToSquareBitmap(bitmap)
            val stream = ByteArrayOutputStream()
            preview.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val data = stream.toByteArray()
            currentBitmap = data
            screenshotData.value = data
        }
    }

    fun recordBrowserHistory(url: String) {
        pathManager.path = pathManager.path

        val baseIndex = historyIndex

        // Blank and about:blank pages are never recorded and leave the index unchanged.
        val result = if (url.isBlank() || UrlValidator.isBlankPage(url)) {
            HistoryUpdate(index = baseIndex, changed = false, notify = false)
        } else {
            val current = history.getOrNull(baseIndex)
            when (current) {
                is HistoryEntry.WebPageBrowserEntry -> {
                    // The same url reports changed but not notify, so the index is reassigned to
                    // its own value and nothing is saved.
                    if (current.url == url) HistoryUpdate(baseIndex, true, false)
                    else {
                        // Consecutive browser pages share one slot. For [screen, browser(a)] at
                        // index 1, url b gives [screen, browser(b)], still at index 1.
                        history[baseIndex] = HistoryEntry.WebPageBrowserEntry(url)
                        HistoryUpdate(baseIndex, true, true)
                    }
                }
                is HistoryEntry.WebPageEntry -> {
                    // A WebPageEntry at the cursor is turned into a browser entry in place.
                    history[baseIndex] = HistoryEntry.WebPageBrowserEntry(url)
                    HistoryUpdate(baseIndex, true, true)
                }
                else -> {
                    // Any other current entry, or none at -1, goes to appendEntry. Success moves
                    // the cursor one step on; a refusal changes nothing.
                    val appended = HistoryListUtils.appendEntry(
                        history,
                        HistoryEntry.WebPageBrowserEntry(url),
                        baseIndex
                    )
                    if (appended) {
                        // A new browser entry starts the tab's web view history afresh: Back inside the view stops at its first page.
                        (hostActivity as MainActivity?)?.tabControl?.webView(tabId)?.clearHistory()
                        HistoryUpdate(baseIndex + 1, true, true)
                    } else HistoryUpdate(baseIndex, false, false)
                }
            }
        }

        // An unchanged result skips everything, and a change without notify only updates the
        // index.
        if (result.changed) {
            historyIndex = result.index
            val shouldNotify = result.notify
            if (shouldNotify) {
                saveState()
                AppLogger.logMethodEnter()
                (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
                AppLogger.logVerbose(
                    "test_navigation",
                    "recorded browser history entry ${history.size} index $historyIndex url $url"
                )
            }
        }
    }

    /**
     * The defaults are read at call time from currentPage and the path manager.
     */
    fun navigateToStartPage(state: NavigatorPageInfo = currentPage, path: String = pathManager.path) {
        // This runs before the suppression check, so even a suppressed call updates currentPage
        // and saves it if it changed.
        currentPage = state

        val restored = restoredFromHistory
        AppLogger.logMethodEnter()
        val webViewTab = tabType == TabType.WEB_TAB
        val restoredEntry = history.getOrNull(historyIndex)
        // The first callback after a restore repeats the already recorded page
        val replaySuppressed =
            restored && (webViewTab || when (restoredEntry) {
                is HistoryEntry.StartPageScreenEntry -> restoredEntry.page == state && restoredEntry.path == path
                is HistoryEntry.StartPageEntry -> restoredEntry.path == path
                else -> false
            })
        // For a web tab every call is suppressed while restoredFromHistory is set. The flag is
        // cleared only for other tab types, so on a web tab it stays set for later calls.
        if (replaySuppressed) {
            AppLogger.logMethodEnter()
            if (tabType != TabType.WEB_TAB) restoredFromHistory = false
            AppLogger.logVerbose(
                "test_navigation",
                "suppressed restore replay for start page $state path $path current ${history.getOrNull(historyIndex)}"
            )
            return
        }
        val startPage = currentPage
        // The new screen entry has no fragment state yet; saveFragmentState fills it in later.
        val appended =
            HistoryListUtils.appendEntry(
            history,
            HistoryEntry.StartPageScreenEntry(path, startPage, null),
            historyIndex
        )
        if (appended) {
            historyIndex++

            AppLogger.logVerbose(
                "test_navigation",
                "history size ${history.size} index $historyIndex start page $state path $path entry " +
                    "${history.getOrNull(historyIndex)}"
            )
            saveState()
            AppLogger.logMethodEnter()
            (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
        }
    }

    fun recordFileEntry(fileItem: FileItem) {
        // Only identity and contact items are recorded; any other type leaves history and the path
        // state alone.
        if (fileItem.fileType == FileType.IDENTITY || fileItem.fileType == FileType.CONTACT) {
            pathManager.currentItem = fileItem
            pathManager.path = pathManager.path

            val baseIndex = historyIndex
            val appended = when (fileItem.fileType) {
                FileType.IDENTITY, FileType.CONTACT ->
                    HistoryListUtils.appendEntry(
                        history,
                        HistoryEntry.FileEntry(fileItem),
                        baseIndex
                    )
                else -> false
            }
            // The tab is saved and backed up even when appendEntry refuses the entry.
            historyIndex = if (appended) baseIndex + 1 else baseIndex
            saveState()
            AppLogger.logMethodEnter()
            (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
        }
    }

    fun saveFragmentState(fragment: BaseFragment, state: Fragment.SavedState) {
        val entry = history.getOrNull(historyIndex)
        when (entry) {
            is HistoryEntry.StartPageEntry -> {
                // Only the start page host's state is stored in start page entries; calls from
                // other fragments are ignored without saving.
                if(fragment !is StartPageHostFragment) return
                AppLogger.logVerbose("test_navigation", "saving state ${history.size} index $historyIndex")
                history[historyIndex] =
                    HistoryEntry.StartPageEntry(pathManager.path, state)
            }
            is HistoryEntry.StartPageScreenEntry -> {
                if(fragment !is StartPageHostFragment) return
                AppLogger.logVerbose("test_navigation", "saving state ${history.size} index $historyIndex")
                history[historyIndex] =
                    HistoryEntry.StartPageScreenEntry(pathManager.path, entry.page, state)
            }
            is HistoryEntry.WebPageEntry -> {
                return
            }
            is HistoryEntry.WebPageBrowserEntry -> {
                return
            }
            is HistoryEntry.FileEntry -> {
                // While a file entry is current, the state belongs to the start page it was opened
                // from, so it goes into the entry before it. At index 0 there is none and nothing
                // is saved.
                if(fragment !is StartPageHostFragment) return

                AppLogger.logVerbose("test_navigation", "saving state ${history.size} index $historyIndex")
                val previousIndex = historyIndex - 1
                if (previousIndex < 0) return
                val previousEntry = history.getOrNull(previousIndex)
                val updatedPrevious: HistoryEntry? = when (previousEntry) {
                    is HistoryEntry.StartPageScreenEntry -> HistoryEntry.StartPageScreenEntry(
                        pathManager.path,
                        previousEntry.page,
                        state
                    )
                    is HistoryEntry.StartPageEntry -> HistoryEntry.StartPageEntry(
                        pathManager.path,
                        state
                    )
                    else -> previousEntry
                }
                // A previous entry of another type is written back unchanged, and the tab is still
                // saved.
                if (updatedPrevious == null) return
                history[previousIndex] = updatedPrevious
            }
            else -> return
        }
        // Web entries, a missing entry and other fragments returned earlier, so only real state
        // updates reach the save and backup.
        saveState()
        AppLogger.logMethodEnter()
        (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
    }

    fun setTabIcon(drawable: Drawable?) {
        tabIcon = drawable
        AppLogger.logMethodEnter()
        // The tint is applied only away from a real web page. It changes the drawable passed in,
        // and -1 stands for opaque white when the theme attribute is missing.
        if ((tabType != TabType.WEB_TAB || isBlankWebPage) && drawable != null) {
            val host = hostActivity
            if (host != null) {
                val context = host as MainActivity
                tabIcon?.let { icon ->
                    val value = TypedValue()
                    icon.setTint(
                        if (context.theme.resolveAttribute(R.attr.colorOnPrimary, value, true)) {
                            ContextCompat.getColor(context, value.resourceId)
                        } else {
                            -1
                        }
                    )
                }
            }
        }
        iconEvents.value = drawable // notify about the icon is changed
    }

    fun setPageViewType(tabType: NavigatorTabType, pageViewType: NavigatorPageViewType) {
        viewTypes[tabType] = pageViewType
        val preferences = Preferences.sharedPreferences
        // getPageViewType reads this same key, with GRID as its default.
        preferences.edit().putString("navigator_page_view_type_pref/" + tabType.key, pageViewType.name)
            .apply()
    }

    fun postNavigationEvent(event: UiEvent) {
        // The new event replaces the previous value, so observers see only the latest one.
        navigationEvents.value = event
    }

    // Stores the given or the current native WebView state in the saved bundle
    fun updateWebViewState(state: Bundle?, useCurrent: Boolean): Bundle? {
        // The current state is read before saveState. saveState rebuilds savedState from the
        // webViewState field, and a state stored here earlier exists only in savedState, so
        // reading afterwards would lose it.
        val restored = if (useCurrent) getWebViewState() else null
        saveState()
        val toStore = state ?: restored
        // Storing the current version code with the state lets getWebViewState accept it later;
        // the state passed in takes precedence over the current one.
        if (toStore != null && savedState != null) {
            savedState!!.putBundle(BUNDLE_WEB_VIEW_STATE, toStore)
            savedState!!.putInt(
                BUNDLE_WEB_VIEW_STATE_APP_VERSION_CODE,
                CURRENT_APP_VERSION_CODE
            )
        }
        // Returns the bundle just rebuilt, now including the stored WebView state when there was
        // one.
        return savedState
    }

    fun setUrl(webView: RFWebView, url: String, isLoading: Boolean) {
        AppLogger.logMethodEnter()
        // While the page loads only the flag changes; once loading ends the tab is saved and
        // backed up.
        isNavigating = isLoading
        if (!isLoading) {
            saveState()
            AppLogger.logMethodEnter()
            (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
        }

        // The page state changes only when the url differs from the normalized url of the current
        // page state.
        val isNewPage = getCurrentUrl() != url
        if (isNewPage) {
            AppLogger.logMethodEnter()
            AppLogger.logVerbose(SET_URL_MSG, "TAB_ID=$tabId; TAB.setUrl $url")

            val pageState = getPageState()
            val canFill = formFiller.hasForm == true
            val pageStateData = pageState.currentState

            //when web page loaded url is set from FormFiller
            if (pageStateData == null) {
                // With no current state a new one is created; otherwise url, originalUrl and the
                // form flag are updated on the existing object.
                pageState.currentState = PageStateData(url, false, canFill)
            } else {
                pageStateData.url = url
                pageStateData.originalUrl = url
                pageState.currentState?.hasForm = canFill
            }

            pageState.stateData.value = pageState.currentState

            // A loading new page clears the screenshot flag, so createIconDrawable shows the
            // transparent placeholder until a new screenshot arrives.
            hasScreenshot = hasScreenshot && !isLoading
            AppLogger.logVerbose(SET_URL_MSG, "TAB_ID=$tabId; TAB.SyncState url=$url")
        }

        if (!UrlValidator.isBlankPage(url)) {
            // The title falls back from the WebView title to its original url and then to "".
            // Data-image urls are shown as "Image preview" instead of their payload.
            var newTitle = webView.title ?: webView.originalUrl ?: ""
            if (UrlValidator.isRasterDataImage(newTitle)) {
                newTitle = "Image preview"
            }
            setTitle(newTitle)
            // For a web tab that is still loading, createIconDrawable returns null, so the icon is
            // cleared.
            setTabIcon(createIconDrawable(webView.favicon))

            // This fresh page data replaces the state updated above, adding the favicon, title and
            // WebView original url.
            val pageState = PageStateData(
                url,
                privateBrowsing,
                formFiller.hasForm == true
            )
            pageState.favicon = webView.favicon
            val originalUrl = webView.originalUrl
            pageState.url = url
            pageState.originalUrl = originalUrl
            pageState.title = newTitle
            pageState.isPrivate = privateBrowsing
            val repository = getPageState()
            repository.currentState = pageState
            repository.stateData.value = pageState
        }
    }

    // Rebuilds the saved tab bundle from the current tab state
    fun saveState(resumeState: Bundle? = webViewState, bundlePage: Bundle? = startPageWebViewState) {
        AppLogger.logMethodEnter()
        // Each call starts a new bundle. Values put straight into the old savedState, such as
        // updateWebViewState's, survive only when they are also passed in here.
        val bundle = Bundle()
        bundle.putBoolean(BUNDLE_PRIVATE_TAB, privateBrowsing)
        bundle.putLong(BUNDLE_TAB_ID, tabId)
        bundle.putInt(BUNDLE_TAB_TYPE, tabType.ordinal)
        bundle.putString(BUNDLE_NAV_STATE, getCurrentUrl())
        AppLogger.logMethodEnter()
        bundle.putString(BUNDLE_NAV_TITLE, title)
        bundle.putParcelableArrayList(BUNDLE_HISTORY, ArrayList(history))
        bundle.putInt(BUNDLE_HISTORY_APP_VERSION_CODE, CURRENT_APP_VERSION_CODE)
        bundle.putInt(BUNDLE_HISTORY_INDEX, historyIndex)
        bundle.putString(BUNDLE_CURRENT_PAGE, currentPage.name)

        // Each sort type is keyed by the prefix plus the page name, for example
        // "BUNDLE_SORT_TYPEALL" for ALL; restoreState reads the same concatenation.
        sortTypes.forEach { entry ->
            bundle.putString(BUNDLE_SORT_TYPE + entry.key.name, entry.value.name)
        }

        currentBitmap?.let { bundle.putByteArray(BUNDLE_CURRENT_BITMAP, it) }
        // Empty bundles are not written. No WebView version code is written here: only
        // updateWebViewState writes it, and getWebViewState clears a state that lacks a matching
        // code.
        resumeState?.takeUnless { it.isEmpty }?.let { bundle.putBundle(BUNDLE_WEB_VIEW_STATE, it) }
        bundlePage?.takeUnless { it.isEmpty }
            ?.let { bundle.putBundle(BUNDLE_START_PAGE_WEB_VIEW_STATE, it) }
        if (webViewRestoreFailures > 0) {
            bundle.putInt(BUNDLE_WEB_VIEW_STATE_RESTORE_FAILURES, webViewRestoreFailures)
        }

        // The navigator bundle is written only when the path manager exists; restoreState likewise
        // skips it when the key is absent.
        if (this::pathManager.isInitialized) {
            val pathManager = pathManager

            AppLogger.logMethodTrace("path_manager_debug")
            val navState = Bundle()
            navState.putString(BUNDLE_PATH, pathManager.path)

            // A null current item is stored as a null parcelable, and restore then reads it back
            // as null.
            navState.putParcelable(BUNDLE_OPENED_FILE_ITEM, pathManager.currentItem)

            val shareData = pathManager.sharingRequest

            if (shareData != null) {
                AppLogger.logVerbose(
                    "sharing_activity_data",
                    "save sharing activity data $shareData"
                )

                navState.putParcelable(BUNDLE_SHARING_INTENT_DATA_FILE_ITEM, shareData.item)
                navState.putBoolean(
                    BUNDLE_SHARING_INTENT_DATA_IS_ENTERPRISE_GROUP,
                    shareData.isEnterprise
                )

                val requestCode = shareData.requestCode
                if (requestCode != null) {
                    navState.putInt(BUNDLE_SHARING_INTENT_DATA_REQUEST_CODE, requestCode)
                }
            }

            navState.putString(BUNDLE_OPENED_IDENTITY, pathManager.currentKey)
            navState.putString(BUNDLE_OPENED_IDENTITY_GROUP, pathManager.primaryPath)
            navState.putString(BUNDLE_OPENED_IDENTITY_INSTANCE, pathManager.secondaryPath)

            bundle.putBundle(BUNDLE_FILE_NAVIGATOR_STATE, navState)
        }

        savedState = bundle
    }

    // Pushes an identity-instance entry onto history
    fun pushIdentityInstance(groupName: String, instanceName: String, identityPath: String) {
        pathManager.path = pathManager.path

        val entry = HistoryEntry.IdentityInstanceEntry(groupName, instanceName, identityPath)
        val baseIndex = historyIndex

        val appended = HistoryListUtils.appendEntry(
            history,
            entry,
            baseIndex
        )

        // A refused entry changes nothing and is not saved.
        if (appended) {
            historyIndex = baseIndex + 1

            AppLogger.logVerbose(
                "test_navigation",
                "history size ${history.size} index $historyIndex entry ${history.getOrNull(historyIndex)}"
            )
            saveState() // sync with web view
            AppLogger.logMethodEnter()
            (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
        }
    }

    /**
     * True when at least one entry exists before the cursor.
     */
    fun canGoBack(): Boolean = history.size > 1 && historyIndex > 0

    /**
     * True when at least one entry exists after the cursor.
     */
    fun canGoForward(): Boolean =
        history.size > 1 && historyIndex < history.lastIndex

    /**
     * Clears the opened item, identity keys and path, then saves without asking for a backup.
     */
    fun resetPathState() {
        pathManager.currentItem = null
        pathManager.currentKey = null
        pathManager.primaryPath = null
        pathManager.secondaryPath = null
        pathManager.path = ""
        pathManager.pathInput.value = ""
        saveState()
    }

    // Drops the stored native WebView state
    fun clearWebViewState() {
        // The version code is removed too, so a later getWebViewState finds nothing to return.
        webViewRestoreFailures = 0
        webViewState = null
        savedState?.remove(BUNDLE_WEB_VIEW_STATE)
        savedState?.remove(BUNDLE_WEB_VIEW_STATE_RESTORE_FAILURES)
        savedState?.remove(BUNDLE_WEB_VIEW_STATE_APP_VERSION_CODE)
    }

    fun finalize() {
        destroy()
    }

    fun getWebViewState(): Bundle? {
        val bundle = savedState?.getBundle(BUNDLE_WEB_VIEW_STATE) ?: return null
        val savedVersionCode = savedState?.takeIf { it.containsKey(BUNDLE_WEB_VIEW_STATE_APP_VERSION_CODE) }
            ?.getInt(BUNDLE_WEB_VIEW_STATE_APP_VERSION_CODE)
        // A state is returned only when it was stored with the current code; a missing code gives
        // null and fails this check.
        if (savedVersionCode == CURRENT_APP_VERSION_CODE) return bundle

        AppLogger.logVerbose(
            "Tab",
            "Drop incompatible native WebView state: savedVersionCode=$savedVersionCode " +
                "currentVersionCode=$CURRENT_APP_VERSION_CODE"
        )
        // A mismatched state is removed from the fields and the saved bundle, so the next call
        // returns null at once.
        clearWebViewState()
        return null
    }

    fun createPageState(
        url: String,
        isSearchPage: Boolean,
        preferNativeHistory: Boolean = false,
        allowCurrentNativeHistory: Boolean = false
    ) {
        AppLogger.logVerbose(
            SET_URL_MSG,
            "TAB.createPageState $url $isSearchPage preferNativeHistory=$preferNativeHistory " +
                "allowCurrentNativeHistory=$allowCurrentNativeHistory"
        )

        // The page state is replaced only when the url changes, so reloading the same url keeps
        // its title, favicon and form flag. The load request is posted either way.
        val previousUrl = getPageState().currentState?.url ?: ""
        val urlChanged = previousUrl != url
        if (urlChanged) {
            val pageState = getPageState()
            val pageData = PageStateData(url, privateBrowsing, false)
            pageState.currentState = pageData
            pageState.stateData.value = pageData
        }

        val loadingUrlData =
            LoadingUrlData(
                url,
                isSearchPage,
                preferNativeHistory,
                allowCurrentNativeHistory
            )
        loadRequests.value = loadingUrlData
    }

    suspend fun currentSort(tabType: NavigatorPageInfo): NavigatorPageSortType {
        // The per-tab choice wins; values read from preferences below are not put into this cache.
        sortTypes[tabType]?.let { return it }

        // Without a host openNewTabOn is null, so only ALL reads preferences and every other page
        // gets POPULAR.
        val openNewTabOn = hostActivity?.let { host ->
            DataStoreHelper.getOpenNewTabOn(host as MainActivity)
        }
            return if (openNewTabOn == SettingsProvider.OpenNewTabOn.LAST_SORTING ||
                tabType == NavigatorPageInfo.ALL) {
                val preferences = Preferences.sharedPreferences
                // For ALL with nothing stored, ALPHABETIC is written and returned, so later calls
                // read it back.
                if (tabType == NavigatorPageInfo.ALL && preferences.getString(
                        Preferences.getNavigatorPageSortTypeKey(tabType), null
                    ) == null
                ) {
                    val sortType = NavigatorPageSortType.ALPHABETIC
                    preferences.edit()
                        .putString(
                            Preferences.getNavigatorPageSortTypeKey(NavigatorPageInfo.ALL),
                            sortType.name
                        )
                        .apply()
                    return sortType
                }
                // Otherwise the stored name is used, with POPULAR when none is stored.
                NavigatorPageSortType.valueOf(
                    preferences.getString(
                        Preferences.getNavigatorPageSortTypeKey(tabType), NavigatorPageSortType.POPULAR
                            .name
                    )!!
                )
            } else {
                NavigatorPageSortType.POPULAR
            }
    }

    fun getPageViewType(tabType: NavigatorTabType): NavigatorPageViewType {
        var navigatorPageViewType = viewTypes[tabType]
        if (navigatorPageViewType == null) {
            val preferences = Preferences.sharedPreferences
            // The preference is read on every call, because the value found is not put into
            // viewTypes.
            navigatorPageViewType = NavigatorPageViewType.valueOf(
                preferences.getString(
                    "navigator_page_view_type_pref/" + tabType.key, NavigatorPageViewType.GRID.name
                )
                    ?: return NavigatorPageViewType.GRID
            )
        }
        return navigatorPageViewType
    }

    suspend fun ensureInitialCurrentPageResolved(context: Context) {
        // Both settings are read on every call, even when no startup page is pending.
        val pageType = DataStoreHelper.getPageTypeForNewTab(context)
        val openNewTab = DataStoreHelper.getOpenNewTabOn(context)
        // A popular sort is seeded only for "all popular items" on ALL and "popular logins" on
        // LOGINS.
        val sortType = when {
            openNewTab == SettingsProvider.OpenNewTabOn.ALL_POPULAR_ITEMS &&
                pageType == NavigatorPageInfo.ALL -> NavigatorPageSortType.POPULAR
            openNewTab == SettingsProvider.OpenNewTabOn.POPULAR_LOGINS &&
                pageType == NavigatorPageInfo.LOGINS -> NavigatorPageSortType.POPULAR
            else -> null
        }
        // The pending flag is cleared on the first call, so the configured page is applied at most
        // once per tab.
        val startupPage = homeFlag
            .takeIf { it.isPending }
            ?.apply { isPending = false }
            ?.let { pageType }
        if (startupPage != null) {
            // putIfAbsent keeps a sort type that was already restored or chosen.
            sortType?.let { sortTypes.putIfAbsent(startupPage, it) }
            currentPage = startupPage
        }
    }

    fun getCurrentHistoryEntry(): HistoryEntry? {
        return history.getOrNull(historyIndex)
    }

    fun createIconDrawable(bitmap: Bitmap?): Drawable? {
        AppLogger.logMethodEnter()
        // A web tab gets no icon while loading, and a transparent color until a screenshot exists.
        if (tabType == TabType.WEB_TAB) {
            if (isNavigating) return null
            if (!hasScreenshot) {
                val host = hostActivity ?: return null
                return ColorDrawable(ContextCompat.getColor(host as MainActivity, R.color.web_transparent))
            }
        }
        // Two transparent layers sit under the icon; the border layer is inset 1 px and the icon 2
        // px on every side.
        val background = PaintDrawable(0)
        val border = PaintDrawable(0)
        val host = hostActivity
        var icon: Drawable? = null
        // With no bitmap the icon layer is a transparent color; without a host it stays null.
        if (bitmap == null) {
            if (host != null) {
                icon = ColorDrawable(ContextCompat.getColor(host as MainActivity, R.color.web_transparent))
            }
        } else if (host != null) {
            val resources: Resources? = (host as MainActivity).resources
            if (resources != null) {
                icon = BitmapDrawable(resources, bitmap)
            }
        }
        val layers = LayerDrawable(arrayOf(background, border, icon))
        layers.setLayerInset(1, 1, 1, 1, 1)
        layers.setLayerInset(2, 2, 2, 2, 2)
        return layers
    }

    /**
     * Compares against the host's current tab id, so tabControl must already be injected.
     */
    fun isActiveTab(): Boolean =
        tabControl.get().currentTabId == tabId

    fun destroy() {
        AppLogger.logMethodEnter()
        // The preview is cleared first, so observers drop the image before the WebView goes.
        currentBitmap = null
        screenshotData.value = null

        AppLogger.logMethodEnter()
        WebViewCache.cacheMap.remove(tabId)

        AppLogger.logMethodEnter()
        val webView =
            (hostActivity as MainActivity?)?.tabControl?.webViews?.remove(tabId)?.get()
        webView?.apply {
            onPause()
            destroy()
        }

        formFiller.resetFiller()
        formFiller.webTab = null
        // Once the host is null, the later host-dependent calls in this class do nothing.
        hostActivity = null
    }

    fun openStartPageScreen(
        page: NavigatorPageInfo
    ) {
        var currentIndex = historyIndex
        val currentPath = pathManager.path
        // Only when the cursor is on an identity entry is history rewritten; otherwise just the
        // page and path state change.
        if (isIdentityEntry(history.getOrNull(currentIndex))) {
            var startIndex = currentIndex
            // These loops widen the range to the whole run of identity entries around the cursor,
            // in both directions.
            while (startIndex > 0 && isIdentityEntry(history[startIndex - 1]))
                startIndex--

            while (currentIndex < history.size - 1 && isIdentityEntry(history[currentIndex + 1]))
                currentIndex++

            var targetIndex = startIndex - 1
            // An existing screen entry before the run is kept unchanged, and a start page entry
            // before it becomes a screen entry for page. With neither, the first identity slot
            // itself is replaced by a new screen entry.
            val replacement = when (
                val previous = history.getOrNull(targetIndex)) {
                is HistoryEntry.StartPageScreenEntry ->
                    previous
                is HistoryEntry.StartPageEntry ->
                    HistoryEntry.StartPageScreenEntry(
                        previous.path,
                        page,
                        previous.state
                    )
                else -> {
                    targetIndex = startIndex
                    HistoryEntry.StartPageScreenEntry(currentPath, page, null)
                }
            }
            if (targetIndex >= 0 && targetIndex < history.size) {
                history[targetIndex] = replacement
            } else {
                history.add(replacement)
            }
            // Moving past the replaced slot keeps it from being cleared. For [Id1, Id2] at index 0
            // the result is [Screen] at index 0; for [Screen, Id1, Id2, Web] at index 1 it is
            // [Screen, Web] at index 0.
            if (targetIndex >= startIndex) startIndex++
            if (startIndex <= currentIndex) {
                history.subList(startIndex, currentIndex + 1).clear()
            }
            currentIndex = targetIndex
        }
        historyIndex = currentIndex
        currentPage = page
        // The opened item is cleared, then the tab is saved and backed up whether or not history
        // changed.
        pathManager.currentItem = null
        saveState()
        AppLogger.logMethodEnter()
        (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
    }

    // Removes the current file entry and clears the opened item
    fun removeFileEntry() {
        val currentIndex = historyIndex
        val h = history
        val entry = h.getOrNull(currentIndex)
        val hasEntry = entry is HistoryEntry.FileEntry
        if (hasEntry) {
            // The cursor steps back one place, but never below -1; the file entry itself stays in
            // the list.
            historyIndex = (currentIndex - 1)
                .coerceAtLeast(-1)
            AppLogger.logVerbose(
                "test_navigation",
                "history size ${h.size} index $historyIndex entry ${history.getOrNull(historyIndex)}"
            )
        }
        val fileItem =
            if (entry is HistoryEntry.FileEntry)
                entry.file?.takeIf {
                    it.fileType == FileType.IDENTITY || it.fileType == FileType.CONTACT
                }
            else null
        // Only identity and contact files have their key removed; the current item is cleared in
        // every case.
        fileItem?.let { pathManager.removeKey(it.path) }
        pathManager.currentItem = null
        // When the entry now current is a screen entry, its page becomes the current page, which
        // saves state if it changed.
        if (hasEntry && history.getOrNull(historyIndex) is HistoryEntry.StartPageScreenEntry)
            currentPage = (history.getOrNull(historyIndex) as HistoryEntry.StartPageScreenEntry).page
        saveState()
        AppLogger.logMethodEnter()
        (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
    }

    fun updateRankedItems() {
        AppLogger.logMethodEnter()
        // Private tabs never update ranked items. The url is read before the launch, so the
        // background work uses the page current at call time.
        if (privateBrowsing) return
        val currentUrl = getCurrentUrl()
        App.appScope.launch(Dispatchers.Default) {
            formFiller.updateRankedItems(currentUrl)
        }
    }

    //Specifies what type of content is displayed in the tab
    fun setTabType(tabType: TabType) {
        AppLogger.logMethodEnter()
        // The type is set before saving, so the stored ordinal always matches the new type.
        this.tabType = tabType
        saveState()
        AppLogger.logMethodEnter()
        (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
    }

    /** True while the page set by setUrl is still loading. */
    fun isLoading(): Boolean = isNavigating

    fun setTitle(title: String) {
        AppLogger.logMethodEnter()
        this.title = title
        titleData.value = title
    }

    /** Whether the tab's page is still loading. */
    val loadingState: unnamed.PageLoadingState
        get() = if (isLoading()) unnamed.PageLoadingState.LOADING else unnamed.PageLoadingState.LOADED

    /** Commands for the tab's host screen, which observes them (TabHostViewModel). */
    val commands = unnamed.SingleLiveEvent<TabCommand>()

    /** Hands a command to the tab's host screen; callable from any thread. */
    fun execute(command: TabCommand) {
        commands.postValue(command)
    }

    fun loadUrl(url: String) {
        val state = getPageState()

        val pageData = PageStateData(url, privateBrowsing, false)
        state.currentState = pageData
        state.stateData.value = pageData
        // setTabType saves and backs up the tab after the new page state is in place.
        setTabType(TabType.WEB_TAB)
        publishRasterDataImagePreviewIfNeeded(url)
    }

    override fun toString(): String {
        val tabId = tabId
        AppLogger.logMethodEnter()
        val title = title
        AppLogger.logMethodEnter()
        return "Tab id: $tabId title: $title type: $tabType"
    }

    val isBlankWebPage: Boolean
        get() {
            // Only a web tab can be a blank web page; a home tab always gives false.
            if (tabType == TabType.WEB_TAB) {
                val pageData = getPageState().currentState
                val url = pageData?.url.orEmpty()
                if (UrlValidator.isBlankPage(url)) return true
            }
            return false
        }

    fun goBackFromIdentity() {
        val previous = history.getOrNull(historyIndex)
        // Acts only when the cursor is on an identity instance entry; otherwise nothing changes.
        if (previous is HistoryEntry.IdentityInstanceEntry) {
            val identityUrl = previous.identityPath

            historyIndex = (historyIndex - 1).coerceAtLeast(-1)
            AppLogger.logVerbose(
                "test_navigation",
                "history size ${history.size} index $historyIndex entry ${history.getOrNull(historyIndex)}"
            )
            // The identity key stays when the entry stepped back to is the same identity or
            // contact file; otherwise it is removed.
            val fileItem = (history.getOrNull(historyIndex) as? HistoryEntry.FileEntry)?.file
            // The key stays when the previous entry is the same identity file
            val keepKey = fileItem != null && fileItem.path == identityUrl &&
                (fileItem.fileType == FileType.IDENTITY || fileItem.fileType == FileType.CONTACT)
            if (!keepKey) {
                pathManager.removeKey(identityUrl)
            }
            // Returning to a screen entry restores its page as the current page.
            if (history.getOrNull(historyIndex) is HistoryEntry.StartPageScreenEntry)
                currentPage = (history.getOrNull(historyIndex) as HistoryEntry.StartPageScreenEntry).page

            saveState()
            AppLogger.logMethodEnter()
            (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
        }
    }

    //go back history item
    fun goBack(): Boolean {
        var success = false
        // Needs an index of at least 1, so at 0 or -1 this returns false without moving.
        if (historyIndex in 1..history.lastIndex) {
            // The index moves before the event is posted and stays moved even if no event is
            // posted; state is saved only on success.
            historyIndex--
            AppLogger.logVerbose(
                "test_navigation",
                "history size ${history.size} index $historyIndex entry ${history.getOrNull(historyIndex)}"
            )
            success = navigateToEntry(history.getOrNull(historyIndex), navigationEvents)
            if (success) {
                saveState()
                AppLogger.logMethodEnter()
                (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
            }
        }
        return success
    }

    fun goForward(): Boolean {
        var success = false
        // Needs an entry after the cursor; at the last index, or with -1 and an empty list,
        // nothing moves.
        if (historyIndex in 0..<history.lastIndex) {
            historyIndex++
            AppLogger.logVerbose(
                "test_navigation",
                "history size ${history.size} index $historyIndex entry ${history.getOrNull(historyIndex)}"
            )
            success = navigateToEntry(history.getOrNull(historyIndex), navigationEvents)
            if (success) {
                saveState()
                AppLogger.logMethodEnter()
                (hostActivity as MainActivity?)?.webRecoveryHandler?.backupState()
            }
        }
        return success
    }

    // Posts the event that shows the given history entry
    fun navigateToEntry(entry: HistoryEntry?, events: ObservableLiveData<UiEvent>): Boolean {
        // Browser entries go to restoreBrowserEntry. Null and unlisted entry types return false
        // without posting anything.
        when (entry) {
            is HistoryEntry.FileEntry -> events.value = OpenFileEvent(entry.file)
            is HistoryEntry.StartPageEntry -> events.value = ShowStartPage(entry.toFragmentInfo(), entry.path)
            is HistoryEntry.StartPageScreenEntry -> {
                // A screen entry also restores its page as the current page, which saves state if
                // the page changed.
                currentPage = entry.page
                events.value = ShowStartPage(entry.toFragmentInfo(), entry.path)
            }
            is HistoryEntry.WebPageEntry -> events.value = ShowWebPage(entry.url)
            is HistoryEntry.WebPageBrowserEntry -> restoreBrowserEntry(entry)
            is HistoryEntry.IdentityInstanceEntry -> events.value = ShowIdentityInstance(
                ShowIdentityInstanceKey(
                    IdentityInstance(entry.groupName, entry.instanceName, entry.instanceName, false),
                    entry.identityPath
                )
            )
            else -> return false
        }
        return true
    }

    fun restoreBrowserEntry(entry: HistoryEntry.WebPageBrowserEntry) {
        AppLogger.logMethodEnter()
        val reference =
            (hostActivity as MainActivity?)?.tabControl?.webViews?.get(tabId)

        val webView = reference?.get()
        // An existing WebView, or a stored WebView state, means the view can show the page itself,
        // so no reload is requested.
        val alreadyRestored = if (webView == null) {
            val state = webViewState ?: getWebViewState()
            state != null
        } else {
            true
        }
        val target = entry.url.takeIf { it.isNotBlank() }
        // ShowWebPage is posted only when nothing can be restored and the url is not blank;
        // otherwise EmptyUiEvent replaces the previous event.
        val eventValue = if (!alreadyRestored && target != null) ShowWebPage(target) else null
        navigationEvents.value = eventValue ?: EmptyUiEvent
    }

    fun getPageState(): PageStateRepository = pageStateRepository

    /** After a reset to the home entry: asks the tab host to show the start page again. */
    fun startForResetHome() {
        // The field is assigned directly rather than through setTabType, so nothing is saved or
        // backed up here.
        tabType = TabType.HOME_PAGE
        getPageState().currentPageChanges.value = TabType.HOME_PAGE
    }

    /**
     * Brings the tab's page state in line with [webView]: its address, title and whether a login
     * can be filled there. A restore keeps the page's form flag as it was.
     */
    fun updatePageState(webView: RFWebView, url: String, isRestoring: Boolean) {
        val pageState = getPageState()
        // A restore keeps the earlier form flag, false when there is no state; otherwise the form
        // filler decides.
        val hasForm = if (isRestoring) pageState.currentState?.hasForm ?: false else formFiller.isFillAvailable()
        val pageData = PageStateData(url, privateBrowsing, hasForm)
        pageData.title = webView.title.orEmpty()
        pageState.currentState = pageData
        pageState.stateData.value = pageData
    }

    fun getCurrentUrl(): String {
        AppLogger.logMethodEnter()
        val state = getPageState().currentState
        // Without a page state the url is "", which is then normalized.
        return UrlUtils.normalizeUrl(state?.url.orEmpty())
    }

    fun getFallbackTitle(): String = titleFallback

    /** The url shown for the tab until its page reports a title. */
    fun setDisplayUrl(url: String) {
        titleFallback = url
    }

    /** The title of the page the tab shows. */
    val documentTitle: String
        get() = title

    private var requestedUrl: String? = null

    /** The url the page was last asked to load, before any redirect. */
    fun setRequestedUrl(url: String?) {
        requestedUrl = url
    }

    /**
     * Until a url has been requested, this falls back to the current normalized url.
     */
    fun getRequestedUrl(): String = requestedUrl ?: getCurrentUrl()

    /** The url of a page that asks for HTTP authentication: the one requested. */
    fun getAuthUrl(): String = getRequestedUrl()

    /** Queues a url to load once the blank page the WebView is sent to has finished. */
    fun setPendingUrl(url: String) {
        // Urls are kept in order; each finished blank page releases one of them through
        // getNextUrl.
        pendingQueue.add(url)
    }

    /** The queued url to load after the finished blank page url, or null. */
    fun getNextUrl(url: String?): String? = if (isHiddenUrl(url)) pendingQueue.poll() else null
}
