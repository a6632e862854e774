/*
 * The view model behind an authenticator screen: it filters the list of TOTP logins by a debounced
 * search query, checks a key typed by hand, finds stored logins that fit a key's issuer, and turns
 * a queue of chosen actions into new or updated logins. A match lookup goes from getTotpMatches,
 * through the issuer-keyed matchCache or GetTotpMatchesJob, to postMatchingResult, which caches
 * the hosts and hands a MatchesResult to the caller's callback. applyMatchedItem and markCreateNew
 * rewrite entries in actionsLiveData. createOrUpdatePasscards consumes those entries, stores each
 * login with retries, shows a toast and then clears the queue through reset. The busy flag is set
 * in onCleared and cleared 500 ms after reset, and it gates the final reload loop.
 */
package com.evvitia.roboform.tools.otpmanager

import com.evvitia.lib_util.util.logs.RfLogger

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofill.tools.StringTool
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.DataSet
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.GetMatchingRequest
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.filesystem.provider.TotpData
import com.evvitia.roboform.jscore.JSTemplates
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import com.evvitia.roboform.filefragments.login.creator.PasscardDataCreator
import com.evvitia.roboform.util.filename.FileNameFromUrlCreator
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException
import com.evvitia.roboform.util.statistics.AnalyticsSender
import unnamed.AppComponents
import unnamed.AppLog
import unnamed.StringIds
import unnamed.TotpFieldHelper
import unnamed.FileUtils2
import unnamed.TotpActionEntry
import unnamed.TotpCreateConfig
import unnamed.TotpMatchResult
import unnamed.MatchesResult
import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.sync.Semaphore
import javax.inject.Provider
import androidx.lifecycle.MutableLiveData
import livedata.EventLiveData

/**
 * fragmentID only selects the tab whose component graph supplies the file system provider and the
 * restriction manager.
 */
