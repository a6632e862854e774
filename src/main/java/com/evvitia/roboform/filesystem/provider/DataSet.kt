package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.checkuptodate.DataStorageEvent
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.passwordaudit.PasswordAuditItems
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.passwordaudit.RFlibPassAudit
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ObjectWrapper2
import unnamed.StartPageItemTypes
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

/**
 * Collections of Lists of models related with file system data
 */
class DataSet(private val provider: FileSystemProvider) {

    private val loadStatus = ObjectWrapper2(Status.LOADING)
    val loadStatusView = loadStatus
    private val foldersState = ObjectWrapper2<FoldersData?>(null)
    val foldersView = foldersState
    private var initialized = true
    private var lastError = SibErrorInfo()
    private var pendingError = SibErrorInfo()

    private val startPageItemTypesState by lazy { ObjectWrapper2<StartPageItemTypes?>(null) }
    /** The item types of the start page's last ITEM_TYPES load; null until one finished. */
    val itemTypes: androidx.lifecycle.LiveData<StartPageItemTypes?>
        get() = startPageItemTypesState

    private val itemsState = ObjectWrapper2(ItemsData())
    val itemsView = itemsState
    private val itemTypesState = ObjectWrapper2(ItemsData())
    val itemTypesView = itemTypesState
    private val sharedItemsState = ObjectWrapper2(ItemsData())
    val sharedItemsView = sharedItemsState
    private val trashItemsState = ObjectWrapper2(ItemsData())
    val trashItemsView = trashItemsState

    private val totpState = ObjectWrapper2(TotpData())
    val totpView = totpState
    val identityInfoState = ObjectWrapper2(IdentityInfoData())
    val identityInfoView = identityInfoState

    private val auditState = ObjectWrapper2(PasswordAuditItems())
    val auditView = auditState

    private val errorState = ObjectWrapper2<SibErrorInfo?>()
    val errorView = errorState
    private val loadMutex = Mutex()

    /**
     * Only FOLDERS, ITEM_TYPES, PINNED, IDENTITY, PASSKEYS, PASSWORD_AUDIT, TOTP, RECENTLY_USED (the items the lists
     * sort, FileSystemProvider.sortResultFlow, and the recently used ones) and POPULAR have loaders here; any
     * other ReloadData value
     * reports false without loading anything.
     */
    val coordinator = ReloadDataCoordinator(
        App.appScope,
        Dispatchers.IO,
        Dispatchers.Main,
        { },
        { data: Any ->
            when (data) {
                ReloadData.FOLDERS -> retrieveFolders()
                ReloadData.ITEM_TYPES -> retrieveStartPageItemTypes()
                ReloadData.PINNED -> retrievePinned()
                ReloadData.IDENTITY -> retrieveIdentities()
                ReloadData.PASSKEYS -> retrievePasskeys()
                ReloadData.PASSWORD_AUDIT -> retrievePasswordAudit()
                ReloadData.RECENTLY_USED -> retrieveItems() && retrieveUsage(recentState) { RFlib.getRecentlyUsedList(it) }
                ReloadData.POPULAR -> retrieveUsage(popularState) { RFlib.getPopularList(it) }
                ReloadData.TOTP -> retrieveTotp()
                else -> false
            }
        },
    )

    // Passcard path -> its encoded "Pass Keys$" field, refilled on each PASSKEYS reload.
    private val passkeysState = ObjectWrapper2<Map<String, String>>(emptyMap())
    val passkeysView: androidx.lifecycle.LiveData<Map<String, String>> = passkeysState

    private val pinnedItemsState = ObjectWrapper2<List<FileItem>>(emptyList())
    val pinnedItemsFlow: androidx.lifecycle.LiveData<List<FileItem>> = pinnedItemsState

    var pendingRequest: Job? = null
    private var pendingUpdate: Job? = null

    private suspend fun retrieveFolders(): Boolean {
        // Status goes to LOADING before the native call, so observers see a load in progress even
        // when it ends in ERROR.
        publish { loadStatus.value = Status.LOADING }
        val errorInfo = SibErrorInfo()
        val snapshot = runNativeDataLoad { RFlib.getFoldersSnapshot(errorInfo) }
        if (snapshot == null) {
            publish { loadStatus.value = Status.ERROR }
            return false
        }
        // The new snapshot is stored before the status turns SUCCESS, within the same publish
        // block.
        publish {
            foldersState.value = FoldersData(snapshot, provider)
            loadStatus.value = Status.SUCCESS
        }
        return true
    }

