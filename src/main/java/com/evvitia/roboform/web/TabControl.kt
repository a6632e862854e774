package com.evvitia.roboform.web

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.Mutex
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.WindowSizeUtils
import io.github.g00fy2.versioncompare.Version
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AdFilterProvider
import unnamed.AppLog
import unnamed.WebHolder
import unnamed.BuildFlags
import unnamed.Images
import unnamed.WebViewLoader
import unnamed.SingleLiveEvent
import unnamed.TabCache
import unnamed.assertState

class TabControl {

    /** The main application activity. Valid only when hasActivity() is true. */
    var activity: MainActivity? = null

    /**
     * Next unique tab ID. Each new tab should be assigned nextId value.
     * After it is assigned nextId value should be incremented.
     */
    private var nextId: Long = 1L

    /** List of all currently open tabs, in chronological order. */
    @JvmField
    val tabs = CopyOnWriteArrayList<Tab>()

    @JvmField
    val tabsState = MutableLiveData<List<Tab>>()

    // Java reads tabs and tabsState both as fields and through these getters.
    fun getTabs() = tabs
    fun getTabsState() = tabsState

    @JvmField
    val currentTabIdState = MutableLiveData<Long>()

    /** An authenticator request (its data) for the start page, which opens its authenticator tab with it. */
    val authenticatorRequest = SingleLiveEvent<String>()

    val tabCountState = MutableLiveData<Int>()

    val busyState = SingleLiveEvent<Boolean>()

    val loadingState = SingleLiveEvent<Boolean>()

    /** Keys of notification extras for the tool page that was opened (sharing center, emergency access). */
    val toolEvents = SingleLiveEvent<String>()

    /**
     * Queue of most recently viewed tabs.
     */
    private val recentTabs = ArrayList<Tab>()

    /**
     * Tabs that have been closed.
     */
    private val closedTabs = ArrayList<Tab>()

    /**
     * Returns the ID of the current tab.
     */
    var currentTabId = INVALID_TAB_ID
        private set

    var smsOtpTabId = INVALID_TAB_ID

    val tabReferences = ConcurrentHashMap<Any, Any>()
    private val tabAttributes = ConcurrentHashMap<Any, Any>()

    /**
     * Entries are weak references, so a WebView may already be collected. Every reader checks
     * get() for null.
     */
    @JvmField
    val webViewCache = WebViewLruCache()

    companion object {
        private const val INVALID_TAB_ID = -1L
        private const val KEY_POSITION = "positions"
        private const val KEY_CURRENT = "current"
        private const val KEY_ADBLOCK_ENABLED = "browser_adblock_enabled"
        private const val KEY_PRIVATE_BROWSING_ENABLED = "privateBrowsingEnabled"
        private const val KEY_DESKTOP_SITE_MODE_OVERRIDES = "incognito_desktop_site_mode_overrides"

        val lock = Mutex()

        // Returns false for INVALID_TAB_ID, a null bundle, or a missing or empty per-tab bundle.
        // Exceptions are logged and also give false.
        @JvmStatic
        fun hasTabState(
            savedInstanceState: Bundle?,
            id: Long
        ): Boolean {
            try {

                Tracer.traceEnter()

                if (id == INVALID_TAB_ID) {
                    return false
                }

                val currentState = savedInstanceState?.getBundle(id.toString())

                return !(currentState == null || currentState.isEmpty)

            } catch (exp: Exception) {
                AppLog.error("TabControl", exp.message, exp)
                return false
            }

        }

        // A missing or empty per-tab bundle counts as not private. Exceptions are logged and give
        // false.
        @JvmStatic
        fun isPrivateTab(savedInstanceState: Bundle?, id: Long): Boolean {

            try {
                Tracer.traceEnter()

                val currentState = savedInstanceState?.getBundle(id.toString())
                if (currentState == null || currentState.isEmpty) return false
                return currentState.getBoolean(KEY_PRIVATE_BROWSING_ENABLED)

            } catch (ex: Exception) {
                AppLog.error("TabControl", ex.message, ex)
                return false
            }

        }

        // A tab matches when its current URL equals lastUrl. Otherwise lastUrl is compared with
        // the normalized page URL, falling back to the URL the page first asked for.
        @JvmStatic
        fun matchesTab(tab: Tab, lastUrl: String): Boolean {
            Tracer.traceEnter()
            return if (lastUrl != tab.getCurrentUrl()) {
                Tracer.traceEnter()
                val info = tab.getPageState().currentState
                val nearestUrl = info?.url ?: info?.originalUrl ?: ""
                lastUrl == UrlUtils.normalizeUrl(nearestUrl)
            } else true
        }
    }