class TotpManagerViewModel(
    fragmentID: Long,
    application: Application
) : AndroidViewModel(application), SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Public and lateinit, but always assigned in init, which runs before the property
     * initializers declared below it.
     */
    lateinit var fileSystemProvider: FileSystemProvider
    private lateinit var restrictionManager: RestrictionManager

    init {
        // The tab's graph over the app's components (the one TotpManagerFragment.onCreate injects from).
        val component = AppComponents.tabComponents(fragmentID).mainComponents
        fileSystemProvider = component.fileSystemProviderProvider.get()
        restrictionManager = component.restrictionManagerProvider.get()
    }

    private val matchLimiter = Semaphore(3)
    /**
     * The last full list given to filterItems; the debounced query filters this list again, so
     * widening a query brings hidden items back.
     */
    private var allItems: List<TotpLoginFiledItem> = emptyList()
    /**
     * filteredItemsView is the same MutableLiveData instance, not a read-only view, so holders of
     * either name can set values.
     */
    val filteredItems = MutableLiveData<List<TotpLoginFiledItem>>()
    val filteredItemsView = filteredItems
    /**
     * Null or blank means no filtering.
     */
    private var query: String? = null
    /**
     * Only the newest uncached match lookup runs: starting another one cancels this job.
     */
    private var matchJob: Job? = null
    /**
     * The pending debounced filter, cancelled by every new keystroke.
     */
    private var queryJob: Job? = null

    /** The login picked for the key being matched (TotpMatchAllLoginsDialog), kept across its confirmation. */
    var selectedItem: FileItem? = null
    private val resultLiveData = MutableLiveData<Boolean>()

    private var currentItems: List<TotpLoginFiledItem>? = filteredItemsView.value

    /**
     * Cleared to null by reset.
     */
    internal val selectedMatches = MutableLiveData<MatchesResult?>()
    val selectedMatchesView = selectedMatches

    @JvmField
    val actionsLiveData = MutableLiveData<List<TotpActionEntry>>()
    val actionsView = actionsLiveData

    /**
     * Set in onCleared and cleared 500 ms after reset; the reload loop at the end of
     * createOrUpdatePasscards runs only while it is true.
     */
    private val busy: AtomicBoolean = AtomicBoolean(false)

    /** Whether the authenticator screen is showing (set on resume, cleared on pause). */
    val isLoaded: AtomicBoolean = AtomicBoolean(false)

    /** The label the screen shows over the list; cleared when the list itself is back on top. */
    var label: String? = null
    /**
     * Internal, so the match jobs given this view model can reach the shared templates.
     */
    internal val jsTemplates = JSTemplates.getInstance()

    /** What a queued key becomes: put on a login, a new login, or not chosen yet (NONE: the screen asks). */
    enum class TOTPAction { MATCHED, CREATE_NEW, NONE }

    /** What the key-entry dialog reports: the typed key changed, or the user asks to add it. */
    sealed class Event {
        class SearchTextChange(val text: String) : Event()
        object AddManualKey : Event()
    }

    /** A key typed by hand was accepted: its parameters go to the screen's add flow. */
    class AddManualKeyEvent(val isAddSecretKey: Boolean, val parameters: List<TotpParameters>)

    /** The key typed in the key-entry dialog so far, and the parameters it gives (null when none). */
    private var manualKey: String = ""
    private var manualKeyParameters: TotpParameters? = null

    /** Whether the typed key gives a working TOTP entry (a code can be made from it). */
    val manualKeyIsValidLiveData = MutableLiveData<Boolean>()

    /**
     * Posted when a typed key is added; the screen starts its add flow with the parameters (once: a later dialog
     * doesn't take it again).
     */
    val addManualKeyEventLiveData = EventLiveData<AddManualKeyEvent>()

    /**
     * A text change re-parses the key on every call. An add request reuses the parsed parameters
     * or parses again, and when there are none it reports the key as invalid instead of posting.
     * For example, "  abc  " is stored and parsed as "abc".
     */
    fun handleEvent(event: Event) {
        when (event) {
            is Event.SearchTextChange -> {
                manualKey = event.text.trim()
                manualKeyParameters = parseManualKey(manualKey)
                manualKeyIsValidLiveData.value = manualKeyParameters != null
            }
            Event.AddManualKey -> {
                // The fallback parse covers an add request that arrives with no earlier text
                // change; manualKey is then empty and parsing gives null.
                val parameters = manualKeyParameters ?: parseManualKey(manualKey)
                if (parameters != null) {
                    addManualKeyEventLiveData.value = AddManualKeyEvent(true, listOf(parameters))
                } else {
                    manualKeyIsValidLiveData.value = false
                }
            }
        }
    }

    /** An otpauth URI or a bare secret; valid only when a code can be generated from it. */
    private fun parseManualKey(key: String): TotpParameters? {
        if (key.isEmpty()) return null
        // Uses the shared manager when one exists, else one built on the application.
        val manager = TotpManager.instance ?: TotpManager(getApplication<App>())
        // A key the manager can't read gives null and ends the check here.
        val parameters = manager.getParametersOrDefault(key, "") ?: return null
        // A key that parses but cannot produce a code still counts as invalid.
        return if (manager.generateCode(parameters) != null) parameters else null
    }

    /**
     * Each change cancels the pending filter, so only text left alone for 200 ms filters the list:
     * typing "gi" and then "git" within 200 ms runs a single filter, with "git". Returning false
     * leaves the SearchView's own handling in place.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        query = newText
        queryJob?.cancel()

        queryJob = viewModelScope.launch {
            delay(200)
            // Filters allItems, the full list, not the previous result.
            filterItems(allItems)
        }

        return false
    }

    /**
     * Submitting is reported as handled; filtering happens only on text changes.
     */
    override fun onQueryTextSubmit(text: String?): Boolean = true

    /**
     * The query is cleared, but the list isn't filtered again until the next filterItems call.
     * Returning false lets the SearchView run its default close behaviour.
     */
    override fun onClose(): Boolean {
        query = null
        return false
    }

    override fun onCleared() {
        viewModelScope.launch {
            busy.set(true)
        }
    }

    //region Totp match code

    fun createOrUpdatePasscards() {
        // Reads the queue and starts a TOTP reload. The base count is the current TOTP list size,
        // or the filtered list's size when no TOTP data exists yet. With an empty queue it resets
        // at once and stores nothing.
        val actions: List<TotpActionEntry> = actionsLiveData.value ?: emptyList()
        val dataSet: DataSet = fileSystemProvider.dataSet
        val totpDataLive = dataSet.totpView
        viewModelScope.launch { dataSet.reload(ReloadData.TOTP) }
        // For example, 4 listed TOTP items plus 2 keys needing new logins makes 6 the total the
        // final loop waits for.
        val oldItems = (totpDataLive.value as TotpData?)?.items ?: filteredItemsView.value
        val filteredOffset: Int = oldItems?.size ?: 0
        if (actions.isEmpty()) {
            reset()
            return
        }
        val job = viewModelScope.launch(Dispatchers.Default) {
            createOrUpdatePasscards(filteredOffset, actions)
        }
        // invokeOnCompletion also fires on failure or cancellation, so the queue is reset whatever
        // the outcome. reset sets LiveData values, which is why it runs on Main.
        job.invokeOnCompletion {
            viewModelScope.launch(Dispatchers.Main) { reset() }
        }
    }

    /**
     * Stores each queued entry in turn, counts the successes for the toast, and then waits for the
     * TOTP list to reach the expected size.
     */
    private suspend fun createOrUpdatePasscards(baseTotalCount: Int, selectedItems: List<TotpActionEntry>) {
        var additionalCount = 0
        // Counts the entries that will make a new login: all except MATCHED entries that carry an
        // item. For [MATCHED with an item, CREATE_NEW, NONE] this gives 2.
        selectedItems.forEach { item ->
            if (!(item.matchedItem != null && item.action == TOTPAction.MATCHED)) {
                additionalCount += 1
            }
        }

        val totalCount = baseTotalCount + additionalCount
        var doneCount = 0

        selectedItems.forEach { item ->
            try {
                val params = item.totpCreateConfig
                val passcardData: PasscardData
                // A new login is built only when no item is attached and the action isn't MATCHED;
                // every other entry writes the key into its attached item.
                if (item.matchedItem == null && item.action != TOTPAction.MATCHED) {
                    passcardData = buildPasscardData(params.createLoginData)
                    // The first matched site, as getPasscardCreateConfig put it in the login's URL.
                    // Without one, the name falls back to a localized caption, or to an empty string
                    // when there is no context.
                    val url = params.createLoginData.url
                    // One builder is shared by all entries, so its name, folder and type are set
                    // again for each entry.
                    val nameBuilder = fileNameBuilder
                    val name = if (url.isNotEmpty()) {
                        RFlib.GetUrlDomain(url)
                    } else {
                        App.appContext?.getString(StringIds.create_passcard_checkbox) ?: ""
                    }
                    nameBuilder.setName(name)
                    nameBuilder.setFolder("")
                    nameBuilder.setFileType(com.evvitia.roboform.filesystem.fileitem.FileType.PASSCARD)
                    // If the derived name fails validation, the issuer (a key without one keeps the derived
                    // name) is used instead, numbered apart from an item of that name so none is replaced.
                    try {
                        nameBuilder.validate()
                    } catch (e: ValidateNameException) {
                        nameBuilder.setName(params.totpParameters.issuer.ifEmpty { name })
                        nameBuilder.makeNameUnique()
                    }

                    // The path is read after validation and any renaming, so the login is stored
                    // under the final name.
                    passcardData.updatePath(fileNameBuilder.fullPath)

                    // The key is written into the TOTP field. The loop then swaps fields named
                    // "TOTP KEY$" for that field object, and fields named "User ID$" for a new
                    // field holding the login's user id.
                    val totpKeyField = TotpFieldHelper.getOrCreateTotpField(passcardData)
                    totpKeyField.value = params.totpParameters.secretBase32
                    // Iterates over a copy because replaceField changes passcardData.fields.
                    for (field in passcardData.fields.toList()) {
                        if (field.name == "TOTP KEY$") {
                            replaceField(passcardData, totpKeyField)
                        }
                        if (field.name == "User ID$") {
                            val userIdField = PasscardDataCommon.FieldData()
                            userIdField.name = "User ID$"
                            userIdField.id = "User ID$"
                            userIdField.caption = ""
                            userIdField.type = 1
                            userIdField.value = params.createLoginData.userId
                            userIdField.currentInstance = false
                            userIdField.defaultVal = false
                            userIdField.empty = false
                            userIdField.hidden = false
                            replaceField(passcardData, userIdField)
                        }
                    }
                } else {
                    // Update branch: the stored item's data is loaded and decoded from its own
                    // path, and only the TOTP value is overwritten.
                    passcardData = PasscardDataCommon.fromFileItem(item.matchedItem!!) as PasscardData
                    passcardData.decode(passcardData.filePath, "")
                    TotpFieldHelper.getOrCreateTotpField(passcardData).value = params.totpParameters.secretBase32
                }

                // Retry saving every 250 ms for up to 5 seconds after the passcard was prepared
                val lastOkTime = System.currentTimeMillis()
                while (System.currentTimeMillis() - lastOkTime <= 5000L) {
                    try {
                        fileSystemProvider.storeNewLogin(passcardData, "", true)
                    } catch (e: Throwable) {
                        AppLog.logException("TotpManagerViewModel", e)
                        delay(250L)
                        continue
                    }
                    // Counted as soon as the store succeeds; a failure in the analytics call
                    // afterwards is only logged.
                    doneCount += 1
                    try {
                        AnalyticsSender.getInstance().sendTotpCreatedEvent(
                            AnalyticsSender.TOTPEndpointType.IMPORT,
                            params.totpParameters.issuer
                        )
                    } catch (e: Throwable) {
                        AppLog.logError("TotpManagerViewModel", e.message, e)
                    }
                    break
                }
            } catch (e: Throwable) {
                AppLog.logException("TotpManagerViewModel", e)
            }
        }

        // Copied into a val so the coroutine captures the final count.
        val successCount = doneCount
        // With no application context, no toast is shown.
        App.appContext?.let { context ->
            viewModelScope.launch(Dispatchers.Main) {
                ShowSuccessLoginsToastJob(context, successCount).run()
            }
        }

        // While the view model is busy, keep reloading TOTP data until all expected items show up or 5 seconds pass
        val endWaiting = System.currentTimeMillis()
        while (busy.get() && System.currentTimeMillis() - endWaiting <= 5000L) {
            delay(250L)
            val loader = fileSystemProvider.dataSet
            val totpLiveData = loader.totpView
            loader.reload(ReloadData.TOTP)
            val items = (totpLiveData.value as TotpData?)?.items
            // Missing TOTP data counts as reaching the total and ends the wait.
            val size = items?.size ?: totalCount
            if (size >= totalCount) {
                break
            }
            fileSystemProvider.refresh()
        }
    }

    /**
     * A key with no issuer goes straight to postMatchingResult with no hosts. Hosts already cached
     * for the issuer are reused. Otherwise any earlier lookup is cancelled and the new one runs on
     * Default.
     */
    fun getTotpMatches(totpParameters: TotpParameters, callback: Function1<MatchesResult, Unit>) {
        val issuerName = totpParameters.issuer
        if (issuerName.isEmpty()) {
            postMatchingResult(totpParameters, emptyList(), callback)
            return
        }
        val cached = matchCache[issuerName]
        if (cached != null) {
            postMatchingResult(totpParameters, cached, callback)
            return
        }
        matchJob?.cancel()
        matchJob = viewModelScope.launch(Dispatchers.Default) {
            // The issuer's site: its templates, its directory site, else a domain made from its name.
            GetTotpMatchesJob(this@TotpManagerViewModel, totpParameters, callback).run()
        }
    }

    /**
     * Every field with the same name is replaced at its own position. The list size is unchanged,
     * so the indices stay valid, and the same field object is inserted for each match.
     */
    private fun replaceField(passcardData: PasscardData, field: PasscardDataCommon.FieldData) {
        val lastIndex = passcardData.fields.lastIndex
        for (i in 0..lastIndex) {
            if (passcardData.fields[i].name == field.name) {
                passcardData.fields.removeAt(i)
                passcardData.fields.add(i, field)
            }
        }
    }

    /** Names the imported logins (createOrUpdatePasscards). */
    private val fileNameBuilder = FileNameFromUrlCreator()

    /**
     * A null folder becomes "". When non-group data is disabled, a group that isn't shared is
     * replaced by the first shared group, or by "" when there is none. An error from
     * GetSharedGroup is only logged, and isShared still decides. Bookmark data is built as a
     * bookmark; everything else is built as a passcard.
     */
    private fun buildPasscardData(createData: CreateLoginData): PasscardData {
        var group = createData.folder ?: ""
        if (restrictionManager.disabledNonGroupData) {
            val errorInfo = SibErrorInfo()
            val isShared = RFlib.GetSharedGroup(group, errorInfo)
            if (!errorInfo.isOk()) {
                RfLogger.logWithFlags(
                    12,
                    "FileItemInfoHelper",
                    "FileItemInfoHelper::isSharedGroup: result:$isShared  error:$errorInfo"
                )
            }
            // Only shared groups may hold data, so fall back to the first one
            if (!isShared) {
                group = fileSystemProvider.sharedGroups.firstOrNull() ?: ""
            }
        }
        if (createData.type == FileType.BOOKMARK) {
            return PasscardDataCreator().createBookmark(getApplication<Application>(), createData, group)
        }
        return PasscardDataCreator().createPasscard(getApplication<Application>(), createData, group)
    }

    internal suspend fun findMatches(hosts: List<String>): List<FileItem> {
        if (hosts.isEmpty()) {
            return emptyList()
        }
        val matching = GetMatchingRequest()
        // LinkedHashMap drops items found by several schemes or hosts and keeps first-found order.
        val matchedUrls = LinkedHashMap<String, FileItem>()
        for (host in hosts) {
            try {
                val exactMatches = ArrayList<FileItem>()
                exactMatches.addAll(matching.requestWebMatchingSynchronous("http://$host"))
                // Application ids are the host parts in reverse order
                val appHost = StringTool.splitString(host, ".").reversed().joinToString(".").trim()
                exactMatches.addAll(matching.requestWebMatchingSynchronous("android://$appHost"))
                exactMatches.addAll(matching.requestWebMatchingSynchronous("android://$host"))
                exactMatches.addAll(matching.requestWebMatchingSynchronous("exe://$appHost"))
                exactMatches.addAll(matching.requestWebMatchingSynchronous("exe://$host"))
                // putIfAbsent keeps the first item found for each path.
                exactMatches.forEach { matchedUrls.putIfAbsent(it.path, it) }
            } catch (e: Throwable) {
                RfLogger.logErrorDetail("TotpManagerViewModel", e)
            }
        }
        return matchedUrls.values.toList()
    }

    /**
     * Hosts become https URLs, with empty hosts left empty, and the first non-empty URL is chosen.
     * A URL containing the app's lowercase name is replaced by the manual's scheme and host. The
     * result carries the key's name and its parameters.
     */
    fun getPasscardCreateConfig(matchResult: TotpMatchResult): TotpCreateConfig {
        val totpParameters = matchResult.totpParameters
        val urls = (matchResult.hosts as Iterable<String>).map { host ->
            if (host.length > 0) "https://$host" else host
        }
        val name = totpParameters.name
        var url = urls.firstOrNull { it.length > 0 }
        var manualHost = ""
        try {
            val uri = Uri.parse(App.appContext?.getString(R.string.manual_link))
            // Any failure while reading the manual link leaves manualHost as "".
            manualHost = uri.scheme + "://" + uri.host
        } catch (e: Exception) {
        }
        // Links to the app itself are replaced by the manual's host
        if (url != null) {
            val appName = App.appContext?.getString(R.string.app_name)?.lowercase(Locale.ROOT) ?: ""
            if (url.contains(appName, false)) {
                url = manualHost
            }
        }
        RfLogger.logWithFlags(12, "TotpManagerViewModel", "getPasscardCreateConfig: '${url ?: ""}' from '$urls'")
        return TotpCreateConfig(CreateLoginData.create(url ?: "", name, "", "", false), totpParameters)
    }

    /**
     * The hosts are cached under the issuer, including the empty issuer, before the job runs. If
     * the job ends with an exception or is cancelled, the callback receives empty host and item
     * lists instead.
     */
    internal fun postMatchingResult(
        totpParameters: TotpParameters,
        foundHosts: Collection<String>,
        callback: Function1<MatchesResult, Unit>
    ) {
        // toMutableList stores a new list, so later changes to foundHosts don't reach the cache.
        matchCache[totpParameters.issuer] = foundHosts.toMutableList()
        viewModelScope.launch(Dispatchers.Default) {
            // Registrable domains and issuer words pick the sites; the items stored for them go to
            // the callback with the sites.
            PostMatchingResultJob(foundHosts, totpParameters, callback, this@TotpManagerViewModel).run()
        }.invokeOnCompletion {
            // If exception happened
            if (it != null) {
                // A failed delivery is reported as no sites and no items.
                callback.invoke(MatchesResult(totpParameters, emptyList<String>(), emptyList<FileItem>()))
            }
        }
    }

    /**
     * Sets LiveData values, so it must be called on the main thread. busy is cleared only after
     * 500 ms, on Default.
     */
    fun reset() {
        actionsLiveData.value = emptyList()
        selectedMatches.value = null
        viewModelScope.launch(Dispatchers.Default) {
            delay(500)
            busy.set(false)
        }
    }

    /**
     * Replaces the last entry whose parameters are equal to these with a MATCHED entry carrying
     * the item, and moves it to the end of the list. Without such an entry the list is neither
     * changed nor posted again.
     */
    fun applyMatchedItem(totpParameters: TotpParameters, matchedItem: FileItem) {
        val lastActions = actionsLiveData.value ?: return
        val actions = ArrayList(lastActions)
        val oldAction = actions.lastOrNull { it.totpCreateConfig.totpParameters == totpParameters }
        val newAction = oldAction?.let { action ->
            TotpActionEntry(
                TOTPAction.MATCHED,
                action.totpCreateConfig,
                matchedItem
            )
        }
        actions.remove(oldAction)
        if (newAction != null) {
            actions.add(newAction)
            actionsLiveData.value = actions
        }
    }

    /**
     * Works like applyMatchedItem, but the entry becomes CREATE_NEW and its item is cleared, so
     * createOrUpdatePasscards builds a new login for it.
     */
    fun markCreateNew(totpParameters: TotpParameters) {
        val lastActions = actionsLiveData.value ?: return
        val actions = ArrayList(lastActions)
        val oldAction = actions.lastOrNull { it.totpCreateConfig.totpParameters == totpParameters }
        val newAction = oldAction?.let { action ->
            TotpActionEntry(
                TOTPAction.CREATE_NEW,
                action.totpCreateConfig,
                null
            )
        }
        actions.remove(oldAction)
        if (newAction != null) {
            actions.add(newAction)
            actionsLiveData.value = actions
        }
    }

    /**
     * Keeps the full list for later queries. A non-blank query keeps items whose file name or
     * subtitle contains it, ignoring case; for example, "MAIL" keeps an item named "Gmail". It
     * sets LiveData values, so it is called on the main thread.
     */
    fun filterItems(matches: List<TotpLoginFiledItem>) {
        allItems = matches
        if (!query.isNullOrBlank()) {
            val searchQuery = query!!
            val filtered = matches.filterTo(mutableListOf()) { item ->
                FileUtils2.getNameFromPath(item.path).contains(searchQuery, ignoreCase = true) ||
                item.subTitle.contains(searchQuery, ignoreCase = true)
            }
            filteredItems.value = filtered
        } else {
            filteredItems.value = matches
        }
    }

    //endregion

    companion object {
        /**
         * Shared by every instance of the view model. Hosts are keyed by issuer, and access to the
         * map is synchronized.
         */
        val matchCache: MutableMap<String, MutableList<String>> = Collections.synchronizedMap(HashMap())
    }
}
