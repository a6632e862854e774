package com.evvitia.roboform.filesystem.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.App
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.checkuptodate.DataSetChangeNotification
import com.evvitia.roboform.filesystem.checkuptodate.DataStorageEvent
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachInfo
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.SafeNoteData
import com.evvitia.roboform.sync.RFlibSync
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.lib_util.model.Resource
import rx.Observable
import rx.subjects.PublishSubject
import com.evvitia.lib_util.util.logs.RfLogger
import org.json.JSONArray
import org.json.JSONObject
import storage.RfApi
import unnamed.BreachState
import unnamed.FileUtils2
import unnamed.ItemsFilter
import com.evvitia.roboform.util.FileListDefaultComparator
import com.evvitia.roboform.util.FileListAlphabeticComparator
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import unnamed.MoveFileCallback
import unnamed.ObservableLiveData
import unnamed.ReloadVersionElement

class FileSystemProvider constructor(
    private val app: App,
    private val dataSource: RfApi
) {

    /**
     * Data breach items by breach type.
     */
    private var breachesByType: MutableMap<UserDataBreachType, MutableSet<String>> =
        UserDataBreachType.entries.filterNot { it == UserDataBreachType.None }.map { type ->
            type to mutableSetOf<String>()
        }.toMap().toMutableMap()

    /**
     * Ids of items whose breaches were checked, whether or not any were found.
     */
    private val savedBreaches: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    /**
     * Ids of items whose breaches were checked.
     */
    val breachState: StateFlow<Set<String>> = savedBreaches

    /** The path of the item a screen shows, for the screens that follow it. */
    val pathUpdates = MutableLiveData<String>()

    val breachesChanged = MutableLiveData<Map<UserDataBreachType, MutableSet<String>>>()

    /**
     * Guards breachesByType and breachChanges.
     */
    private val lock: Any = Any()

    // Declared before init, whose coroutine may set it before the constructor goes on.
    val initialized: AtomicBoolean = AtomicBoolean(false)

    init {
        // Background setup of the provider in the application scope.
        App.appScope.launch {
            // Restores the stored breaches; the provider counts as initialized once they are in.
            val stored = DataStoreHelper.getItemsWithBreaches(app)
            val checked = DataStoreHelper.getCheckedItemsBreaches(app)
            synchronized(lock) {
                stored.forEach { (type, ids) -> breachesByType[type]?.addAll(ids) }
            }
            savedBreaches.update { it + (checked ?: emptySet()) }
            breachesChanged.postValue(breachesSnapshot())
            initialized.set(true)
        }
    }

    private val breachChanges: BreachState = BreachState()

    private val mutableData = ObservableLiveData<Any>()
    val data: ObservableLiveData<Any> = mutableData

    private val mutableEvents = MutableLiveData<Any>()
    val events: MutableLiveData<Any> = mutableEvents

    private val dataSetEvents = MutableLiveData<DataSetChangeNotification>()
    private val changes = PublishSubject.create<DataSetChangeNotification>()

    /**
     * Notifications about data set changes.
     */
    val dataSetEventFlow: MutableLiveData<DataSetChangeNotification> = dataSetEvents

    /**
     * Consecutive equal events are emitted once.
     */
    val eventFlow = events.asFlow().distinctUntilChanged()

    private val mutableState = MutableLiveData<Any>()
    @JvmField
    val state: MutableLiveData<Any> = mutableState

    /** The state of the shown tabs' data; MainActivity refreshes its tabs on each change. */
    fun tabState(): LiveData<Any> = state
    val dataSet: DataSet = DataSet(this)

    /** Paths of the loaded folders that are shared groups, in the folder list's order. */
    val sharedGroups: List<String>
        get() = dataSet.foldersView.value?.folders.orEmpty().filter { it.isSharedGroup }.map { it.path }
    private val sortedFlows: LinkedHashMap<DataSortState, LiveData<List<FileItem>>> = LinkedHashMap<DataSortState, LiveData<List<FileItem>>>()
    private val notifications = MutableLiveData<Any>()

    /** A copy of each breach set, taken under the lock: what breachesChanged carries. */
    private fun breachesSnapshot() = synchronized(lock) { breachesByType.mapValues { (_, value) -> value.toMutableSet() } }

    /** UI data state*/
    private var items: List<FileItem> = emptyList()
    private var lastQuery: String = ""
    private var lastFolder: String? = null

    /** Whether the current listing holds any item. */
    fun hasItems(): Boolean = items.isNotEmpty()

    /** Paths of the listed shared-group folders the user has full access to, in listing order. */
    fun getFullAccessItems(): List<String> =
        items.filter { it.isSharedGroup && it.accessType == FileItem.AccessType.FULL_ACCESS }.map { it.path }

    private val pendingPaths = ObservableLiveData<String>()
    val pendingPathsData: ObservableLiveData<String> = pendingPaths

    private var breachJob: Job? = null
    var pendingJob: Job? = null

    suspend fun removePinnedAsync(item: FileItem, notifyChange: Boolean = true) {
        withContext(Dispatchers.IO) { setPinned(item, false, notifyChange) }
    }

    /**
     * Send notification to UI that dataset was reloaded or reset
     */
    internal fun postDataSetEvent(reset: Boolean, event: DataStorageEvent) {
        // A reset reloads with no events, and the notification also carries an empty list.
        if (reset) {
            updateDataSet(emptyList(), true)

        } else {
            updateDataSet(
                eventList = mutableListOf<DataStorageEvent>().apply { add(event) },
                reset = false
            )
        }
    }

    /**
     * Waits for the password audit reload if breaches changed, then stores the breaches.
     */
    internal suspend fun updateSavedBreaches() {
        // This pause can be cancelled. A job cancelled here stores nothing.
        delay(200)
        // Read the version under the lock. Null means no password breach changed since the last
        // successful audit, so the audit reload is skipped.
        val breachTimestamp = synchronized(lock) {
            if (breachChanges.hasChanges) {
                breachChanges.version
            } else {
                null
            }
        }
        if (breachTimestamp != null) {
            val coordinator = dataSet.coordinator
            // Uses the version carried in the coroutine context when there is one, else the
            // coordinator's current version.
            val auditStatus: Boolean = coordinator.loadData(
                listOf(ReloadData.PASSWORD_AUDIT),
                false,
                coroutineContext[ReloadVersionElement]?.version ?: coordinator.currentVersion(),
                true
            )
            synchronized(lock) {
                if (auditStatus) {
                    // Clear the flag only if no updateBreach changed the version during the audit
                    // reload. Otherwise it stays set, so the next run reloads again. A failed
                    // reload also keeps it set.
                    if (breachTimestamp == breachChanges.version) {
                        breachChanges.hasChanges = false
                    }
                }
            }
        }
        // Copy each set under the lock, so the storage writes below run outside the lock on a
        // stable snapshot.
        val currentBreaches = synchronized(lock) {
            LinkedHashMap(breachesByType.mapValues { (_, value) -> value.toMutableSet() })
        }
        DataStoreHelper.setItemsWithBreaches(app, currentBreaches)
        DataStoreHelper.setCheckedItemsBreaches(app, savedBreaches.value)
    }

    suspend fun addPinnedAsync(item: FileItem, notifyChange: Boolean = true) {
        withContext(Dispatchers.IO) { setPinned(item, true, notifyChange) }
    }

    /**
     * Adds the item to the pinned (favorites) list or removes it; with notifyChange the observers
     * get a usage-info event.
     */
    private suspend fun setPinned(item: FileItem, pinned: Boolean, notifyChange: Boolean) {
        changePinnedInternal(item, pinned)
        if (notifyChange) {
            updateDataSet(listOf(DataStorageEvent(DataStorageEvent.EventType.UsageInfoChange)), false)
        }
    }

    /**
     * Reloads the recently used content unless such a reload is still running.
     */
    fun reloadMruContent() {
        val dataSet = dataSet
        val job = dataSet.pendingRequest
        // At most one MRU reload runs at a time. A later call while one is active is dropped, not
        // queued. A cancelled job counts as completed.
        if (job != null && !job.isCompleted) {
            return
        }
        // The version is taken now, when the reload is launched, not when it runs.
        val version = dataSet.coordinator.currentVersion()
        dataSet.pendingRequest = App.appScope.launch(Dispatchers.IO) {
            dataSet.coordinator.loadData(listOf(ReloadData.RECENTLY_USED), false, version, false)
        }
    }

    /**
     * Reloads the data set for the given events and notifies the observers.
     *
     * @param eventList List of [DataStorageEvent] for reload.
     * @param reset If true, resets the [DataSet] before reloading.
     */
    private fun updateDataSet(eventList: List<DataStorageEvent>, reset: Boolean): Job? {
        // The reload job is started but not awaited, so observers may be notified before the new
        // data is ready.
        val job = dataSet.onStorageEvents(eventList, reset)
        // The update number comes from the "data_set_num" preference and is 0 when that is unset.
        val updateNum = Preferences.sharedPreferences.getInt("data_set_num", 0)
        val notification = DataSetChangeNotification(updateNum, reset, eventList)
        dataSetEvents.postValue(notification)
        changes.onNext(notification)
        return job
    }

    /**
     * The data set change notifications, for Rx callers; emitted on the thread that posts them.
     */
    fun observeChanges(): Observable<DataSetChangeNotification> = changes

    /**
     * Reads the identities (and contacts) the user may fill from, on the calling thread.
     */
    fun getIdentities(): Resource<List<FileItem>> {
        val errorInfo = SibErrorInfo()
        val items = RFlib.getIdentitiesWithAccessItemsPath(errorInfo)
        if (!errorInfo.isOk) {
            return Resource.error(null, RuntimeException(errorInfo.errorMessage))
        }
        return Resource.success(items.map { FileItem.newFileItemFromPath(it.path) })
    }

    /** The path of the last call below: an item's viewer and the list that opened it post one use. */
    var currentPath: String? = null

    /**
     * Updates the usage of the item with the given [path].
     *
     * @param path Path to the item that changed.
     */
    suspend fun postUpdateUsageAsync(path: String, inSyncBank: Boolean, isGlobal: Boolean, email: String?) {
        withContext(Dispatchers.IO) {
            // Repeat calls for the same path do nothing. currentPath is set before NotifyUsed runs, even if it fails.
            if (path == currentPath) return@withContext
            currentPath = path
            val errorInfo = SibErrorInfo()
            // The recent and popular lists reload only when the usage was recorded.
            if (path.isNotEmpty() && RFlib.NotifyUsed(path, inSyncBank, isGlobal, email ?: "", errorInfo)) {
                dataSet.reloadDataList(listOf(ReloadData.RECENTLY_USED, ReloadData.POPULAR))
            }
        }
    }

    fun putIdentityToDataSet(identityPath: String): Job =
        App.appScope.launch(Dispatchers.IO) { putIdentityToDataSet(identityPath, this@FileSystemProvider) }

    /**
     * Loads the given data.
     *
     * @param reloadOptions List of [ReloadData] to request.
     */
    suspend fun reloadAsync(reloadOptions: List<ReloadData>) {
        dataSet.coordinator.loadDataFromContext(reloadOptions)
    }

    fun removeFromFileSystem(items: ArrayList<FileItem>) {
        App.appScope.launch(Dispatchers.IO) { removeFromFileSystem(items, false, this@FileSystemProvider) }
    }

    suspend fun renameDuplicateFiles(folderPath: String, files: List<FileItem>, duplicates: List<FileItem>) =
        withContext(Dispatchers.IO) { renameDuplicateFiles(files, duplicates, this@FileSystemProvider, folderPath) }

    suspend fun savePasscard(
        parentPath: String,
        fileName: String,
        login: String,
        password: String,
        url: String,
        fileType: FileType,
        isProtected: Boolean,
        errorInfo: SibErrorInfo
    ) = withContext(Dispatchers.Default) {
        savePasscard(parentPath, fileName, login, password, url, fileType, isProtected, errorInfo, this@FileSystemProvider)
    }

    /**
     * Stores the safenote data, as its editor (and the watch) hand it over.
     *
     * @param safeNote [SafeNoteData] from the UI; its folder is the note's folder.
     * @param text The note's text.
     * @param fileName Name of the SafeNote file; empty keeps the note's own path.
     * @param updatePin Whether the note's pin is set after the save.
     * @param pinned Whether the note is pinned.
     */
    suspend fun saveSafenote(safeNote: SafeNoteData, text: String, fileName: String, updatePin: Boolean, pinned: Boolean,
                             overwrite: Boolean = false) {
        withContext(Dispatchers.IO) {
            val error = SibErrorInfo()
            val path = if (fileName.isEmpty()) safeNote.path
                else FileItem.buildFilePath(safeNote.fileItem.name, fileName, com.evvitia.roboform.filesystem.fileitem.FileType.SAFENOTE)
            if (!RFlib.safeNoteSave(path, "", text, overwrite, error)) {
                throw error
            }
            safeNote.updatePath(path)
            safeNote.value = text
            // Failures of NotifyUsed and of the sync start land in error but are not thrown.
            RFlib.NotifyUsed(path, false, true, "Save new Item", error)
            if (updatePin) changePinnedAsync(safeNote.toFileItem(), pinned, true)
            dataSet.reloadDataList(listOf(ReloadData.ALL, ReloadData.RECENTLY_USED, ReloadData.POPULAR))
            RFlibSync.syncChanges(error)
        }
    }

    suspend fun stopSharedFolder(folderPath: String) =
        withContext(Dispatchers.IO) { stopSharedFolderInternal(folderPath) }

    fun storeNewLogin(data: PasscardData, responsePage: String, isGlobal: Boolean) {
        // Global logins are stored on the caller's thread, so a failure throws SibErrorInfo to the
        // caller. Other logins are stored in the application scope.
        if (isGlobal) {
            storeLogin(data, responsePage)
        } else {
            App.appScope.launch {
                try {
                    storeLogin(data, responsePage)
                } catch (e: SibErrorInfo) {
                    RfLogger.logError("FileSystemProvider", e)
                }
            }
        }
    }

    fun storeLogin(data: PasscardData, responsePage: String) {
        val info = SibErrorInfo()
        val fileItem = data.toFileItem()
        val type = fileItem.fileType
        // With a null name, neither create nor store runs, but the fields and URLs below are still
        // passed to RFlib.
        data.name?.let {
            if (!RFlib.createGlobalPasscard(responsePage, it, type.code, false, info)) {
                throw info
            }
        }
        data.fields.forEach(RFlib::GlobalPasscardAddField)
        // Both URLs must be non-empty. Otherwise neither they nor the note are set.
        if (data.gotoUrl.isNotEmpty() && data.matchUrl.isNotEmpty()) {
            RFlib.GlobalPasscardSetUrls(data.gotoUrl, data.matchUrl, data.note.orEmpty())
        }

        (data.name)?.let {
            // Any non-zero result counts as failure. The throw carries the details that the call
            // filled into info.
            if (RFlib.globalPasscardStore(it, responsePage, type.code, true, false, data.protectedCard, info) != 0) {
                throw info
            }
            // The path is posted before the result is handled in the background.
            pendingPaths.postValue(fileItem.path)
            App.appScope.launch(Dispatchers.IO) { notifyNewLogin(fileItem, info) }
        }
    }

    /**
     * Stores the new order of pinned items in the library and reloads the pinned data.
     *
     * @param newOrder Array with new order of pinned items.
     */
    suspend fun storePinnedOrder(newOrder: Array<String>?, sibErrorInfo: SibErrorInfo): Boolean {
        // On failure, nothing is reloaded, no event is posted and no sync starts.
        val result = RFlib.SetPhoneFavoritesNewOrder(newOrder ?: emptyArray(), sibErrorInfo)
        if (!result) {
            return false
        }
        dataSet.reload(ReloadData.PINNED)
        updateDataSet(
            eventList = mutableListOf<DataStorageEvent>().apply { add(DataStorageEvent(DataStorageEvent.EventType.UsageInfoChange)) },
            reset = false
        )
        // Sync starts only after the new order was stored and the pinned data reloaded.
        RFlibSync.startAutoSync(sibErrorInfo)
        return true
    }

    /**
     * Checks if the all items are loaded, and loads them if needed.
     */
    suspend fun updateAllIfEmpty() {
        withContext(Dispatchers.IO) { loadIfEmpty(listOf(ReloadData.ALL)) }
    }

    /**
     * Updates the breaches of the given item and schedules storing them.
     */
    fun updateBreach(phoneItemId: String, breaches: List<UserDataBreachInfo>) {
        synchronized(lock) {
            // Starts with every type, None included. Types that appear in breaches are struck out,
            // and the item is removed from the sets of all types left.
            val unchanged = UserDataBreachType.entries.toMutableList()
            for (breach in breaches) {
                when (breach.type) {
                    // Only the two password types bump the version and mark changes, because they
                    // affect the password audit. Other types only update their sets.
                    UserDataBreachType.Password, UserDataBreachType.AccountPassword -> {
                        val itemsWithBreach = breachesByType[breach.type]
                        if (itemsWithBreach == null || !itemsWithBreach.contains(phoneItemId)) {
                            breachChanges.version += 1
                            breachChanges.hasChanges = true
                        }
                    }
                    else -> {}
                }

                // None has no set in the map, so a None breach adds nothing.
                breachesByType[breach.type]?.add(phoneItemId)
                unchanged.remove(breach.type)
            }
            //Remove items that not got breached and were already breached
            for (breach in unchanged) {
                breachesByType[breach]?.let {
                    // The version moves only if the item really was in the set. For example, an
                    // item in the Password set that now arrives with an empty list is removed and
                    // bumps the version by one.
                    if (it.remove(phoneItemId)) {
                        if (breach == UserDataBreachType.Password || breach == UserDataBreachType.AccountPassword) {
                            breachChanges.version += 1
                            breachChanges.hasChanges = true
                        }
                    }
                }
            }
        }
        // The posted value is a copy of breachesByType, taken under the lock.
        breachesChanged.postValue(breachesSnapshot())
        // The item counts as checked even when its breach list is empty.
        savedBreaches.update { it + phoneItemId }
        // Only the latest breach job is kept. An earlier one that is still waiting is cancelled.
        breachJob?.cancel()
        breachJob = App.appScope.launch { updateSavedBreaches() }
    }

    /** After an unlock (LoginHolder.unlockApp): the vault's data set is loaded if it is still empty. */
    fun onAppUnlocked(): Job =
        App.appScope.launch(Dispatchers.IO) { updateDataSetIfEmpty() }

    suspend fun updateDataSetIfEmpty() {
        withContext(Dispatchers.IO) {
            loadIfEmpty(listOf(ReloadData.ALL, ReloadData.PINNED, ReloadData.RECENTLY_USED, ReloadData.POPULAR, ReloadData.IDENTITY))
        }
    }

    suspend fun updateDuplicateFiles(folderPath: String, files: List<FileItem>, duplicates: List<FileItem>) =
        withContext(Dispatchers.IO) { updateDuplicateFilesInternal(files, duplicates, folderPath) }

    suspend fun updatePasswordAuditIfEmpty() {
        withContext(Dispatchers.IO) { loadIfEmpty(listOf(ReloadData.PASSWORD_AUDIT)) }
    }

    /**
     * Loads the given parts unless they are already loaded for the current version.
     */
    private suspend fun loadIfEmpty(parts: List<ReloadData>) {
        val coordinator = dataSet.coordinator
        coordinator.loadData(parts, true, coordinator.currentVersion(), false)
    }

    /**
     * Paths in the user's pinned (favorites) list, as the library reports them.
     */
    private fun pinnedPaths(errorInfo: SibErrorInfo): Set<String> {
        val json = dataSource.getUserFavoritesList(errorInfo)
        val list = runCatching { JSONObject(json).optJSONArray("all") }.getOrNull() ?: return emptySet()
        return (0 until list.length()).mapNotNull { i ->
            val entry = list.opt(i)
            if (entry is JSONObject) entry.optString("path").ifEmpty { null } else entry?.toString()
        }.toSet()
    }

    /**
     * Change pinned state. If the item was not pinned, marks it as pinned, if it was pinned, removes it.
     *
     * @param item Item to change the pinned state.
     */
    fun changePinned(item: FileItem) {
        App.appScope.launch(Dispatchers.IO) {
            // A failed change is logged; nothing is reloaded then.
            try {
                val errorInfo = SibErrorInfo()
                val pinned = pinnedPaths(errorInfo).contains(item.path)
                if (!errorInfo.isOk) throw errorInfo
                setPinned(item, !pinned, true)
            } catch (e: SibErrorInfo) {
                RfLogger.logError("FileSystemProvider", e)
            }
        }
    }

    fun changePinned(item: FileItem, isPinned: Boolean) {
        App.appScope.launch(Dispatchers.IO) {
            try {
                setPinned(item, isPinned, true)
            } catch (e: SibErrorInfo) {
                RfLogger.logError("FileSystemProvider", e)
            }
        }

    }

    suspend fun changePinnedAsync(item: FileItem, isPinned: Boolean, notifyChange: Boolean) {
        withContext(Dispatchers.IO) { setPinned(item, isPinned, notifyChange) }
    }

    /**
     * Clears the data stored in the [FileSystemProvider].
     */
    suspend fun clearData() {
        // Runs on the main thread, unlike the other data operations, which run on IO or Default.
        withContext(Dispatchers.Main) {
            synchronized(lock) {
                breachesByType.values.forEach { it.clear() }
                breachChanges.version += 1
                breachChanges.hasChanges = false
            }
            breachesChanged.value = breachesSnapshot()
            savedBreaches.value = emptySet()
            items = emptyList()
            lastQuery = ""
            sortedFlows.clear()
            postDataSetEvent(true, DataStorageEvent(DataStorageEvent.EventType.FullUpdate))
        }
    }

    suspend fun copyFile(keepOriginal: Boolean, source: String, target: String) {
        withContext(Dispatchers.IO) { transferFile(true, keepOriginal, source, target, null) }
    }

    suspend fun createFolder(folderPath: String) {
        withContext(Dispatchers.IO) { createFolderInternal(folderPath) }
    }

    suspend fun deleteDuplicateFiles(files: List<FileItem>) = withContext(Dispatchers.IO) {
        deleteDuplicateFilesInternal(files)
    }

    suspend fun deleteFileAsync(path: FileItem) = withContext(Dispatchers.IO) { deleteFileInternal(path) }

    /**
     * Ensures that the folders are loaded.
     */
    suspend fun ensureFoldersLoaded() = withContext(Dispatchers.IO) { loadIfEmpty(listOf(ReloadData.FOLDERS)) }

    /**
     * Ensures that the pinned items are loaded.
     */
    suspend fun ensurePinnedLoaded() = withContext(Dispatchers.IO) { loadIfEmpty(listOf(ReloadData.PINNED)) }

    suspend fun getCreateSharedFolder(folder: String, isGlobal: Boolean, isCopy: Boolean) = withContext(Dispatchers.IO) {
        createSharedFolderInternal(folder, isGlobal, isCopy)
    }

    /**
     * Returns the identity data and requests its reload.
     */
    fun identityFlow() = dataSet.identityInfoView.also { dataSet.requestReload(ReloadData.IDENTITY) }

    /**
     * Checks if the folder items are loaded, and loads them if needed.
     */
    suspend fun getAllItems(): List<FileItem> = withContext(Dispatchers.IO) {
        val items = mutableListOf<FileItem>()
        val errorInfo = SibErrorInfo()
        if (!dataSource.getFileItems(items, "", false, emptyArray(), errorInfo)) {
            throw errorInfo
        }
        items
    }

    /**
     * Checks if the passkey items are loaded, and loads them if needed.
     */
    suspend fun getPasskeyItems(): List<FileItem> = withContext(Dispatchers.IO) {
        val errorInfo = SibErrorInfo()
        val json = RFlib.GetPasskeyItemsPath(errorInfo)
        val paths = runCatching { JSONArray(json) }.getOrNull() ?: return@withContext emptyList()
        (0 until paths.length()).map { FileItem.newFileItemFromPath(paths.getString(it)) }
    }

    /**
     * All items of the library as paths, posted with SUCCESS once read (ERROR with no items when
     * the read fails).
     */
    fun getAllItemsLiveData(): LiveData<ItemsData> {
        val liveData = MutableLiveData(ItemsData())
        App.appScope.launch(Dispatchers.IO) {
            val items = try {
                ItemsData(getAllItems().map { it.path }, Status.SUCCESS)
            } catch (e: Exception) {
                ItemsData(emptyList(), Status.ERROR)
            }
            liveData.postValue(items)
        }
        return liveData
    }

    /**
     * Passcard path -> encoded passkeys of the passcards holding passkeys; a reload of
     * [ReloadData.PASSKEYS] refills it.
     */
    fun getPasskeyItemsLiveData(): LiveData<Map<String, String>> = dataSet.passkeysView

    /**
     * Password audit data; requests its reload.
     */
    fun passwordAuditFlow() = dataSet.auditView.also { dataSet.requestReload(ReloadData.PASSWORD_AUDIT) }

    /**
     * Pinned items; requests their reload.
     */
    fun pinnedItemsFlow(): LiveData<List<FileItem>> {
        // Requesting the reload before returning lets the observer receive fresh pinned items.
        dataSet.requestReload(ReloadData.PINNED)
        return dataSet.pinnedItemsFlow
    }

    /** Whether the item is among the pinned items read so far. */
    fun hasPin(item: FileItem): Boolean =
        dataSet.pinnedItemsFlow.value?.any { it.path == item.path } == true

    /**
     * The item's pinned state: LOADING until the pinned items are read, then SUCCESS with the
     * state, again after each data-set change; ERROR if reading fails.
     */
    fun observePinResource(item: FileItem): Observable<Resource<Boolean>> {
        val read = Observable.fromCallable {
            kotlinx.coroutines.runBlocking { ensurePinnedLoaded() }
            Resource(Status.SUCCESS, hasPin(item), null)
        }
        return Observable.concat(read, observeChanges().map { Resource(Status.SUCCESS, hasPin(item), null) })
            .startWith(Resource<Boolean>(Status.LOADING, null, null))
            .onErrorReturn { Resource(Status.ERROR, null, it) }
    }

    /** The items in [folderPath], for rx callers: SUCCESS with them, or ERROR when they can't be read. */
    fun listFiles(folderPath: String): Observable<Resource<List<FileItem>>> = Observable.fromCallable {
        val found = mutableListOf<FileItem>()
        val errorInfo = SibErrorInfo()
        if (dataSource.getFileItems(found, folderPath, false, emptyArray(), errorInfo)) {
            Resource<List<FileItem>>(Status.SUCCESS, found.toList(), null)
        } else {
            Resource<List<FileItem>>(Status.ERROR, null, errorInfo)
        }
    }

    /**
     * How many items of [types] (the app's or the library's FileTypes; all items when empty) lie directly in
     * [folderPath]: read off the main thread in [owner]'s scope, then handed to [callback] (the
     * list rows' item counts).
     */
    fun countItems(owner: androidx.lifecycle.LifecycleOwner, folderPath: String, types: List<*>, callback: (Int) -> Unit) {
        owner.lifecycleScope.launch {
            val count = withContext(Dispatchers.IO) {
                val found = mutableListOf<FileItem>()
                dataSource.getFileItems(found, folderPath, false, emptyArray(), SibErrorInfo())
                // Matched by name (a page hands the app's FileType, a path gives the library's); the
                // home page's key resolves to FOLDER alone, and there every item counts.
                val names = types.map { it.toString() } - "FOLDER"
                found.count { names.isEmpty() || com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper.getFileType(it.path).name in names }
            }
            callback(count)
        }
    }

    /** [createFolder] for rx callers: 0 once the folder is made, else the error. */
    fun observeCreateFolder(folderPath: String): Observable<Int> = Observable.fromCallable {
        kotlinx.coroutines.runBlocking { createFolder(folderPath) }
        0
    }

    /** Pins the item if it is not pinned, else unpins it. */
    fun changePin(item: FileItem): rx.Completable = rx.Completable.fromAction {
        kotlinx.coroutines.runBlocking { changePinnedAsync(item, !hasPin(item), true) }
    }

    /** Deletes the item's file. */
    fun delete(item: FileItem): rx.Completable = rx.Completable.fromAction {
        kotlinx.coroutines.runBlocking { deleteFileAsync(item) }
    }

    /** Whether any item is pinned; requests the pinned items' reload. */
    fun hasPinnedItems(): LiveData<Boolean> =
        pinnedItemsFlow().map { it.isNotEmpty() }.distinctUntilChanged()

    /** The start page's item types (which kinds the vault holds), loaded by the data set. */
    val itemTypesProvider: DataSet
        get() = dataSet

    /**
     * Pinned items as their paths, loaded; requests their reload.
     */
    fun pinnedItems(): LiveData<ItemsData> {
        val result = androidx.lifecycle.MediatorLiveData<ItemsData>()
        result.addSource(pinnedItemsFlow()) { items -> result.value = ItemsData(items.map { it.path }, Status.SUCCESS) }
        return result
    }

    /**
     * Items mapped for the given sort state, cached per state.
     *
     * @param sortState Determines the mapping of the items.
     */
    fun sortResultFlow(sortState: DataSortState): LiveData<List<FileItem>> {
        dataSet.requestReload(ReloadData.RECENTLY_USED)
        // A reload is requested on every call, even when the mapped LiveData already exists for
        // this sort state.
        sortedFlows[sortState]?.let { return it }

        // Built once per sort state and reused by later callers: the filter's paths become their
        // items, in the app's default file order (FileListDefaultComparator). At the top folder the
        // sort type orders them: POPULAR the popular items first, RECENT the recently used first,
        // ALPHABETIC by name (FileListAlphabeticComparator); inside a folder the listing stays plain.
        val filtered = FileUtils2.mapLiveData(dataSet.itemTypesView, ItemsFilter(sortState, 0)) as LiveData<ItemsData>
        val usage = when {
            sortState.path.isNotEmpty() || sortState.sortType == NavigatorPageSortType.ALPHABETIC -> null
            sortState.sortType == NavigatorPageSortType.POPULAR -> dataSet.popularView.also { dataSet.requestReload(ReloadData.POPULAR) }
            else -> dataSet.recentView
        }
        androidx.lifecycle.MediatorLiveData<List<FileItem>>().apply {
            fun update() {
                val data = filtered.value ?: return
                val items = data.items.map { FileItem.newFileItemFromPath(it) }
                val order = usage?.value?.items.orEmpty()
                value = when {
                    usage != null -> items.sortedWith(FileListDefaultComparator())
                        .sortedBy { order.indexOf(it.path).let { i -> if (i < 0) Int.MAX_VALUE else i } }
                    sortState.path.isEmpty() -> items.sortedWith(FileListAlphabeticComparator())
                    else -> items.sortedWith(FileListDefaultComparator())
                }
            }
            addSource(filtered) { update() }
            usage?.let { addSource(it) { update() } }
        }.also {
            sortedFlows[sortState] = it
            return it
        }
    }

    suspend fun getRenameSharedFolder(oldName: String, newName: String) = withContext(Dispatchers.IO) {
        renameSharedFolderInternal(oldName, newName)
    }

    /**
     * Whether the item is in the pinned list; an error resource when the list can't be read.
     */
    suspend fun isFavoriteTop(fileItem: FileItem): Resource<Boolean> = withContext(Dispatchers.IO) {
        val errorInfo = SibErrorInfo()
        val pinned = pinnedPaths(errorInfo)
        if (errorInfo.isOk) Resource.success(pinned.contains(fileItem.path)) else Resource.error(false, errorInfo)
    }

    suspend fun itemsForPathState(
        query: String = "",
        pathInfo: List<FileItem>,
        forceRequest: Boolean = false,
        isCopy: Boolean = true,
        withResults: Boolean = false,
        ignoreQuery: Boolean = false
    ): List<FileItem> = withContext(Dispatchers.IO) {
        val folder = pathInfo.lastOrNull()?.path ?: ""
        // The query and folder are kept so that a repeated request for the same query and folder can be skipped.
        if (!forceRequest && !ignoreQuery && query == lastQuery && folder == lastFolder && items.isNotEmpty()) {
            return@withContext items
        }
        val found = mutableListOf<FileItem>()
        val errorInfo = SibErrorInfo()
        if (!dataSource.getFileItems(found, folder, withResults, emptyArray(), errorInfo)) {
            throw errorInfo
        }
        val result = if (ignoreQuery || query.isEmpty()) found else found.filter {
            (it.title ?: it.path).contains(query, ignoreCase = true)
        }
        if (!ignoreQuery) lastQuery = query
        lastFolder = folder
        items = if (isCopy) result.toList() else result
        items
    }

    suspend fun moveFile(keepOriginal: Boolean, source: String, target: String, callback: MoveFileCallback?) {
        withContext(Dispatchers.IO) { transferFile(false, keepOriginal, source, target, callback) }
    }

    // The names the passkey screens use for reloadAsync, postUpdateUsageAsync and storeNewLogin.
    suspend fun reload(reloadOptions: List<ReloadData>) = reloadAsync(reloadOptions)

    suspend fun reloadItem(path: String, inSyncBank: Boolean, isGlobal: Boolean, email: String?) =
        postUpdateUsageAsync(path, inSyncBank, isGlobal, email)

    fun savePasscard(data: PasscardData, responsePage: String, isGlobal: Boolean) = storeNewLogin(data, responsePage, isGlobal)

    /**
     * Items whose URLs match the given address.
     */
    suspend fun findMatchingItems(url: String): List<FileItem> = GetMatchingRequest().requestWebMatchingSynchronous(url)

    // The names the file screens use for moveFile and copyFile.
    suspend fun moveItem(keepOriginal: Boolean, source: String, target: String, callback: MoveFileCallback?) =
        moveFile(keepOriginal, source, target, callback)

    suspend fun copyItem(keepOriginal: Boolean, source: String, target: String) = copyFile(keepOriginal, source, target)

    /**
     * Copies or moves a file in the library; a failure throws the library's error. The data set
     * reloads after a change, and the callback hears of the new path.
     */
    private suspend fun transferFile(copy: Boolean, overwrite: Boolean, source: String, target: String, callback: MoveFileCallback?) {
        val errorInfo = SibErrorInfo()
        // The library reports success as 1.
        val result = if (copy) {
            dataSource.copyFile(overwrite, source, target, errorInfo)
        } else {
            dataSource.moveFile(overwrite, source, target, errorInfo)
        }
        if (result != 1) {
            throw errorInfo
        }
        internalDataSetChangeAsync(true)
        callback?.onFileMoved(target)
    }

    /**
     * Reloads the data set and notifies the observers of the change.
     */
    internal suspend fun internalDataSetChangeAsync(rebuild: Boolean) {
        updateDataSet(listOf(DataStorageEvent(DataStorageEvent.EventType.FullUpdate)), rebuild)?.join()
    }

    /**
     * The names the data-change helpers use for a plain reload after a change.
     */
    internal suspend fun updateAfterChange() = internalDataSetChangeAsync(false)

    internal suspend fun reloadData() = internalDataSetChangeAsync(true)

    internal fun getNativeStorage(): RfApi = dataSource

    /**
     * Notifies about data set changes.
     *
     * @param forceDataReload If true, reloads all data stored in the [DataSet].
     */
    suspend fun notifyDataSetChanged(forceDataReload: Boolean) =
        withContext(Dispatchers.IO) { notifyDataSetChangedDelayed(this@FileSystemProvider, forceDataReload) }

    /**
     * Brings the data up to date after the vault changed underneath it (a first sync, a new
     * password): reloads everything, holding the calling background thread until done.
     */
    fun checkUpToDate(): Boolean {
        kotlinx.coroutines.runBlocking { notifyDataSetChanged(true) }
        return true
    }

    /**
     * Reloads the data after an outside change (an import, a sync).
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Notifies about data set changes without reloading all data; returns the notifications.
     */
    fun notifyDataSetChanged(): LiveData<DataSetChangeNotification> {
        App.appScope.launch(Dispatchers.IO) { notifyDataSetChangedDelayed(this@FileSystemProvider, false) }
        return dataSetEventFlow
    }
}