    /**
     * Initializes the tab state and destroys any cached WebViews.
     */
    init {
        // Cached WebViews are destroyed when the control is created, so a new instance starts with
        // none.
        Tracer.traceEnter()
        currentTabIdState.setValue(currentTabId)
        tabCountState.setValue(0)
        destroyAllWebViews()
    }

    /**
     * The preference is written first. Each live WebView then syncs its whitelist, and the ad
     * filter's value is posted last.
     */
    fun setAdBlockEnabled(isEnabled: Boolean) {
        Preferences.sharedPreferences.edit().putBoolean(KEY_ADBLOCK_ENABLED, isEnabled).apply()
        for (key in webViewCache.snapshot()) {
            (key.value.get() as? RFWebView?)?.syncAdBlockWhitelist()
        }
        val app = dev.tornelor.common.contextprovider.a.b()
        (AdFilterProvider.INSTANCE.getAdFilter(app) as io.github.telrator.adfilter.impl.a).j.c.postValue(isEnabled)
    }

    fun clearWebViewCache() {
        Tracer.traceEnter()

        // Without an available WebView, nothing is touched. Errors below are reported and logged,
        // never thrown.
        if (!WebViewLoader.providerState.isAvailable()) {
            assertState()
            return
        }

        try {
            for (key in webViewCache.snapshot()) {
                (key.value.get() as? RFWebView?)?.clearCache(true)
            }

            WindowSizeUtils.resetWebViewCache()
        } catch (th: Throwable) {
            BuildFlags.handleLoadFailure(th)
            AppLog.error("TabControl", "Failed to clear WebView cache", th)
        }
    }

    fun clearWebViewCookies() {
        Tracer.traceEnter()
        if (!WebViewLoader.providerState.isAvailable()) {
            assertState()
            return
        }
        try {
            for (key in webViewCache.snapshot()) {
                (key.value.get() as? RFWebView?)?.let {
                    it.clearCache(false)
                    it.clearFormData()
                    it.clearHistory()
                    it.clearSslPreferences()
                    it.clearCookies()
                }
            }

            if (WebViewLoader.providerState.isAvailable()) {
                WebView.clearClientCertPreferences(null)
            }
        } catch (th: Throwable) {
            BuildFlags.handleLoadFailure(th)
            AppLog.error("TabControl", "Failed to clear WebView cookies", th)
        }
    }

    suspend fun closeAllTabs() {
        withContext(Dispatchers.Main) {
            // tabs is a CopyOnWriteArrayList, so closeTab removing entries does not disturb this
            // loop.
            for (tab in tabs) {
                closeTab(tab)
            }
        }
    }

    fun closeTab(tab: Tab): Boolean {
        synchronized(this) {

            Tracer.traceEnter()

            // A tab is closed at most once. A repeated call returns false and does nothing.
            if (closedTabs.contains(tab)) {
                return false
            }

            tab.destroy()
            TabCache.cache.remove(tab.tabId)
            val weakReference = webViewCache.remove(tab.tabId) as? WeakReference<RFWebView>

            val webView = weakReference?.get()
            webView?.onPause()
            webView?.destroy()

            // The shared WebView cache is cleared once the last cached WebView is gone.
            if (webViewCache.size() == 0) {
                clearWebViewCache()
            }

            // Must run before removeTab. selectTabAfterClose finds the neighbours by the closed
            // tab's index, which requires it to still be in tabs.
            selectTabAfterClose(tab)
            removeTab(tab)
            return true
        }
    }

    /**
     * Creates a tab, restored from savedInstanceState when it is given,
     * and adds it to the tab list.
     */
    fun createTab(savedInstanceState: Bundle?, openBackground: Boolean): Tab {

        Tracer.traceEnter()

        val hostActivity = if (hasActivity()) activity else null

        val tabData: Tab

        if (savedInstanceState == null) {
            val idValue = generateTabId()
            RfLogger.logLocal("TabControl", "createNewTab: new id for brand new tab = $idValue")
            tabData = Tab(hostActivity, null, openBackground, idValue)
        }
        else {
            tabData = Tab(hostActivity, savedInstanceState, openBackground)
            // Keeps generated ids above a restored one. Restoring id 7 while nextId is 3 sets
            // nextId to 8.
            if (nextId <= tabData.tabId) {
                nextId = tabData.tabId + 1L
            }
            RfLogger.logLocal("TabControl", "createNewTab: nextId = ${nextId}")
        }

        val sTabs = tabs
        sTabs.add(tabData)
        tabsState.setValue(sTabs)
        tabCountState.setValue(sTabs.size)

        assertState()

        return tabData
    }

