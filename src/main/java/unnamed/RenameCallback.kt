package unnamed

import com.evvitia.roboform.dialog.FileRenameDialog
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException
import com.evvitia.roboform.util.hideKeyboard

/**
 * The rename dialog's callbacks. Kind 0: the name field changed (clears the error; OK only for a
 * non-blank name). Kind 1: a positive press reported by dialog tag: "FileRenameDialog" checks the
 * typed name and renames, "ReplaceDialog" (the user agreed to replace an existing item) renames.
 */
class RenameCallback(private val dialog: FileRenameDialog, private val kind: Int) : Callback4 {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                dialog.renameBinding.inputLayout.isErrorEnabled = false
                dialog.setPositiveEnabled(value?.toString()?.isNotBlank() == true)
            }
            else -> when (value as? String) {
                "ReplaceDialog" -> dialog.renameFile(true)
                "FileRenameDialog" -> onConfirmed()
            }
        }
        return Unit
    }

    private fun onConfirmed() {
        val binding = dialog.renameBinding
        hideKeyboard(binding.nameEdit)
        val newName = binding.nameEdit.text.toString().trim()
        binding.nameEdit.setText(newName)
        val model = dialog.viewModel
        val item = model.item
        model.currentPath = item.path
        model.newName = item.replaceName(newName)
        // An unchanged name closes the dialog without renaming.
        if (newName == item.getDisplayName()) {
            dialog.refreshStart()
            return
        }
        try {
            // Paths that differ only in letter case skip the checks.
            if (!model.currentPath.equals(model.newName, ignoreCase = true)) {
                dialog.stateHolder.validateNewFileName(item.parentPath, newName, item.fileType)
            }
        } catch (e: FileNameAlreadyExistException) {
            // A clashing file may be replaced (ReplaceFileDialog answers "ReplaceDialog"); a
            // clashing folder is an error.
            if (!item.isFolder) {
                val replaceDialog = ReplaceFileDialog()
                replaceDialog.arguments = android.os.Bundle().apply {
                    putString("com.evvitia.roboform.replace_dialog.replace_filename", model.newName)
                }
                (dialog.activity as? ProtectedFragmentsActivity)?.showDialogFragment(replaceDialog)
                return
            }
            dialog.showRenameError(e.describe(dialog.requireContext()))
            return
        } catch (e: ValidateNameException) {
            dialog.showRenameError(e.describe(dialog.requireContext()))
            return
        }
        if (item.isSharedFolder) {
            dialog.setPositiveEnabled(false)
            dialog.negativeButton.isEnabled = false
            binding.inputLayout.isErrorEnabled = false
            if (model.newName.startsWith("/")) model.newName = model.newName.substring(1)
            dialog.renameSharedFolder()
            return
        }
        dialog.renameFile()
    }
}
