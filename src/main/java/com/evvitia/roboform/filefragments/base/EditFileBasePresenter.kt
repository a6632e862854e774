/*
 * Drives the screen that edits an existing passcard-style file or creates a new one, with
 * subclasses supplying the data object, the entered name, input checks, pin flags and persistence.
 * onCreate must run first: it fills the lateinit data and tries to decrypt with an empty password,
 * asking the view for a password when that fails. save and onDoneClicked then choose between
 * reporting no change and saving. When an existing file's name changed, the name is validated and
 * renamed on a coroutine; otherwise persistData and the pin sync run as one Rx Completable.
 */
package com.evvitia.roboform.filefragments.base

import android.content.Context
import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.di.AppComponent
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.NameStartWithWrongSymbolException
import com.evvitia.roboform.util.filename.exceptions.WrongSymbolsInFileNameException
import com.evvitia.roboform.util.renamer.FileRenamer
import com.evvitia.roboform.util.rx.applySchedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Completable

abstract class EditFileBasePresenter<D : PasscardDataCommon, T : EditFileView<D>?>(//if null -we creating new one
    fileItem: FileItem?,
    private val notifyOnRename: Boolean,
    private val saveFolderForFileCreation: String
) : BasePresenter<T>() {

    protected var fileItem: FileItem? = fileItem
        private set

    protected var folder: String = ""
        private set

    private val isNewFile: Boolean

    abstract fun getFileName(): String

    private lateinit var originalName: String

    protected lateinit var data: D

    protected var password: String = ""
        private set

    val isNewFileMode: Boolean
        get() = isNewFile

    private val helper = Helper()

    /**
     * Holds the injected dependencies, because the presenter itself is not an injection target.
     */
    class Helper {

        @Inject
        lateinit var fileSystemProvider: FileSystemProvider

        @Inject
        lateinit var restrictionManager: RestrictionManager

        @Inject
        lateinit var context: Context
    }

    init {
        // Runs at construction, so the helper's fields are set before any method below can read
        // them.
        AppComponent.getComponent().inject(helper)
        // Fixed here, so the mode stays "new" even after loadData replaces fileItem with the one
        // from createData.
        isNewFile = this.fileItem == null
        folder = this.fileItem?.parentPath ?: saveFolderForFileCreation
    }

    override fun onCreate(bundle: Bundle?) {
        loadData()
        // The first attempt uses an empty password. A new file is applied directly, and a file
        // without a password decrypts at once.
        decodeWithPassword("")
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    private fun loadData() {
        if (isNewFile) {
            data = createData()
            fileItem = data.fileItem
        } else {
            fileItem?.let {
                data = PasscardDataCommon.factory.fromFileItem(it) as D
            }
        }

        // Saved so saveFile can spot a rename by comparing it with getFileName(). A null name
        // becomes "", so any non-empty entered name counts as changed.
        originalName = data.fileName ?: ""
    }

    private fun decodeWithPassword(password: String, showErrors: Boolean = true) {
        this.password = password

        if (isNewFile) {
            applyData(data)
        } else {
            // Password prompts pass showErrors = false, so a result still needing a password after
            // user input also shows an error. The first attempt from onCreate shows only the
            // request.
            when (data.decrypt(password)) {
                PasscardDataCommon.DecodeResult.NEED_PASSWORD -> {
                    if (!showErrors) view()?.showError(helper.context.getString(R.string.wrong_password_error))
                    view()?.showPasswordRequest()
                }
                PasscardDataCommon.DecodeResult.NEED_ALTERNATIVE_PASSWORD -> {
                    if (!showErrors) view()?.showError(helper.context.getString(R.string.error_need_dual_password))
                    view()?.showDualPasswordRequest()
                }
                PasscardDataCommon.DecodeResult.BROKEN_FILE -> {
                    view()?.showError(helper.context.getString(R.string.error_broken_file))
                    view()?.showFileState(false, fileItem)
                }
                PasscardDataCommon.DecodeResult.SUCCESS -> applyData(data)
            }
        }
    }

    fun onPasswordEntered(password: String) {
        decodeWithPassword(password, false)
    }

    abstract val isNameChanged: Boolean

    private fun performRename() {
        val item = data.fileItem
        val path = item.path
        val newName = item.withFileName(getFileName())

        // The provider rename runs off the main thread, and every view update below switches back
        // to Dispatchers.Main.
        GlobalScope.launch {
            try {
                helper.fileSystemProvider.rename(item.isFolder, path, newName, null)

                // The data's path changes only after the provider rename returns without throwing.
                data.setPath(newName)

                withContext(Dispatchers.Main) {
                    if (notifyOnRename) view()?.onRenamed(path, newName)

                    // With a pin required, the save continues into persistence and pin sync.
                    // Otherwise the rename alone is reported as a successful update, and
                    // persistData is not called.
                    if (isPinRequired) onSaveRequested()
                    else {
                        view()?.setLoading(false)
                        view()?.setProgressVisible(false)
                        onStateUpdated(true)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showErrorMessage(e.message ?: "")
                    view()?.setProgressVisible(false)
                }
            }
        }
    }

    private fun onSaveRequested() {
        // Persistence runs first. The pin change is deferred so isPinned and the current pin state
        // are read only after persistData completes.
        Completable.fromAction { persistData() }
            .andThen(Completable.defer { getPinnedUpdate() })
            .applySchedulers()
            .doAfterTerminate {
                // Runs after both completion and error, so the progress indicator is always
                // hidden.
                view()?.setProgressVisible(false)
            }
            .subscribe(SaveSubscriber())
    }

    abstract fun persistData()

    inner class SaveSubscriber : BaseSubscriber() {
        override fun onCompleted() {
            onStateUpdated(true)
        }

        override fun onError(e: Throwable?) {
            view()?.showError(e?.message ?: "")
        }
    }

    private fun saveFile(force: Boolean) {
        view()?.setProgressVisible(true)

        // An existing file whose name differs from originalName must pass validateName before
        // renaming. A new file, or an unchanged name, goes straight to persistence.
        val fileName = getFileName()
        if (!isNewFile) {
            if (fileName != originalName) {
                if (validateName(force)) {
                    performRename()
                } else view()?.setProgressVisible(false)
            } else onSaveRequested()
        } else {
            onSaveRequested()
        }
    }

    private fun showErrorMessage(message: String) {
        view()?.showError(message)
    }

    private fun showInfoMessage(message: String) {
        view()?.showWarningMessage(message)
    }

    private fun getPinnedUpdate(): Completable {
        var result: Completable = Completable.complete()
        val fileItem = data.fileItem
        val newPinned = isPinned

        // pin or unpin is called only when the wanted state differs from the current one;
        // otherwise the result is an already-completed Completable.
        if (newPinned != helper.fileSystemProvider.isPinned(fileItem))
            result = if (newPinned) {
                helper.fileSystemProvider.pin(fileItem)
            } else {
                helper.fileSystemProvider.unpin(fileItem)
            }

        return result
    }

    private fun onStateUpdated(updated: Boolean) {
        view()?.showFileState(updated, data.fileItem)
    }

    fun onDoneClicked() {
        // A changed name asks the user to confirm first; otherwise the view is told nothing was
        // updated.
        if (isNameChanged)
            view()?.showConfirmDialog()
        else
            onStateUpdated(false)
    }

    fun save(force: Boolean) {
        // New files must pass the subclass input check. Existing files are saved only when
        // isNameChanged is true, even if saveFile later finds the name equal to originalName.
        if (isNewFile) {
            if (isValidInput(force)) {
                saveFile(force)
            }
        } else if (isNameChanged) {
            saveFile(force)
        } else {
            onStateUpdated(false)
        }
    }

    protected fun validateName(force: Boolean): Boolean {
        val item = data.fileItem
        val renamer = FileRenamer()

        // With non-group data restricted, the parent folder must be a shared group. If its lookup
        // returns null, this check is skipped.
        if (helper.restrictionManager.disabledNonGroupData) {
            val destinationFileItem =
                FileItem.FACTORY.getFileItem(item.parentPath, SibErrorInfo())
            if (destinationFileItem != null && !destinationFileItem.isSharedGroup) {
                val message = helper.context.getString(R.string.error_choose_another_folder)
                showInfoMessage(message)
                return false
            }
        }

        try {
            renamer.validate(item.parentPath, getFileName(), item.fileType)
        } catch (e: Exception) {
            // The progress indicator is hidden for every validation failure before the message is
            // chosen.
            view()?.setProgressVisible(false)
            when (e) {
                is EmptyFileNameException -> {
                    showInfoMessage(helper.context.getString(R.string.error_empty_file_name))
                }
                is NameStartWithWrongSymbolException, is WrongSymbolsInFileNameException -> {
                    showInfoMessage(helper.context.getString(R.string.error_filename_contains_wrong_symbols))
                }
                is FileNameAlreadyExistException -> {
                    view()?.showNameAlreadyExists(getFileName())
                    // With force true, a duplicate name still passes, so saveFile goes on to the
                    // rename after the view is told.
                    return force
                }
                else -> showInfoMessage(e.message ?: "")
            }

            return false
        }

        return true
    }

    fun clearFileName() {
        view()?.setFileName("")
    }

    fun setFolder(folder: String) {
        this.folder = folder
        // The data is moved before the subclass hook runs, so onFolderChanged sees the updated
        // location.
        data.moveToFolder(folder)
        onFolderChanged(folder)
    }

    abstract fun createData(): D

    abstract fun isValidInput(force: Boolean): Boolean

    abstract fun applyData(data: D?)

    abstract val isPinned: Boolean

    abstract val isPinRequired: Boolean

    abstract fun onFolderChanged(folder: String?)
}