    /**
     * Creates a new tab and adds it to the tab list.
     * (to create first tab)
     */
    fun createNewTab(openBackground: Boolean): Tab {
        RfLogger.logLocal("TabControl", "create a brand new tab")
        return createTab(null, openBackground)
    }

    /**
     * If no tab is current, makes the first tab current.
     */
    fun ensureCurrentTab() {
        // We can just choose the first one.

        val firstElement = tabs.firstOrNull()

        // Only fills an empty selection. currentTabIdState is not updated here.
        if (firstElement != null && currentTabId == INVALID_TAB_ID) {
            currentTabId = firstElement.tabId
        }
    }

    /** getCurrentTab() in the property form its Kotlin callers also use. */
    val currentTab: Tab
        @JvmName("currentTabProperty") get() = getCurrentTab()

    /**
     * Returns the current Tab object.
     */
    fun getCurrentTab(): Tab {
        // When tabs is empty, this can create a tab through getTabById.
        Tracer.traceEnter()

        if (currentTabId == INVALID_TAB_ID) {
            ensureCurrentTab()
        }
        return getTabById(currentTabId)
    }

    /**
     * Falls back to the current tab only for INVALID_TAB_ID, and never creates a tab.
     */
    fun getExistingTabOrCurrent(id: Long): Tab? {
        val currentTabId = currentTabId

        val func = ::getTabByIdIfExists
        val result = func(id)
            ?: if (id == INVALID_TAB_ID) func(currentTabId) else null

        return result
    }

    /**
     * Synchronized so concurrent callers get distinct ids. It returns the old value and then
     * increments: with nextId 5 it returns 5 and leaves 6.
     */
    @Synchronized
    fun generateTabId(): Long {
        Tracer.traceEnter()
        AppLog.debug("TabControl", "TabControl = $this")
        val idValue = nextId
        nextId++
        AppLog.debug("TabControl", "getNextId: = $idValue")
        return idValue
    }
    /**
     * Never returns null. An unknown positive id logs an error and adds a new tab with that id. An
     * id of zero or below, INVALID_TAB_ID included, adds a tab with a newly generated id and makes
     * it current.
     */
    fun getTabById(id: Long): Tab {
        Tracer.traceEnter()

        for (tab in tabs) {
            if (tab.tabId == id) {
                return tab
            }
        }

        val hostActivity = if (hasActivity()) activity else null

        val sTabs = tabsState

        if (id > 0L) {
            val debug = StringBuilder()
            debug.append("Can not find tab by id: ")
            debug.append("tabId=").append(id).append(",  ")
            debug.append("tabsCount=").append(getTabCount()).append(",  ")
            debug.append("known ids = ")
            tabs.forEach {
                debug.append(" ").append(it.tabId)
            }
            val illegalArgumentException = IllegalArgumentException(debug.toString())
            AppLog.error("TabControl", "getTabById:", illegalArgumentException)
            val newTab = Tab(hostActivity, null, false, id)
            tabs.add(newTab)
            sTabs.setValue(tabs)
            tabCountState.setValue(tabs.size)
            return newTab
        }

        val idValue = generateTabId()
        RfLogger.logLocal("TabControl", "createNewTab: new id for brand new tab = $idValue")
        currentTabId = idValue
        val newTab = Tab(hostActivity, null, false, idValue)
        tabs.add(newTab)

        sTabs.setValue(tabs)
        tabCountState.setValue(tabs.size)

        return newTab
    }

    // The Java copy's names (TabControl.java) for members of this class, for the callers that use
    // them.
    val webViews get() = webViewCache

    fun getWebViewCache() = webViewCache

    /**
     * A page finished loading at [url] in the current tab: the item the tab was filled or opened
     * with counts as used there (recent and popular lists).
     */
    suspend fun updateUsage(url: String) {
        val path = getCurrentTab().formFiller.fileItem?.path ?: return
        withContext(Dispatchers.IO) {
            com.evvitia.roboform.RFlib.NotifyUsed(path, false, false, url, com.evvitia.lib_util.SibErrorInfo())
        }
    }

