/*
 * Base Android view model for a file-editing screen: it holds one FileItem and its
 * PasscardDataCommon, and carries out rename, move, clone, save, pin toggling and password checks,
 * reporting progress, errors and events through the shared UiState. Subclasses supply createData,
 * bindData and performSave, plus edit hooks such as getEditedName, canEdit and canProceed.
 * Construction registers dataSetObserver on the file system provider's events, so pin state is
 * refreshed on provider changes until onCleared removes it. A screen sets isNew and fileItem, then
 * calls initData; later loads go through onDataLoaded, which rebuilds the data and probes it with
 * an empty password via reload. Long operations raise uiState.loading and lower it when they
 * finish or fail.
 */
package com.evvitia.roboform.filefragments.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.FileUtils
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.util.ShortcutManager
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.rffs.PasscardDataCommon
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents
import unnamed.Environment
import unnamed.FileNameSanitizer
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.model.Resource
import unnamed.UiState
import unnamed.checkRestriction

abstract class FileBaseViewModel(application: Application) : AndroidViewModel(application) {

    // Folder of the item
    var itemName = if (this::fileItem.isInitialized) fileItem.name else ""

    /**
     * Open hooks with neutral defaults (no edited name, no editing, no pending save, proceeding
     * allowed); subclasses override them to steer applyChanges and rename.
     */
    open fun getEditedName(): String = ""

    open fun canEdit() = false

    open val hasPendingSave = false

    /**
     * Read by rename: when true, a successful rename also posts the old and new paths to
     * uiState.renamed.
     */
    var nameChanged = false

    open fun canProceed(closing: Boolean) = true

    open fun onNameChanged(newName: String) {}

    /**
     * Copies the item into newFolder under the same file name and type, then switches this view
     * model to the copy. The work runs on viewModelScope's main dispatcher, so uiState is set with
     * value; a null from FileItemFactory becomes a thrown SibErrorInfo, so it lands in the same
     * catch as a copy failure. loading is raised before launching and cleared in finally on both
     * paths.
     */
    fun performClone(newFolder: String) {
        val oldPath = fileItem.path
        val newPath = FileItem.buildFilePath(
            newFolder, fileItem.fileName,
            fileItem.fileType
        )
        // Sanitizes the item's file name when RFlib rejects it.
        if (!RFlib.IsGoodFileName(fileItem.fileName)) {
            FileNameSanitizer.sanitizeFileName(fileItem)
        }
        uiState.loading.value = true
        viewModelScope.launch {
            try {
                environment.fileSystemProvider.copyFile(fileItem.isShared, oldPath, newPath)
                val errorInfo = SibErrorInfo()
                // The item is rebuilt from the new path so later calls work on the copy, not the
                // original.
                fileItem = FileItemFactory.createFromPath(newPath, errorInfo)
                        ?: throw errorInfo
                onDataLoaded()
            } catch (e: Exception) {
                uiState.errorMessage.value = e.message
            } finally {
                uiState.loading.value = false
            }
        }
    }

    /**
     * Moves the item to newFolder and reloads it from the new path, like performClone but with
     * moveFile. The pinned-shortcut check uses the old path and runs before the move, since
     * afterwards that path no longer names the file; isPinned is false when there is no
     * application context.
     */
    fun performMoveToFolder(newFolder: String) {
        val context = App.appContext
        val isPinned = if (context != null) {
            ShortcutManager.getInstance().isShortcutPinned(context, fileItem.path)
        } else {
            false
        }

        val oldPath = fileItem.path
        val newPath = FileItem.buildFilePath(
            newFolder, fileItem.fileName,
            fileItem.fileType
        )
        if (!RFlib.IsGoodFileName(fileItem.fileName)) {
            FileNameSanitizer.sanitizeFileName(fileItem)
        }
        uiState.loading.value = true
        viewModelScope.launch {
            try {
                environment.fileSystemProvider.moveFile(fileItem.isShared, oldPath, newPath, null)
                val errorInfo = SibErrorInfo()
                fileItem = FileItemFactory.createFromPath(newPath, errorInfo)
                        ?: throw errorInfo
                onDataLoaded()

                // The old and new paths go to renamed only for an item whose shortcut was pinned.
                if (isPinned) {
                    uiState.renamed.value = Pair(oldPath, newPath)
                }
            } catch (e: Exception) {
                uiState.errorMessage.value = e.message
            } finally {
                uiState.loading.value = false
            }
        }
    }