    /** Every item of the vault as its path (itemTypesView, which the lists filter and sort). */
    private suspend fun retrieveItems(): Boolean {
        val errorInfo = SibErrorInfo()
        val found = mutableListOf<FileItem>()
        val ok = runNativeDataLoad { RFlib.getFileItems(found, "", false, emptyArray(), errorInfo) }
        publish { itemTypesState.value = ItemsData(found.map { it.path }, if (ok) Status.SUCCESS else Status.ERROR) }
        // The autofill "show all" dataset is offered only while the vault holds logins.
        if (ok) Preferences.sharedPreferences.edit().putBoolean("pref_has_passcards", found.any {
            it.fileType == FileType.PASSCARD }).apply()
        return ok
    }

    private val recentState = ObjectWrapper2(ItemsData())
    /** The recently used items' paths, last used first (the lists' RECENT order). */
    val recentView = recentState
    private val popularState = ObjectWrapper2(ItemsData())
    /** The popular items' paths, most used first (the lists' POPULAR order). */
    val popularView = popularState

    /** Reads a usage list of the library ({"all":[{"path":...}]}) into state. */
    private suspend fun retrieveUsage(state: ObjectWrapper2<ItemsData>, list: (SibErrorInfo) -> String): Boolean {
        val errorInfo = SibErrorInfo()
        val json = runNativeDataLoad { list(errorInfo) }
        if (!errorInfo.isOk) return false
        val all = try {
            JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("all")
        } catch (e: RuntimeException) {
            null
        } ?: return false
        val paths = all.mapNotNull { if (it.isJsonObject) it.getAsJsonObject().get("path")
            ?.getAsString() else it.getAsString() }
        publish { state.value = ItemsData(paths, Status.SUCCESS) }
        return true
    }

    /**
     * Reads the user's pinned (favorites) list; entries are paths, or objects with a path.
     */
    private suspend fun retrievePinned(): Boolean {
        val errorInfo = SibErrorInfo()
        val json = runNativeDataLoad { RFlib.getUserFavoritesList(errorInfo) }
        if (!errorInfo.isOk) {
            return false
        }
        val list = try {
            JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("all")
        } catch (e: RuntimeException) {
            null
        } ?: return false
        val items = list.mapNotNull { element ->
            val path = if (element.isJsonObject) element.getAsJsonObject().get("path")
                ?.getAsString() else element.getAsString()
            path?.let { FileItem.newFileItemFromPath(it) }
        }
        publish { pinnedItemsState.value = items }
        return true
    }

    /**
     * Reads the identities (and contacts) the user may fill from.
     */
    private suspend fun retrieveIdentities(): Boolean {
        val errorInfo = SibErrorInfo()
        val items = runNativeDataLoad { RFlib.getIdentitiesWithAccessItemsPath(errorInfo) }
        if (!errorInfo.isOk) {
            publish { identityInfoState.value = IdentityInfoData(identityInfoState.value?.items ?: emptyList(),
                Status.ERROR) }
            return false
        }
        publish { identityInfoState.value = IdentityInfoData(items, Status.SUCCESS) }
        return true
    }

    /** Reads the logins that hold a TOTP key, for the authenticator's list. */
    private suspend fun retrieveTotp(): Boolean {
        val errorInfo = SibErrorInfo()
        val items = ArrayList<TotpLoginFiledItem>()
        runNativeDataLoad { RFlib.GetTotpItemsPath(items, errorInfo) }
        if (!errorInfo.isOk) {
            publish { totpState.value = TotpData(totpState.value?.items ?: emptyList(), Status.ERROR) }
            return false
        }
        publish { totpState.value = TotpData(items, Status.SUCCESS) }
        return true
    }

    private suspend fun retrieveStartPageItemTypes(): Boolean {
        val errorInfo = SibErrorInfo()
        val json = runNativeDataLoad { RFlib.getStartPageItemTypes(errorInfo) }
        // Failure is judged by the error message, not by the returned JSON; on failure the
        // previously published item types stay.
        if (errorInfo.errorMessage.isNotBlank()) {
            return false
        }
        // Collects the item types that have at least one item; any malformed entry discards the whole result.
        val itemTypes: StartPageItemTypes? = try {
            run {
                val response = JsonParser.parseString(json).getAsJsonObject().get("response") as JsonObject
                if (response.get("status")?.getAsString() != "ok") return@run null
                val list = response.getAsJsonArray("list") ?: return@run null
                val presentTypes = LinkedHashSet<Int>()
                for (element in list) {
                    val entry = element.getAsJsonObject()
                    val type = entry.getAsJsonPrimitive("type")
                    val count = entry.getAsJsonPrimitive("count")
                    // Both fields must be present and hold numbers; one bad entry rejects the
                    // whole list rather than being skipped.
                    if (type == null || !type.isNumber || count == null || !count.isNumber) {
                        return@run null
                    }
                    val typeId = type.getAsString().toIntOrNull() ?: return@run null
                    val itemCount = count.getAsString().toLongOrNull() ?: return@run null
                    // A negative count rejects everything; a zero count is valid but leaves that
                    // type absent.
                    if (itemCount < 0L) {
                        return@run null
                    }
                    if (itemCount > 0L) {
                        presentTypes.add(typeId)
                    }
                }
                // Argument order is types 2, 5, 6, 1; each flag is true only when that type had a
                // positive count.
                StartPageItemTypes(
                    presentTypes.contains(2),
                    presentTypes.contains(5),
                    presentTypes.contains(6),
                    presentTypes.contains(1),
                )
            }
        } catch (e: RuntimeException) {
            // A failed cast to JsonObject or a parse failure ends here and is treated like a malformed
            // response.
            null
        }
        if (itemTypes == null) {
            return false
        }
        publish { startPageItemTypesState.value = itemTypes }
        return true
    }