    /** The tab's cached web view, or null when none is cached or it is already collected. */
    fun webView(id: Long): RFWebView? = webViewCache.get(id)?.get()

    val tabIds: ArrayList<Long> get() = ArrayList(tabs.map { it.tabId })

    fun getTab(id: Long) = getTabById(id)

    fun selectTab(tab: Tab) = setCurrentTab(tab)

    fun getTabByIdIfExists(id: Long): Tab? {
        for (tab in tabs) {
            if (tab.tabId == id) {
                return tab
            }
        }
        return null
    }

    /**
     * Returns the number of tabs in the list.
     */
    fun getTabCount(): Int {
        Tracer.traceEnter()
        return tabs.size
    }

    /**
     * Whether a current tab is selected and still in the list (it may have been closed since).
     */
    fun hasCurrentTab(): Boolean {
        val id = currentTabId
        return id != INVALID_TAB_ID && tabs.any { it.tabId == id }
    }

    fun hasActivity(): Boolean {
        return activity != null
    }

    /**
     * If the given tab is the current one, selects the last updated,
     * the next or the previous tab instead.
     */
    fun selectTabAfterClose(tab: Tab) {
        // The replacement is chosen in this order: the tab named by lastUpdateId, then the next
        // tab in the list, then the previous one. Nothing changes when the closed tab is not
        // current.
        val currentTab = getCurrentTab()

        if (currentTab.tabId == tab.tabId) {
            Tracer.traceEnter()
            val activeTab = getCurrentTab()

            val sTabs = tabs
            val currentIndex = sTabs.indexOf(activeTab)

            var nextTab: Tab?

            Tracer.traceEnter()
            val hostActivity = currentTab.hostActivity
            if (hostActivity != null) {
                nextTab = (hostActivity as MainActivity).tabControl.getTabByIdIfExists(currentTab.lastUpdateId)

                if (nextTab != null) {
                    setCurrentTab(nextTab)
                    return
                }

            }

            // try next index
            Tracer.traceEnter()
            val nextTabIndex = currentIndex + 1
            nextTab = if (nextTabIndex >= 0 && nextTabIndex < sTabs.size) sTabs[nextTabIndex] else null

            if (nextTab != null) {
                setCurrentTab(nextTab)
                return
            }

            // try prev index
            Tracer.traceEnter()
            val prevTabId = currentIndex - 1
            nextTab = if (prevTabId >= 0 && prevTabId < sTabs.size) sTabs[prevTabId] else null

            if (nextTab != null) {
                setCurrentTab(nextTab)
            }
        }

    }

    /**
     * remove tab and deactivate it
     */
    fun removeTab(tab: Tab) {
        Tracer.traceEnter()

        val currentTab = getCurrentTab()

        // Remove cached images for the tab from memory
        synchronized(Images::class.java) {
            // Storing null releases the tab's cached images.
            Images.cache.put(tab.tabId, null)
        }

        AppLog.debug("TabControl", "removeTab: removing tab id " + tab.tabId)
        // Remove tab from tabs
        if (tabs.remove(tab)) {
            AppLog.debug("TabControl", "removed!")
        } else {
            AppLog.debug("TabControl", "not found in mTabs!")
        }

        val sTabs = tabs

        val privateTabCount = sTabs.filter { it.privateBrowsing }.size

        // Desktop-site overrides are dropped once no private tab remains open.
        if(privateTabCount <= 0) {
            synchronized(WebHolder.INSTANCE) {
                WebHolder.webInstance.entries.clear()
            }
        }

        tabsState.setValue(sTabs)
        tabCountState.setValue(sTabs.size)

        // getCurrentTab was read after any reselection. If the removed tab is still current, no
        // tab is current afterwards.
        currentTabId = if (currentTab == tab) INVALID_TAB_ID else currentTab.tabId

        currentTabIdState.setValue(currentTabId)

        synchronized(this) {
            closedTabs.add(tab)
            tab.destroy()
        }
    }

    /**
     * Every tab's saved state under its id, "positions" (the ids in tab order) and "current" (the
     * selected id): the layout restoreCurrentTab reads. Runs on the main thread.
     */
    fun saveBackupState(): Bundle {
        val outState = Bundle()
        val ids = ArrayList<Long>()
        for (tab in tabs) {
            tab.saveState()
            val state = tab.getSavedStateBundle() ?: continue
            outState.putBundle(tab.tabId.toString(), state)
            ids.add(tab.tabId)
        }
        if (ids.isNotEmpty()) {
            outState.putLongArray(KEY_POSITION, ids.toLongArray())
            outState.putLong(KEY_CURRENT, currentTabId)
        }
        return outState
    }