    /**
     * Checks the item's type against the restriction manager, then runs performSave on the IO
     * dispatcher; because this is off the main thread, uiState is updated with postValue. A
     * failure in either step sets errorMessage and clears loading; success clears loading and
     * enables the screen.
     */
    fun performSaveChanges() {
        uiState.loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                environment.restrictionManager.checkRestriction(getData().fileItem.fileType, isNew)
                performSave()
            }.onFailure {
                uiState.errorMessage.postValue(it.message)
                uiState.loading.postValue(false)
            }.onSuccess {
                uiState.loading.postValue(false)
                // The save ends the edit, as a rename with nothing more to save does.
                uiState.enabled.postValue(true)
            }
        }
    }

    abstract suspend fun performSave()

    /**
     * Entry point for applying edits. A new item goes to rename when canProceed(closing) allows
     * it; an existing one must first pass canEdit, otherwise the screen is disabled and nothing is
     * saved, and its canProceed is asked with true whatever closing is.
     */
    fun applyChanges(closing: Boolean) {
        if (isNew) {
            if (canProceed(closing)) {
                rename(closing)
            }
        } else {
            if (!canEdit()) {
                uiState.enabled.value = false
                return
            }
            if (canProceed(true)) {
                rename(closing)
            }
        }
    }

    /**
     * Renames the file on disk when an existing item's edited name differs from originalName, then
     * saves; otherwise it only saves. A failed validateName stops here, with the reason already in
     * uiState. On success both the data's path and fileItem.path take the new path before any
     * save, and with a pending save loading stays raised until performSaveChanges clears it.
     * Example: originalName "bank" edited to "bank2" moves the file and then saves, while "bank"
     * left as "bank" only saves.
     */
    fun rename(closing: Boolean) {
        val newName = getEditedName()
        if (!isNew && newName != originalName) {
            if (validateName(closing)) {
                uiState.loading.value = true
                val item = getData().fileItem
                val oldPath = item.path
                val newPath = item.withName(getEditedName())
                viewModelScope.launch {
                    try {
                        // The shared flag given to moveFile is also true whenever closing is.
                        environment.fileSystemProvider.moveFile(item.isShared || closing, oldPath, newPath, null)
                        getData().path = newPath
                        fileItem.path = newPath
                        withContext(Dispatchers.Main) {
                            if (nameChanged) {
                                uiState.renamed.value = Pair(oldPath, newPath)
                            }
                            if (hasPendingSave) {
                                performSaveChanges()
                            } else {
                                uiState.loading.value = false
                                uiState.enabled.value = true
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            uiState.errorMessage.value = e.message ?: ""
                            uiState.loading.value = false
                        }
                    }
                    // Runs after both success and failure, publishing the item to the provider's
                    // data.
                    environment.fileSystemProvider.data.value = getData().fileItem
                }
            }
            return
        }
        performSaveChanges()
    }


    /**
     * Fires enabledEvent when editing is allowed, and disables the screen otherwise.
     */
    fun updateEnabled() {
        val canEdit = canEdit()
        if (canEdit) {
            uiState.enabledEvent.value = Unit
        } else {
            uiState.enabled.value = false
        }
    }


    var lastResult: Resource<*>? = null

    /**
     * Set when a pin toggle was asked for before the pin state was resolved; dataSetObserver
     * finishes the toggle on a later provider event, and onCleared drops it.
     */
    var pinChangePending = false

    open fun updatePinned(isPinned: Boolean) {
        uiState.pinned.value = isPinned
    }

    /**
     * Toggles the pin once its state is known. SUCCESS toggles at once and ERROR shows the error;
     * any other status, including null when no fileItem is set, marks the change pending with
     * loading raised, leaving dataSetObserver to finish it.
     */
    open fun changePinned() {
        viewModelScope.launch {
            val result = if (this@FileBaseViewModel::fileItem.isInitialized) {
                environment.fileSystemProvider.isFavoriteTop(fileItem)
            } else {
                null
            }
            when (result?.status) {
                Status.SUCCESS -> {
                    pinChangePending = false
                    performChangePinned()
                }
                Status.ERROR -> {
                    pinChangePending = false
                    uiState.loading.value = false
                    uiState.errorMessage.value = result?.error?.message
                }
                else -> {
                    // Pin state is still being resolved, the observer finishes the change
                    pinChangePending = true
                    uiState.loading.value = true
                }
            }
        }
    }

    /**
     * Re-reads the pin state and writes its opposite, then shows it; anything but data == true
     * counts as unpinned. Only SibErrorInfo is caught here.
     */
    private fun performChangePinned() {
        viewModelScope.launch {
            uiState.loading.value = true
            try {
                if (this@FileBaseViewModel::fileItem.isInitialized) {
                    val isPinned = environment.fileSystemProvider.isFavoriteTop(fileItem).data == true
                    environment.fileSystemProvider.changePinnedAsync(fileItem, !isPinned, true)
                    updatePinned(!isPinned)
                }
            } catch (e: SibErrorInfo) {
                uiState.errorMessage.value = e.message
            } finally {
                uiState.loading.value = false
            }
        }
    }

    val text = ""

    /**
     * Filled in by init with the context, file system provider, restriction manager and tab
     * control from AppComponents; the file operations here go through it.
     */
    val environment = Environment(12, false)

    val uiState = UiState()
    val wrappedUiState = UiState(uiState)

    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Registered for the provider's events in init and removed in onCleared. On each event it
     * re-reads the pin state: with a toggle pending, SUCCESS finishes it, ERROR reports it, and
     * anything else only shows the current state while loading stays raised; with none pending it
     * shows the state and clears loading.
     */
    val dataSetObserver = object : Observer<Any> {
        override fun onChanged(ignored: Any) {
            viewModelScope.launch {
                try {
                    // The observer may be called before the file item is set
                    val result = if (this@FileBaseViewModel::fileItem.isInitialized) {
                        environment.fileSystemProvider.isFavoriteTop(fileItem)
                    } else {
                        null
                    }
                    if (pinChangePending) {
                        when (result?.status) {
                            Status.SUCCESS -> {
                                pinChangePending = false
                                performChangePinned()
                            }
                            Status.ERROR -> {
                                pinChangePending = false
                                uiState.loading.value = false
                                uiState.errorMessage.value = result?.error?.message
                            }
                            else -> {
                                updatePinned(result?.data == true)
                            }
                        }
                    } else {
                        updatePinned(result?.data == true)
                        uiState.loading.value = false
                    }
                } catch (e: CancellationException) {
                    // Rethrown so cancelling viewModelScope still ends this coroutine instead of
                    // showing an error.
                    throw e
                } catch (e: Throwable) {
                    RfLogger.log(12, "FileBaseViewModel", "Observer pin error  " + e.message)
                    uiState.loading.value = false
                    uiState.errorMessage.value = e.message
                }
            }
        }
    }

    /**
     * Checks the edited name and, on rejection, puts the reason in uiState and returns false. In
     * order: with disabledNonGroupData set, the item's folder must be a shared group; the name
     * must not be empty; it must not end with a dot and must pass RFlib.IsGoodFileName; and a file
     * already at the new path blocks it unless isClosing. Example: "notes." gets the wrong-symbols
     * error, while an existing "notes" in the same folder sets duplicateName.
     */
    fun validateName(isClosing: Boolean): Boolean {
        val item = getData().fileItem
        val newName: String = getEditedName()
        if (environment.restrictionManager.disabledNonGroupData) {
            val folder = item.name
            val errorInfo = SibErrorInfo()
            val isSharedGroup = RFlib.GetSharedGroup(folder, errorInfo)
            // A lookup error is only logged; the returned isSharedGroup is still used.
            if (!errorInfo.isOk()) {
                RfLogger.log(
                    12, "FileItemInfoHelper",
                    "FileItemInfoHelper::isSharedGroup: result:$isSharedGroup  error:$errorInfo"
                )
            }
            if (!isSharedGroup) {
                val message = environment.context.getString(R.string.error_choose_another_folder)
                uiState.nameError.value = message
                return false
            }
        }
        if (newName.isEmpty()) {
            val message = environment.context.getString(R.string.error_empty_file_name)
            uiState.nameError.value = message
            val hint = environment.context.getString(R.string.choose_new_file_name_dialog_hint)
            uiState.nameHint.value = hint
            return false
        }
        if (!newName.endsWith(".") && RFlib.IsGoodFileName(newName)) {
            val itemType = item.fileType
            val newPath =
                FileItem.buildFilePath(item.name, getEditedName(), itemType)

            if (HomeDir.fileExists(newPath) && !isClosing) {
                uiState.duplicateName.value = getEditedName()
                return false
            }
            return true
        }
        val message = environment.context.getString(R.string.error_filename_contains_wrong_symbols)
        uiState.nameError.value = message
        return false
    }

    /**
     * Removing dataSetObserver is needed because observeForever keeps it, and this view model with
     * it, registered past the screen's lifecycle.
     */
    override fun onCleared() {
        if (pinChangePending) {
            pinChangePending = false
            uiState.loading.value = false
        }
        job?.cancel()
        environment.fileSystemProvider.events.removeObserver(dataSetObserver)
    }

    var job: Job? = null
    /**
     * Checked with isInitialized wherever code may run before a screen sets it, such as the
     * observer registered in init.
     */
    lateinit var fileItem: FileItem
    /**
     * Set by initData or onDataLoaded; getData throws before then, which isDataInitialized lets
     * callers check.
     */
    private lateinit var data: PasscardDataCommon

    /** The name the item had when its data was set up (initData); null before. */
    var originalName: String? = null
    var timestamp = 0L

    /**
     * Marks an item not yet on disk: initData creates its data, rename skips the file move, and
     * handlePasswordResult binds without a password check.
     */
    var isNew = false

    /** Whether the item's path passed the screen's file path check (FilePathChecker); false without an item. */
    var fileCheckResult = false

    /**
     * Needs App.appContext set, or checkNotNull throws. The observer is registered here, before
     * subclass initializers run, so it may fire before fileItem is set.
     */
    init {
        val context = App.appContext
        checkNotNull(context)
        val component = AppComponents.get(context)
        environment.context = context
        environment.fileSystemProvider = component.fileSystemProviderProvider.get()
        environment.restrictionManager = component.restrictionManagerProvider.get()
        environment.tabControl = component.tabControlProvider.get()
        environment.fileSystemProvider.events.observeForever(dataSetObserver)
    }

    /**
     * For a new item the created data also supplies fileItem; otherwise the data is read from
     * fileItem, which must already be set.
     */
    fun initData() {
        data = if (isNew) {
            createData().also {
                fileItem = it.fileItem
            }
        } else {
            PasscardDataCommon.fromFileItem(fileItem)
        }
        // The item's name without its folder and extension, as getEditedName gives it; "" when the
        // data has no name, so any non-empty edited name counts as a change in rename.
        originalName = getData().name?.let { FileUtils.getPathWithoutExtension(getData().fileItem.fileName) } ?: ""
    }

    /**
     * Called after clone or move swaps fileItem: signals dataLoaded, rebuilds the data from the
     * new item, probes it through reload, and calls the observer directly so the pin state
     * refreshes without waiting for a provider event.
     */
    open fun onDataLoaded() {
        uiState.dataLoaded.value = Unit
        data = PasscardDataCommon.fromFileItem(fileItem)
        reload()
        if (this::fileItem.isInitialized) dataSetObserver.onChanged(false)
    }

    abstract fun createData(): PasscardDataCommon

    /**
     * The value last entered in the editor's input dialog (the file's password), set before it is
     * tried; the safenote editor's bindData reads it to tell which password opened the note.
     */
    @JvmField
    var pendingName: String? = null

    /**
     * Checks password against the data's password key and reacts to the result. isCheckOnly
     * suppresses the error message but still fires wrongPassword or dualPasswordRequired, so
     * reload's empty-password probe shows no error. A FAILED result also disables the screen; any
     * other result is ignored.
     */
    fun handlePasswordResult(password: String, isCheckOnly: Boolean) {
        if (isNew) {
            bindData(getData())
        } else {
            when (getData().checkPassword(getData().passwordKey, password)) {
                PasscardDataCommon.PasswordResult.SUCCESS -> {
                    applyData()
                }
                PasscardDataCommon.PasswordResult.WRONG_PASSWORD -> {
                    uiState.run {
                        if (!isCheckOnly) {
                            errorMessage.value =
                                environment.context.getString(R.string.wrong_password_error)
                        }
                        wrongPassword.value = Unit
                    }
                }
                PasscardDataCommon.PasswordResult.FAILED -> {
                    uiState.errorMessage.value = environment.context.getString(R.string.error_broken_file)
                    uiState.enabled.value = false
                }
                PasscardDataCommon.PasswordResult.DUAL_REQUIRED -> {
                    uiState.run {
                        if (!isCheckOnly) {
                            errorMessage.value =
                                environment.context.getString(R.string.error_need_dual_password)
                        }
                        dualPasswordRequired.value = Unit
                    }
                }
                else -> {}
            }
        }
    }

    abstract fun bindData(data: PasscardDataCommon)

    /**
     * Default binding after a correct password; subclasses may override it.
     */
    open fun applyData() = bindData(getData())

    /**
     * Treats name as the folder: stores it in itemName and points the data's path at that folder
     * with the item's display name and type, then calls onNameChanged. Only data.path changes;
     * fileItem and the file on disk stay as they were.
     */
    fun updateName(name: String) {
        itemName = name
        val data = getData()
        val newPath = FileItem.buildFilePath(
            name,
            // buildFilePath adds the type's extension, so the name goes in without its own.
            data.fileItem.getDisplayName(),
            data.fileItem.fileType
        )
        data.path = newPath
        onNameChanged(name)
    }

    fun getData() = data

    /** Whether initData (or a load) has set the data yet. */
    val isDataInitialized: Boolean
        get() = this::data.isInitialized

    /** The item being edited, or null before one is set. */
    fun currentFileItem(): FileItem? = if (this::fileItem.isInitialized) fileItem else null

    /**
     * Binds the data again, probing with an empty password first: an unprotected file binds at
     * once, a protected one signals wrongPassword or dualPasswordRequired so the screen asks.
     */
    fun reload() {
        handlePasswordResult("", true)
    }

    /**
     * Extension form of the same empty-password probe as the member reload.
     */
    companion object {
        fun FileBaseViewModel.reload() = handlePasswordResult("", true)
    }

}
