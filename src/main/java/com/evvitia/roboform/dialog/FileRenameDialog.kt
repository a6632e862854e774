/*
 * Renames one file or folder from a dialog. onCreate copies the item from the arguments into a
 * view model shared with the activity, and onCreateView builds the name field and the OK/Cancel
 * buttons, cleaning up the starting name if RFlib rejects it. onViewCreated gets the file system
 * provider, fills the field, and routes text changes and the activity's positive and negative
 * click events to RenameCallback and DialogActions. renameFile locks the buttons and moves the
 * file in a coroutine. On success it moves a pinned shortcut and reports the new path; on failure
 * it unlocks the buttons and shows the error under the field.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents2
import unnamed.DRenameFileBinding
import androidx.databinding.DataBindingUtil
import unnamed.FileNameSanitizer
import unnamed.Callback5
import unnamed.FileRenameDialogViewModel
import unnamed.FileRenameResult
import unnamed.FileRenameViewModel
import unnamed.MoveFileCallback
import unnamed.ContentUtils
import com.evvitia.roboform.util.showKeyboard
import com.evvitia.roboform.util.hideKeyboard
import unnamed.LayoutIds
import unnamed.ObserverWrapper3
import unnamed.ProtectedBaseDialog
import unnamed.RenameCallback
import unnamed.StringResourceIds2

class FileRenameDialog : ProtectedBaseDialog() {

    /**
     * Scoped to the host activity, so the item set in onCreate is the same object that
     * onCreateView, onViewCreated and renameFile read later.
     */
    val viewModel: FileRenameViewModel by activityViewModels()
    val stateHolder = FileRenameDialogViewModel()
    /**
     * Assigned only in onViewCreated, so calling renameFile or renameSharedFolder before that
     * throws.
     */
    lateinit var fileSystemProvider: FileSystemProvider
    /**
     * Assigned in onCreateView; onViewCreated, renameFile and showRenameError all rely on it being
     * set.
     */
    lateinit var renameBinding: DRenameFileBinding

    /** Told of a rename that succeeded. */
    fun interface RenameListener {
        fun onFileRenamed(newFileName: String)
    }

    var renameListener: RenameListener? = null

    companion object {
        /** A rename dialog for the item, handed over under the key onCreate reads. */
        @JvmStatic
        fun newInstance(item: FileItem): FileRenameDialog = newInstance(Bundle().apply {
            putParcelable("FileRenameDialog.BUNDLE_FILE_ITEM", item)
        })

        @JvmStatic
        fun newInstance(bundle: Bundle): FileRenameDialog = FileRenameDialog().apply { arguments = bundle }
    }

    override fun getDialogName(): String = "FileRenameDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        val args = arguments
        if (args != null) {
            // If there are no arguments or no item, model.item keeps whatever it held before, and
            // onCreateView reads it right away.
            val item = args.getParcelable<FileItem>("FileRenameDialog.BUNDLE_FILE_ITEM")
            if (item != null) {
                model.item = item
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialogViewModel.tag = "FileRenameDialog"

        val view = super.onCreateView(inflater, container, savedInstanceState)

        renameBinding = DataBindingUtil.inflate(inflater, LayoutIds.d_rename_file, null, false)

        activity?.let { act ->
            val shortcuts = com.evvitia.roboform.util.ShortcutManager.getInstance()
            // Records whether a shortcut is pinned for the item's current path, so that a
            // successful rename can move that shortcut to the new path.
            viewModel.shortcutPinned = shortcuts.isShortcutPinned(act, viewModel.item.path)
        }

        // Initial name sanitization
        val item = viewModel.item
        // The name is only sanitized when RFlib reports it as bad; a good name is shown exactly as
        // it is.
        if (!RFlib.IsGoodFileName(item.fileName)) {
            FileNameSanitizer.sanitizeFileName(item)
        }

        setContent(renameBinding.root)
        setTitle(StringResourceIds2.rename)

        // Back does nothing here (the dialog closes only through its buttons).
        backHandler = Callback5 { }

        setPositiveButton(StringResourceIds2.ok)
        setNegativeButton(StringResourceIds2.cancel)
        setupButtons()

        // Together with the empty back handler, this means only the buttons can close the dialog.
        isCancelable = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileSystemProvider = AppComponents2.getComponent().fileSystemProviderProvider.get()

        renameBinding.nameEdit.apply {
            setText(viewModel.item.fileName)
            // The watcher is attached after setText, so filling in the starting name does not
            // trigger the text callback.
            ContentUtils.attachTextWatcher(this, RenameCallback(this@FileRenameDialog, 0))

            hint = getString(
                if (viewModel.item.isFolder)
                    StringResourceIds2.choose_new_folder_name_dialog_title
                else
                    StringResourceIds2.choose_new_file_name_dialog_hint
            )

            showKeyboard(this, true)
        }

        activityViewModel.positiveClick.observe(viewLifecycleOwner, ObserverWrapper3(20, RenameCallback(this, 1)))

        activityViewModel.negativeClick.observe(viewLifecycleOwner, ObserverWrapper3(20, DialogActions(this, 1)))
    }

    /**
     * OK starts only for a non-blank name and doesn't close the dialog: the positive press is
     * handled by the positiveClick observer (RenameCallback kind 1), which closes it once renamed.
     */
    private fun setupButtons() {
        setPositiveEnabled(viewModel.item.fileName.isNotBlank())
        onPositiveButtonClick = { hideKeyboard(renameBinding.nameEdit) }
    }

    fun renameFile(overwrite: Boolean = false) {
        // The lock flag stays true for the whole move, and resetRenameState clears it on both the
        // success path and the failure path.
        protectedActivity?.secureLockLiveData?.value = true
        setPositiveEnabled(false)
        negativeButton.isEnabled = false
        renameBinding.inputLayout.isErrorEnabled = false

        val isFolder = viewModel.item.isFolder
        // The old and new paths are captured before the coroutine starts, so the move, the
        // shortcut update and the listener all use the same pair.
        val bp = FileRenameResult(viewModel.currentPath, viewModel.newName)

        val isPinned = viewModel.shortcutPinned

        lifecycleScope.launch {
            try {
                // For a folder the first argument is always true, whatever overwrite says. The
                // callback stores the moved path back into the item.
                fileSystemProvider.moveFile(isFolder || overwrite, bp.originalPath, bp.renamedPath, MoveFileCallback { movedPath -> viewModel.item.path = movedPath })
                withContext(Dispatchers.Main) {
                    if (isPinned) {
                        val shortcuts = com.evvitia.roboform.util.ShortcutManager.getInstance()
                        shortcuts.replaceShortcuts(activity, bp.originalPath, bp.renamedPath)
                    }
                    resetRenameState()
                    // The listener receives bp.renamedPath, which is the full target path, not
                    // just the bare name.
                    renameListener?.onFileRenamed(bp.renamedPath)
                    refreshStart()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    resetRenameState()
                    // A null message becomes an empty string, so the error state is turned on even
                    // when there is no text to show.
                    showRenameError(e.message ?: "")
                }
            }
        }
    }

    private fun resetRenameState() {
        protectedActivity?.secureLockLiveData?.value = false
        setPositiveEnabled(true)
        negativeButton.isEnabled = true
    }

    fun showRenameError(message: String) {
        // Posted to the root view's queue, so the error state and the button change run on the UI
        // thread after any pending view work.
        renameBinding.root.post {
            renameBinding.inputLayout.isErrorEnabled = true
            renameBinding.inputLayout.error = message
            setPositiveEnabled(true)
        }
    }

    fun renameSharedFolder() {
        lifecycleScope.launch {
            try {
                // Unlike renameFile, this does not disable the buttons first, and it does not
                // notify renameListener.
                fileSystemProvider.getRenameSharedFolder(viewModel.currentPath, viewModel.newName)
                withContext(Dispatchers.Main) {
                    refreshStart()
                }
            } catch (e: Exception) {
                showRenameError(e.message ?: "")
            } finally {
                // Runs after both success and failure, so the buttons are re-enabled and the lock
                // is cleared whatever the outcome.
                resetRenameState()
            }
        }
    }
}