    /** Keeps the backup in the app's files (web_tabs_backup), replacing the previous one. */
    fun storeBackupState(context: Context, state: Bundle) {
        val parcel = android.os.Parcel.obtain()
        try {
            parcel.writeBundle(state)
            java.io.File(context.filesDir, "web_tabs_backup").writeBytes(parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    fun destroyAllWebViews(){
        // Runs first, while the cached views are still reachable.
        clearWebViewCache()

        TabCache.cache.evictAll()

        // The snapshot is taken before evictAll, so the views can still be paused and destroyed
        // after the cache is emptied.
        val keys = webViewCache.snapshot()
        webViewCache.evictAll()
        keys.onEach { it ->
            val weakWebViewReference = it.value.get() as? RFWebView
            weakWebViewReference?.let { weakWebViewReference ->
                weakWebViewReference.onPause()
                weakWebViewReference.destroy()
            }
        }
    }

    /**
     * Restores the saved tabs and selects the current one.
     */

    fun restoreCurrentTab(savedInstanceState: Bundle?, forcePending: Boolean) {

        Tracer.traceEnter()
        AppLog.debug("TabControl", "StartRestoreCurrentTab")

        var tabId : Long = INVALID_TAB_ID


        val positions = if (savedInstanceState != null) savedInstanceState.getLongArray(KEY_POSITION) else null

        positions?.let{
            tabId = savedInstanceState!!.getLong(KEY_CURRENT)

            // Unless forcePending is set, a saved current tab with no state, or a private one, is
            // replaced by the first id in positions that has state and is not private. If none
            // qualifies, tabId stays INVALID_TAB_ID and nothing is restored.
            if(!forcePending && (!hasTabState(savedInstanceState, tabId) || isPrivateTab(savedInstanceState, tabId))) {
                tabId = INVALID_TAB_ID
                for (id in it) {
                    if (hasTabState(savedInstanceState, id) && !isPrivateTab(savedInstanceState, id)) {
                        tabId = id
                        RfLogger.logLocal("TabControl", "Set $tabId as current")
                        break
                    }
                }
            } else {
                AppLog.debug("TabControl", "Current $tabId has correct state")
            }
        } ?: AppLog.debug("TabControl", "Ids is null, return $INVALID_TAB_ID")

        if (tabId >= 0L) {
            val sTabs = tabs
            Tracer.traceEnter()
            AppLog.debug("RESTORE_STATE", "currId=$tabId")

            val ids = savedInstanceState?.getLongArray(KEY_POSITION)

            if (ids != null) {
                AppLog.debug("TabControl", "restoreCurrentTabState: ids $ids")
                // A sorted copy's last id is the largest. nextId becomes at least one above it:
                // ids [4, 2, 9] give nextId 10 or more, and it never decreases.
                val sortedIds = ids.sortedArray()
                val lastId = sortedIds.lastOrNull()
                nextId = maxOf(nextId, (lastId ?: 0L) + 1L)
                AppLog.debug("TabControl", "restoreCurrentTabState: nextId = $nextId")

                restore@ for (id in ids) {
                    try {
                        AppLog.debug("RESTORE_STATE", "Id=$id")
                        // Set before reading the nested bundles, so their values are unmarshalled
                        // with the thread's context class loader.
                        savedInstanceState!!.setClassLoader(Thread.currentThread().contextClassLoader)
                        val tabState = savedInstanceState.getBundle(id.toString())
                        if (tabState == null || tabState.isEmpty) {
                            AppLog.debug("RESTORE_STATE", "skip tab")
                            continue
                        }
                        if (!forcePending && tabState.getBoolean(KEY_PRIVATE_BROWSING_ENABLED)) {
                            AppLog.debug("RESTORE_STATE", "ignore tab")
                            continue
                        }

                        // An already open tab with this id is replaced by the restored one
                        for (tab in sTabs) {
                            if (tab.tabId == id) {
                                RfLogger.logLocal("TabControl", "restoreCurrentTabState: found tab id $id")
                                tab.destroy()
                                removeTab(tab)
                                val hostActivity = if (hasActivity()) activity else null
                                val restoredTab = Tab(hostActivity, tabState, false)
                                sTabs.add(restoredTab)
                                tabsState.setValue(sTabs)
                                if (id == tabId) {
                                    setCurrentTab(restoredTab)
                                }
                                continue@restore
                            }
                        }

                        AppLog.debug("RESTORE_STATE", "create tab")
                        val newTab = createTab(tabState, false)
                        if (id == tabId) {
                            AppLog.debug("TabControl", "restoreCurrentTabState: id == currentId = $id")
                            setCurrentTab(newTab)
                        }
                    } catch (e: Exception) {
                        AppLog.exception("RESTORE_STATE", e)
                    }
                }

                if (currentTabId == INVALID_TAB_ID) {
                    ensureCurrentTab()
                }
                currentTabIdState.setValue(currentTabId)
                tabCountState.setValue(sTabs.size)
            }
        }

        // After a forced restore that brought back private tabs, the saved desktop-site overrides
        // are kept. In every other case they are cleared.
        if (forcePending && tabs.any { it.privateBrowsing }) {
            val overrides = savedInstanceState?.getStringArrayList(KEY_DESKTOP_SITE_MODE_OVERRIDES)
            synchronized(WebHolder.INSTANCE) {
                WebHolder.webInstance.restore(overrides)
            }
            return
        }

        synchronized(WebHolder.INSTANCE) {
            WebHolder.webInstance.entries.clear()
        }
    }

    /**
     * Sets the current Tab.
     *
     * @param tab The Tab which should be set as current.
     */
    fun setCurrentTab(tab: Tab) {
        Tracer.traceEnter()
        val tabId = currentTabId
        val currentTabIdState = currentTabIdState

        // Before switching, the old tab's WebView state is saved, capped at the size 393216. The
        // live WebView is preferred, and the tab's own stored state is used when the view is gone.
        if (tabId != INVALID_TAB_ID) {
            val oldTab = getCurrentTab()
            // Selecting the already current tab only republishes its id.
            if (oldTab === tab) {
                currentTabIdState.setValue(currentTabId)
                return
            }
            val key = oldTab.tabId
            val oldWebViewWeakRef = webViewCache.get(key) as? WeakReference<RFWebView>
            val oldWebView = oldWebViewWeakRef?.get()
            var state = oldWebView?.getStateWithinSize(393216)

            if (state == null) {
                state = oldTab.getWebViewStateWithinSize(393216)
                state?.let { oldTab.updateWebViewState(it, false) }
            } else {
                oldTab.updateWebViewState(state, false)
            }
        }

        // The tab is moved to the end of recentTabs, so the list holds no duplicates and the most
        // recent tab is last.
        val recentTabsList = recentTabs
        val index = recentTabsList.indexOf(tab)
        if (index != -1) {
            recentTabsList.removeAt(index)
        }
        recentTabsList.add(tab)

        currentTabId = tab.tabId
        currentTabIdState.setValue(currentTabId)
    }

    /**
     * Whether an SMS code should also go to the clipboard: when the tab that asked for it is no
     * longer the current tab or its page is gone, so the code cannot just be filled in where the
     * user is.
     */
    fun shouldCopyOtp(): Boolean =
        smsOtpTabId == INVALID_TAB_ID || smsOtpTabId != currentTabId ||
            (webViews.get(smsOtpTabId) as java.lang.ref.WeakReference<*>?)?.get() == null

    fun startListeningSms() {
        // Recorded before any check, so it is set even when listening does not start.
        smsOtpTabId = currentTabId

        activity?.let { activity ->

            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                try {
                    val googlePlayServiceVersion = activity.packageManager
                        .getPackageInfo(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, 0).versionName ?: return

                    // Google Play services 19.8.31 or newer is required
                    val maxVersion = Version("19.8.31", true)
                    val currentPlayServiceVersion = Version(googlePlayServiceVersion, true)

                    // Listening starts only when the version is 19.8.31 or newer. An unknown
                    // version or a parse failure also stops here.
                    if (currentPlayServiceVersion.compareTo(maxVersion) != 0 &&
                        currentPlayServiceVersion.compareTo(maxVersion) <= 0
                    ) {

                        return
                    }
                } catch (e: Throwable) {
                    return
                }

                RfLogger.logLocal("MainActivity", "startListeningSms")
                //Starting SmsRetriever
                SmsRetriever.getClient(activity).startSmsRetriever()
            }
        }
    }
}