    /**
     * Reads the "Pass Keys$" field of every passcard the library lists as holding passkeys.
     */
    /** The library's password audit of the vault, published for the security center (auditView). */
    private suspend fun retrievePasswordAudit(): Boolean {
        val items = runNativeDataLoad { RFlibPassAudit.getPasswordAuditItems() }
        publish { auditState.value = items }
        return items.state != PasswordAuditState.ERROR
    }

    private suspend fun retrievePasskeys(): Boolean {
        val items = try {
            provider.getPasskeyItems()
        } catch (e: Exception) {
            return false
        }
        val passkeys = LinkedHashMap<String, String>()
        for (item in items) {
            val data = PasscardDataCommon.fromFileItem(item) as? PasscardData ?: continue
            data.decode(data.path, "")
            val field = data.fields.firstOrNull { it.name == "Pass Keys$" } ?: continue
            passkeys[item.path] = field.value ?: continue
        }
        publish { passkeysState.value = passkeys }
        return true
    }

    suspend fun publish(block: suspend () -> Unit) {
        coordinator.publish(block)
    }

    /**
     * Item types reload on a data type change or on add, delete, move, usage or full-update
     * events, and the item lists on a full update. Folders also reload on modify and setting changes, but not
     * on usage changes. Returns
     * the folder request, or null when no folder-relevant event arrived.
     */
    fun onStorageEvents(changes: List<DataStorageEvent>, dataTypeChanged: Boolean): Job? {
        if (dataTypeChanged
            || changes.any {
                it.type == DataStorageEvent.EventType.AddDataItem
                        || it.type == DataStorageEvent.EventType.DeleteDataItem
                        || it.type == DataStorageEvent.EventType.MoveDataItem
                        || it.type == DataStorageEvent.EventType.UsageInfoChange
                        || it.type == DataStorageEvent.EventType.FullUpdate
            }
        ) {
            // This request's result is dropped; only the folder request is returned.
            coordinator.request(ReloadData.ITEM_TYPES)
        }
        // A full update (a rename, move or copy) may change any item: the item lists reload too.
        if (changes.any { it.type == DataStorageEvent.EventType.FullUpdate }) {
            listOf(ReloadData.ALL, ReloadData.PINNED, ReloadData.RECENTLY_USED, ReloadData.POPULAR).forEach {
                coordinator.request(it) }
        }
        if (!dataTypeChanged) {
            changes.find {
                it.type == DataStorageEvent.EventType.AddDataItem ||
                        it.type == DataStorageEvent.EventType.ModifyDataItem ||
                        it.type == DataStorageEvent.EventType.DeleteDataItem ||
                        it.type == DataStorageEvent.EventType.MoveDataItem ||
                        it.type == DataStorageEvent.EventType.SettingChange ||
                        it.type == DataStorageEvent.EventType.FullUpdate
            }?.let {
                return coordinator.request(ReloadData.FOLDERS)
            }
            return null
        } else {
            return coordinator.request(ReloadData.FOLDERS)
        }
    }

    suspend fun reload(data: ReloadData): Any? = coordinator.loadData(listOf(data))

    suspend fun reloadData(data: ReloadData) = coordinator.loadDataFromContext(listOf(data))

    suspend fun reloadDataList(list: List<ReloadData>) = coordinator.loadDataFromContext(list)

    fun requestReload(data: ReloadData) {
        coordinator.request(data)
    }

    // Serializes native loads and fails fast if the calling coroutine was cancelled before or during the load.
    private suspend fun <T> runNativeDataLoad(block: suspend () -> T): T =
        loadMutex.withLock {
            coroutineContext.ensureActive()
            val result = block()
            coroutineContext.ensureActive()
            result
        }

    /**
     * Matches by path against shared items; false while shared items are not loaded.
     */
    fun containsItem(of: FileItem): Boolean =
        provider.dataSet.sharedItemsView.value?.items?.contains(of.path) ?: false

}
