/*
 * Backs the backup-and-restore screens. It loads the remote backups of the user's accounts, then
 * shows either the account list or one account's backups. For a chosen backup it browses folders,
 * opens or compares single files and restores a folder's files; it also creates, deletes and
 * changes the status of remote backups. The folder path drives folderItems through switchMap, and
 * folderItems and the search query both feed itemsMediator, which holds the filtered list. RFlib
 * calls that read the chosen backup run under one mutex and are tied to loadGeneration, so results
 * that arrive after a reload are dropped.
 */
package com.evvitia.roboform.restorebackup

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restorebackup.backups.BackupAccountData
import com.evvitia.roboform.restorebackup.backups.BackupData
import com.evvitia.roboform.restorebackup.filediff.GroupInfo
import com.evvitia.roboform.restorebackup.restore.RestoreFileData
import com.evvitia.roboform.restorebackup.restore.RestoreFileDataStatus
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppComponentHolder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import java.text.DateFormat
import java.util.Date
import unnamed.LocaleUtils2
import unnamed.RestoreState
import unnamed.StringResourceIds2
import unnamed.BackupAccountItem
import unnamed.BackupItem
import unnamed.BackupsViewModel
import com.evvitia.roboform.secure.SecureProtectionState
import unnamed.ChangeObserver2
import unnamed.ContentState
import unnamed.DefaultSchemas
import unnamed.ErrorState
import unnamed.FileDiffState
import unnamed.LiveDataHolder
import unnamed.LoadingState
import unnamed.OpenFileState
import unnamed.RestoreSelections
import unnamed.ReauthorizeAction
import unnamed.RestoreListItem
import unnamed.RetryOpenFileAction
import unnamed.StringIds

/**
 * The setValue calls inside launched coroutines depend on viewModelScope running on the main
 * thread.
 */
class RestoreBackupViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Both providers are filled from AppComponentHolder in init, because the constructor takes
     * only the Application.
     */
    internal val fileSystemProvider: FileSystemProvider
    val tabControl: TabControl
    /**
     * Serializes the RFlib calls that read the chosen backup (listing, temp copy, diff, restore)
     * and the write of currentBackup in showBackup, so those calls never overlap.
     */
    private val mutex = Mutex()
    @JvmField
    var backupJob: Job? = null
    /**
     * Guards showBackup: while this job is still active, a second request is ignored.
     */
    private var showBackupJob: Job? = null
    /**
     * The backup being browsed. It is null until showBackup sets it, and loadBackups sets it back
     * to null. While it is null, listings, opens and restores stop without result.
     */
    private var currentBackup: BackupData? = null
    /**
     * The account whose backups are listed. It is null while the account list is shown, and
     * reloadForCurrentAccount uses it to come back to the same account.
     */
    private var currentAccount: BackupAccountData? = null
    /**
     * The accounts from the last successful load. With more than one, the account list and the
     * back step to it become available.
     */
    private var accountList: List<BackupAccountData> = emptyList()

    // Incremented on every reload; work started for an older value is discarded.
    @JvmField
    var loadGeneration = 0
    private var isOperationRunning = false

    /**
     * Backs uiState. It holds LoadingState, ContentState, RestoreState, ErrorState, OpenFileState,
     * FileDiffState, or a state passed in through handleUiState.
     */
    private val uiStateMutableLiveData = LiveDataHolder<Any?>()
    // Java reads uiState both as a field and through its getter.
    fun getUiState() = uiState
    @JvmField
    val uiState: LiveData<Any?> = uiStateMutableLiveData

    /**
     * Rows of the backups screen: one BackupAccountItem per account, or one BackupItem per backup
     * of the shown account.
     */
    private val itemsMutableLiveData = MutableLiveData<Any?>()
    val items: LiveData<Any?> = itemsMutableLiveData

    // Posted when the server asks for the device to be authorized again (the error's reauthorize
    // action); the activity asks for protection and reloads afterwards.
    private val reauthorizationMutableLiveData = MutableLiveData<Unit>()
    val reauthorizationRequired: LiveData<Unit> = reauthorizationMutableLiveData

    fun requestReauthorization() {
        reauthorizationMutableLiveData.setValue(Unit)
    }

    /**
     * True while the account list is shown instead of one account's backups. handleBackPress reads
     * it.
     */
    private val showAccountsMutableLiveData = MutableLiveData(false)
    val showAccounts: LiveData<Boolean> = showAccountsMutableLiveData

    private val folderPathMutableLiveData = MutableLiveData<String>()
    // The error dialog's retry shows the current folder again (RestoreBackupHandler).
    val folderPathMutable: MutableLiveData<String> get() = folderPathMutableLiveData
    // The handler (a Callback4) maps a folder path to the LiveData that loads the folder's entries.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val folderItems: LiveData<List<RestoreListItem>?> = folderPathMutableLiveData.switchMap(
        RestoreBackupFolderHandler(this, application) as (String) -> LiveData<List<RestoreListItem>?>
    )
    /**
     * Paths of the files restored during this ViewModel's life. On every folder load, files whose
     * path appears here are marked RESTORED.
     */
    private val pendingItems = ArrayList<Any?>()
    /**
     * Selection state that RestoreSelections computes from the shown folder items. It is refreshed
     * after each folder load, and clearBackupState resets it to the state of an empty list.
     */
    private val folderEntriesMutableLiveData = MutableLiveData<Any?>()
    val folderEntries: LiveData<Any?> = folderEntriesMutableLiveData
    private val searchQueryMutableLiveData = MutableLiveData<String>()
    val searchQuery: LiveData<String> = searchQueryMutableLiveData
    // The folder screen's search field writes the query here (RestoreBackupFragment).
    val searchQueryMutable: MutableLiveData<String> get() = searchQueryMutableLiveData

    // Set on every resume of the folder screen: the search field's first empty query after that is
    // dropped once, so the kept query survives the menu being rebuilt.
    @JvmField
    var loading = false
    /**
     * Each source gets its own ChangeObserver2 and RestoreBackupActionHandler, built with 0 for
     * the folder items and 1 for the query. filterFileItems posts the filtered list back to this
     * mediator, and clearBackupState posts an empty list to it.
     */
    private val itemsMediator: MediatorLiveData<Any?> = MediatorLiveData<Any?>().also { mediator ->
        mediator.addSource(
            folderItems,
            ChangeObserver2(26, RestoreBackupActionHandler(0, this))
        )
        mediator.addSource(
            searchQuery,
            ChangeObserver2(26, RestoreBackupActionHandler(1, this))
        )
    }
    val combinedItems: LiveData<Any?> = itemsMediator

    /**
     * This block must stay after the LiveData declarations. It starts the first load, which calls
     * clearBackupState, and that method posts to itemsMediator and folderEntriesMutableLiveData,
     * which would still be unset if init came first. At this point currentAccount is null, so
     * loadBackups shows the only account's backups or the account list.
     */
    init {
        val component = AppComponentHolder.get()
        fileSystemProvider = component.fileSystemProviderProvider.get()
        tabControl = component.tabControlProvider.get()
        reloadForCurrentAccount()
    }

    /**
     * The coroutine body RestoreBackupActionHandler launches when the folder's items or the search
     * query change: the items filtered by the query replace the shown ones. A null result (no
     * items) leaves the shown items unchanged.
     */
    fun filterFileItems(list: List<RestoreListItem>?, filter: String): suspend CoroutineScope.() -> Unit = {
        val filtered = getFileItemsFiltered(list, filter)
        if (filtered != null) {
            itemsMediator.postValue(filtered)
        }
    }

    /**
     * Returns true only when it handles the press: from one account's backups, with two or more
     * accounts, it goes back to the account list. On the account list, or with at most one
     * account, it returns false so the caller handles back.
     */
    fun handleBackPress(): Boolean {
        if (showAccounts.getValue() == true || this.accountList.size <= 1) {
            return false
        }
        showAccountList()
        return true
    }

    /**
     * UNDEFINED files are ignored and the state does not change. For any other file, loading is
     * shown until openSnapshotFile sets the result.
     */
    fun openFile(file: RestoreFileData) {
        if (file.status == RestoreFileDataStatus.UNDEFINED) {
            return
        }
        uiStateMutableLiveData.setValue(LoadingState)
        viewModelScope.launch {
            openSnapshotFile(file)
        }
    }

    /**
     * Gets a temporary copy of the file from the backup and, for a MODIFIED file, its diff groups,
     * all under the mutex. Files that are not MODIFIED start with diffLoaded true, so for them
     * only a non-empty temp path decides success. Any failure shows an error whose retry action
     * opens the same file again.
     */
    private suspend fun openSnapshotFile(file: RestoreFileData) {
        val generation = loadGeneration
        val errorInfo = SibErrorInfo()
        val diffLines = ArrayList<GroupInfo>()
        var tempFilePath = ""
        var diffLoaded = file.status != RestoreFileDataStatus.MODIFIED
        // The generation is read again inside the lock, so a reload between launch and lock skips
        // the RFlib calls.
        val opened = mutex.withLock {
            if (generation != loadGeneration || currentBackup == null) {
                false
            } else {
                tempFilePath = RFlib.getDeletedTempFilePath(file.path, errorInfo)
                if (file.status == RestoreFileDataStatus.MODIFIED && tempFilePath.length > 0) {
                    diffLoaded = RFlib.getFileDiff(file.path, diffLines, errorInfo)
                }
                tempFilePath.length > 0 && diffLoaded
            }
        }
        // Checked again after the lock is released, so a reload during the RFlib calls drops this
        // result instead of overwriting the new screen's state.
        if (generation != loadGeneration) {
            return
        }
        if (opened && file.status == RestoreFileDataStatus.MODIFIED) {
            // A MODIFIED file opens as a diff view, and the state gets its own copy of the diff
            // groups.
            uiStateMutableLiveData.setValue(
                FileDiffState(file.name, tempFilePath, file.path, ArrayList(diffLines))
            )
            return
        }
        if (opened) {
            uiStateMutableLiveData.setValue(OpenFileState(tempFilePath))
            return
        }
        // Both an empty temp path and a failed diff end here, with the details that RFlib wrote
        // into errorInfo.
        uiStateMutableLiveData.setValue(createErrorState(errorInfo, RetryOpenFileAction(file)))
    }

    /**
     * A running sync is refused at once, before any loading state is shown. Otherwise every file
     * under the shown folder, subfolders included, is restored, and the paths are recorded so
     * later folder loads mark those files RESTORED.
     */
    fun restore() {
        if (RFlibSync.isSyncRunning()) {
            uiStateMutableLiveData.setValue(
                ErrorState(
                    getApplication<Application>().getString(StringIds.cm_Restore_SyncInProgress_Error)
                )
            )
            return
        }
        uiStateMutableLiveData.setValue(LoadingState)
        viewModelScope.launch {
            val generation = loadGeneration
            val errorInfo = SibErrorInfo()
            // Files are gathered folder by folder, each under its own lock. The generation is
            // checked again below before restoring, because a reload can happen between the two
            // steps. A folder that can't be listed leaves files null and its error in errorInfo,
            // so nothing is restored and that error is shown.
            val files = getFolderFolderFiles(generation, folderPathMutableLiveData.getValue() ?: "", errorInfo)
            // Because && short-circuits, restoreFiles runs only when the folder walk succeeded,
            // the generation still matches and a backup is chosen.
            val restored = mutex.withLock {
                val backup = currentBackup
                files != null && generation == loadGeneration && backup != null &&
                        RFlib.restoreFiles(backup.accountId, backup.isPersonal, files, errorInfo, HashMap())
            }
            // A reload during the restore drops the result, so the new screen keeps its state.
            if (generation != loadGeneration) {
                return@launch
            }
            // restored already implies that files is not null; the explicit check lets addAll
            // accept the list.
            if (restored && files != null) {
                pendingItems.addAll(files)
                uiStateMutableLiveData.setValue(ContentState)
            } else {
                // A user stop shows the content again. Any other failure, from the walk or from
                // the restore, shows its error without a retry action.
                handleError(errorInfo, null)
            }
        }
    }

    /**
     * Loads the items of the given folder of the current backup (RestoreBackupFolderHandler maps
     * each folder path to it). If the folder is not found, moves up to the nearest parent folder
     * that can be listed.
     */
    fun restoreItemsLiveData(
        backupId: Int,
        folderPath: String,
        app: Application,
    ): LiveData<List<RestoreListItem>?> = liveData {
        val backupItems = ArrayList<RestoreListItem>()
        val errorInfo = SibErrorInfo()

        // backupId is compared with loadGeneration, so a folder LiveData created before a reload
        // emits nothing.
        if (backupId != loadGeneration || currentBackup == null) {
            return@liveData
        }
        val result = getBackupItemsForActiveSnapshot(backupId, folderPath, backupItems, errorInfo)
        if (result) {
            if (backupId == loadGeneration && currentBackup != null) {
                val locale = LocaleUtils2.getCurrentLocale()
                // timeSeconds is in seconds, and Date needs milliseconds: for example, 86400
                // becomes 86,400,000 ms.
                val backupDate = currentBackup?.timeSeconds ?: 0
                val format = app.getString(StringResourceIds2.backup_restore_date_time_format)
                val date = Date(backupDate * 1000L)
                val dateStr = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date)
                val timeStr = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
                // The format resource receives the medium date first and the short time second.
                val fullFormats = String.format(locale, format, dateStr, timeStr)

                uiStateMutableLiveData.value = RestoreState(fullFormats)
                // Files with UNDEFINED status are left out of the list; folders always stay.
                val filteredItems = backupItems.filter {
                    it is RestoreFolderData || (it is RestoreFileData && it.status != RestoreFileDataStatus.UNDEFINED)
                }
                // The status of each matching file is changed on the item itself, before the list
                // is emitted.
                filteredItems.forEach {
                    if (it is RestoreFileData) {
                        if (pendingItems.isEmpty()) return@forEach
                        pendingItems.forEach { path ->
                            if (it.path == path) {
                                it.status = RestoreFileDataStatus.RESTORED
                                return@forEach
                            }
                        }
                    }
                }
                emit(filteredItems)
                refreshFolderEntries()
            }
        } else {
            if (backupId != loadGeneration || currentBackup == null) {
                return@liveData
            }
            // When the folder is gone, the path is shortened one '/segment' at a time until some
            // folder lists. For example, "/a/b" tries "/a" and then "". On a hit, folderPath is
            // set to that path, and switchMap loads it. Another kind of error, or running out of
            // path, shows the original error. An empty folderPath skips the loop and shows the
            // error.
            if (errorInfo.sibErrorType == SibErrorInfo.SibErrorType.NOT_FOUND) {
                var path = folderPath
                var resetResult = false
                while (path.isNotEmpty()) {
                    val index = path.lastIndexOf('/')
                    path = if (index >= 0) {
                        path.substring(0, index)
                    } else {
                        ""
                    }

                    val filesList = ArrayList<RestoreListItem>()
                    val err = SibErrorInfo()

                    val tmpResult = getBackupItemsForActiveSnapshot(backupId, path, filesList, err)
                    if (tmpResult) {
                        //Just reset the whole folders hierarchy
                        resetResult = true
                        break
                    } else {
                        if (err.sibErrorType != SibErrorInfo.SibErrorType.NOT_FOUND) {
                            break
                        }
                    }
                }

                if (resetResult) {
                    if (backupId == loadGeneration && currentBackup != null) {
                        folderPathMutableLiveData.value = path
                    }
                } else {
                    uiStateMutableLiveData.value = createErrorState(errorInfo, null)
                }
            } else {
                uiStateMutableLiveData.value = createErrorState(errorInfo, null)
            }
        }
    }

    /**
     * Lists folderPath into items under the mutex. It returns false without calling RFlib when the
     * generation is stale or no backup is chosen; in that case errorInfo is left as it was.
     */
    suspend fun getBackupItemsForActiveSnapshot(
        generation: Int,
        folderPath: String,
        items: ArrayList<RestoreListItem>,
        errorInfo: SibErrorInfo
    ): Boolean {
        return mutex.withLock {
            if (generation != loadGeneration || currentBackup == null) {
                false
            } else {
                RFlib.getBackupItems(folderPath, items, errorInfo)
            }
        }
    }

    /**
     * clearBackupState runs before the job starts, so the old list and query are cleared at once.
     * The folder path is set only after currentBackup, so the load that switchMap starts finds the
     * backup.
     */
    fun showBackup(backup: BackupData, pathInSnapshot: String) {
        val job = showBackupJob
        if (job != null && job.isActive) {
            return
        }
        uiStateMutableLiveData.setValue(LoadingState)
        clearBackupState()
        showBackupJob = viewModelScope.launch {
            mutex.withLock {
                currentBackup = backup
            }
            folderPathMutableLiveData.setValue(pathInSnapshot)
            uiStateMutableLiveData.setValue(ContentState)
        }
    }

    /**
     * Collects, depth first, the paths of every file under folderPath, whatever its status,
     * UNDEFINED included. For example, "/a" holding file x and subfolder b with file y gives x's
     * path, then y's. Subfolder paths are built the same way as in openFolder.
     */
    suspend fun getFolderFolderFiles(
        generation: Int,
        folderPath: String,
        errorInfo: SibErrorInfo
    ): List<String>? {
        val folderFiles = ArrayList<RestoreListItem>()
        val result = ArrayList<String>()

        val items = getBackupItemsForActiveSnapshot(
            generation,
            folderPath,
            folderFiles,
            errorInfo
        )
        // A folder or subfolder that can't be listed fails the whole walk, so no partial list is
        // restored.
        if (!items) {
            return null
        } else {
            val iterator = folderFiles.iterator()

            while (iterator.hasNext()) {
                when (val item = iterator.next()) {
                    is RestoreFileData -> {
                        result.add(item.path)
                    }
                    is RestoreFolderData -> {
                        val subFolderPath = "${folderPath.trimEnd('/')}/${item.name}"
                        // A subfolder that fails makes this whole call return null, through the
                        // elvis return.
                        result.addAll(getFolderFolderFiles(generation, subFolderPath, errorInfo) ?: return null)
                    }
                }
            }
        }
        return result
    }

    /**
     * currentAccount is set first, so later reloads come back to this account.
     */
    fun showAccountBackups(account: BackupAccountData) {
        currentAccount = account
        showAccountsMutableLiveData.setValue(false)
        itemsMutableLiveData.setValue(account.backups.map { BackupItem(it) })
        uiStateMutableLiveData.setValue(ContentState)
    }

    /**
     * With one account or none, this does nothing, so the list is never shown for a single
     * account.
     */
    fun showAccountList() {
        if (accountList.size <= 1) return

        currentAccount = null
        showAccountsMutableLiveData.setValue(true)
        itemsMutableLiveData.setValue(accountList.map { BackupAccountItem(it) })
        uiStateMutableLiveData.setValue(ContentState)
    }

    /** Shows the entries of a subfolder of the shown folder, with the search cleared. */
    fun openFolder(folder: RestoreFolderData) {
        // At the root the path is "", so a folder named a gives "/a", and inside it a folder b
        // gives "/a/b".
        val path = folderPathMutableLiveData.getValue() ?: ""
        searchQueryMutableLiveData.setValue("")
        folderPathMutableLiveData.setValue("${path.trimEnd('/')}/${folder.name}")
    }

    /**
     * Drops the last '/segment': "/a/b" gives "/a", and "/a" gives "", the backup's root. From the
     * root, or when no path is set yet, it leaves the backup and reloads the current account's
     * backup list. The query is cleared in every case.
     */
    fun goToParentFolder() {
        val path = folderPathMutableLiveData.getValue()
        if (path != null) {
            val isSlashContains = path.contains('/')
            if (isSlashContains) {
                folderPathMutableLiveData.setValue(path.substring(0,
                    path.lastIndexOf('/')))
            } else
                reloadForCurrentAccount()
        } else {
            reloadForCurrentAccount()
        }
        searchQueryMutableLiveData.postValue("")
    }

    /** Carries out an action the user confirmed on the backups list (BackupsViewModel). */
    fun handleState(action: BackupsViewModel.Action?) {
        when (action) {
            is BackupsViewModel.Action.ShowAccount -> showAccountBackups(action.account)
            is BackupsViewModel.Action.ShowBackup -> showBackup(action.backup, "")
            is BackupsViewModel.Action.ChangeStatus -> changeAccountRemoteBackupStatus(action.backup)
            is BackupsViewModel.Action.Delete -> deleteRemoteBackup(action.backup)
            BackupsViewModel.Action.Create -> createBackup()
            null -> {}
        }
    }

    /** Shows a state the backups list asks for (BackupsViewModel.uiStateLiveData). */
    fun handleUiState(state: Any?) {
        if (state != null) {
            uiStateMutableLiveData.setValue(state)
        }
    }

    /**
     * The activity's protection state changed (CompromisedDialog.stateLiveData). The backups are
     * loaded again after a new authorization by the activity itself
     * (RestoreBackupActivity.onSecureProtectionDone, needsReload), so nothing is reloaded here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onRestoreFinished(state: SecureProtectionState?) {
    }

    /**
     * Computes the selection state from the list that folderItems holds at the time of the call.
     */
    fun refreshFolderEntries() {
        val selectionState = RestoreSelections.getSelectionState(folderItems.getValue())
        folderEntriesMutableLiveData.setValue(selectionState)
    }

    /**
     * Sends the opposite of backup.manual, so a manual backup is sent false. On success the
     * current account is reloaded so the list shows the change.
     */
    fun changeAccountRemoteBackupStatus(backup: BackupData) {
        uiStateMutableLiveData.setValue(LoadingState)
        viewModelScope.launch {
            val errorInfo = SibErrorInfo()
            if (RFlib.changeAccountRemoteBackupStatus(backup.accountId, backup.id, !backup.manual,
                backup.isPersonal, errorInfo)) {
                reloadForCurrentAccount()
            } else {
                handleError(errorInfo, null)
            }
        }
    }

    fun reloadForCurrentAccount() {
        loadBackups(currentAccount?.accountId)
    }

    /**
     * loadGeneration is incremented before any work, so pending folder loads, file opens and
     * restores for the old backup drop their results. The account matching accountId is shown; if
     * none matches, the only account is shown. With several accounts and no match, the account
     * list appears; with no accounts, the screen shows content.
     */
    fun loadBackups(accountId: String?) {
        currentBackup = null
        loadGeneration++
        clearBackupState()
        val generation = loadGeneration
        uiStateMutableLiveData.setValue(LoadingState)
        viewModelScope.launch {
            val errorInfo = SibErrorInfo()
            val accounts = ArrayList<BackupAccountData>()
            val loaded = RFlib.getAccountRemoteBackups(accounts, errorInfo)
            // Only the generation is checked after the fetch, because a newer load started in the
            // meantime owns the screen.
            if (generation != loadGeneration) {
                return@launch
            }
            if (!loaded) {
                handleError(errorInfo, null)
                return@launch
            }
            accountList = accounts
            val account = accounts.firstOrNull { it.accountId == accountId } ?: accounts.singleOrNull()
            if (account != null) {
                showAccountBackups(account)
            } else if (accounts.size > 1) {
                showAccountList()
            } else {
                uiStateMutableLiveData.setValue(ContentState)
            }
        }
    }

    /**
     * Uses postValue, so it can be called from any thread, and the cleared values reach observers
     * later on the main thread rather than at once.
     */
    fun clearBackupState() {
        searchQueryMutableLiveData.postValue("")
        backupJob?.cancel()
        val emptyList = emptyList<Any?>()
        itemsMediator.postValue(emptyList)
        folderEntriesMutableLiveData.postValue(RestoreSelections.getSelectionState(emptyList))
    }

    /**
     * If there is no account at all, RFlib is not called and the flow goes straight to
     * handleError.
     */
    fun createBackup() {
        uiStateMutableLiveData.setValue(LoadingState)
        viewModelScope.launch {
            val errorInfo = SibErrorInfo()
            // The backup is made for the shown account, else the first one.
            val account = currentAccount ?: accountList.firstOrNull()
            if (account != null && RFlib.createAccountRemoteBackup(account.accountId, account.isPersonal, errorInfo)) {
                reloadForCurrentAccount()
            } else {
                handleError(errorInfo, null)
            }
        }
    }

    /**
     * A user stop is not treated as an error: the content is shown again. Any other error becomes
     * an ErrorState.
     */
    private fun handleError(err: SibErrorInfo, errorAction: DefaultSchemas?) {
        if (err.sibErrorType == SibErrorInfo.SibErrorType.USER_STOP) {
            uiStateMutableLiveData.setValue(ContentState)
            return
        }
        uiStateMutableLiveData.setValue(createErrorState(err, errorAction))
    }

    /**
     * An auth error always gets ReauthorizeAction in place of the caller's action. The
     * connectivity flag is passed as the third argument.
     */
    fun createErrorState(
        err: SibErrorInfo,
        errorAction: DefaultSchemas?
    ): ErrorState {
        val errorTitle = getErrorMessage(err)
        val isAuthError = if (isAuthError(err)) {
            ReauthorizeAction
        } else {
            errorAction
        }
        val isConnectivityError = err.sibErrorType == SibErrorInfo.SibErrorType.CONNECTIVITY
        return ErrorState(errorTitle, isAuthError, isConnectivityError)
    }

    /**
     * Auth errors get the reauthorize text. Other errors get their own user message, or the
     * feature-not-available text when that message is empty.
     */
    fun getErrorMessage(err: SibErrorInfo): String {
        val application: Context = getApplication<Application>()
        if (isAuthError(err)) {
            return application.getString(StringIds.cm_Passw_NeedToReauthorizeDeviceToUnlock_Error)
        } else {
            val stringId = err.getUserMessage(application)
            return if (stringId.isEmpty()) {
                val getErrorMessage = application.getString(StringIds.cm_BackupAndRestore_FeatureNotAvailable_Text)
                getErrorMessage
            } else {
                stringId
            }
        }

    }

    /**
     * On success the current account's list is reloaded, which increments the generation. On
     * failure the error is shown without a retry action.
     */
    fun deleteRemoteBackup(backup: BackupData) {
        uiStateMutableLiveData.setValue(LoadingState)
        viewModelScope.launch {
            val errorInfo = SibErrorInfo()
            if (RFlib.deleteRemoteBackup(backup.accountId, backup.id, backup.isPersonal, errorInfo)) {
                reloadForCurrentAccount()
            } else {
                handleError(errorInfo, null)
            }
        }
    }

    companion object {
        /**
         * Counts AUTH_REJECT, AUTH_NEED_OTP and NOT_LOGGED_IN as auth errors, and also any message
         * that, once trimmed, equals "unauthorized" or "forbidden" in any case; for example, "
         * Forbidden " matches.
         */
        fun isAuthError(err: SibErrorInfo): Boolean {
            val message = err.errorMessage.trim()
            return err.sibErrorType == SibErrorInfo.SibErrorType.AUTH_REJECT ||
                    err.sibErrorType == SibErrorInfo.SibErrorType.AUTH_NEED_OTP ||
                    err.roboFormErrorType == SibErrorInfo.RoboFormErrorType.NOT_LOGGED_IN ||
                    message.equals("unauthorized", ignoreCase = true) ||
                    message.equals("forbidden", ignoreCase = true)
        }
    }
}
