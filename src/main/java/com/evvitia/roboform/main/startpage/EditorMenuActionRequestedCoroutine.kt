/*
 * Runs one start page editor menu action for a file item after checking that the action still
 * applies. It builds the menu state for the item and editor, then drops the request if the start
 * page is inactive, the lock is no longer current, or the UI state now shows a different file
 * editor. A disallowed action shows an error and resets the menu. An allowed one either queues an
 * item action on the fragment, sends a command over the page bridge, or opens a dialog.
 */
package com.evvitia.roboform.main.startpage

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog
import com.evvitia.roboform.jscore.models.RFSPCommand
import com.evvitia.roboform.jscore.models.RFSPCommandInfo
import com.evvitia.roboform.jscore.models.UIStateInfoStartPageFileEditor
import unnamed.CloneItemAction
import unnamed.DeleteItemAction
import unnamed.EditorLock
import unnamed.MoveItemAction
import unnamed.RenameItemAction
import unnamed.SendItemAction
import unnamed.ShareItemAction
import unnamed.ShortcutHelper
import unnamed.StartPageResultListener
import unnamed.ToastUtil

/**
 * Holds the editor snapshot and the action chosen when the menu was opened; both are compared
 * against live state when the coroutine runs.
 */
internal class EditorMenuActionRequestedCoroutine(
    private val fragment: NewStartPageFragment,
    private val editor: UIStateInfoStartPageFileEditor,
    private val action: StartPageEditorMenuAction
) : suspend (FileItem, EditorLock) -> Unit {

    override suspend fun invoke(fileItem: FileItem, lock: EditorLock) {
        val state = fragment.startPageEditorMenuState(fileItem, editor)
        // The coroutine may resume after the user has moved on, so a stale lock or an inactive
        // start page ends it silently, with no toast.
        if (!fragment.isStartPageActive() || !fragment.editorLocks.isCurrent(lock)) {
            return
        }

        val startPageEditor = fragment.uiStateHolder().uiState().startPage?.fileEditor
        // Comparing against the captured editor stops the action from running on a file editor
        // that has since been replaced or closed.
        if (startPageEditor != editor)
            return

        // Because this when is used as an expression, it must cover every
        // StartPageEditorMenuAction value, so a new action will not compile until it has a
        // permission flag here.
        val isActionAllowed = when (action) {
            StartPageEditorMenuAction.SEND -> state.canSend
            StartPageEditorMenuAction.SHARE -> state.canShare
            StartPageEditorMenuAction.EDIT -> state.canEdit
            StartPageEditorMenuAction.DELETE_INSTANCE -> state.canDeleteInstance
            StartPageEditorMenuAction.RENAME -> state.canRename
            StartPageEditorMenuAction.CREATE_SHORTCUT -> state.canCreateShortcut
            StartPageEditorMenuAction.CHANGE_COUNTRY -> state.canChangeCountry
            StartPageEditorMenuAction.MOVE -> state.canMove
            StartPageEditorMenuAction.CLONE -> state.canClone
            StartPageEditorMenuAction.DELETE -> state.canDelete
        }
        // A refused action shows the only_for_use error and resets the editor menu so it does not
        // stay open on an action that cannot run.
        if (!isActionAllowed) {
            ToastUtil.showError(
                fragment.context,
                fragment.getString(R.string.only_for_use)
            )
            fragment.resetEditorMenu()
            return
        }

        val fileItemPath = fileItem.path
        when (action) {
            StartPageEditorMenuAction.SEND -> fragment.requestItemAction(SendItemAction(fileItem))
            StartPageEditorMenuAction.SHARE -> fragment.requestItemAction(ShareItemAction(fileItem))
            StartPageEditorMenuAction.EDIT -> {
                val command = RFSPCommandInfo(
                    RFSPCommand.OPEN_FILE, editor.path, mapOf(
                        "mode" to "edit",
                        "inline" to true,
                        "startPage" to true
                    ))
                // A missing bridge and a reply other than true both count as the command not being
                // taken.
                val response = fragment.nativeBridge?.let { bridge ->
                    bridge.sendHostCommand(command, null, true)
                } == true
                // Open the file natively when the page did not take the command.
                if (!response) {
                    fragment.openFile(
                        fileItem.path, StartPageFileOpenMode.EDIT,
                        editor.groupName, editor.instanceName,
                    )
                }
            }
            StartPageEditorMenuAction.DELETE_INSTANCE -> {
                // A null or blank group name, or a null instance name, ends the action with no
                // dialog or message.
                val identityGroookupValue = editor.groupName?.let {
                    if (it.isBlank()) null
                    else it
                } ?: return
                val instanceKey = editor.instanceName ?: return

                val subtitle = fragment.getString(R.string.cm_Identities_ConfirmDeleteInstance,
                    instanceKey, FileItemInfoHelper.getFileName(fileItem.path)
                )
                // The instance is deleted only through the Yes button, by
                // DeleteIdentityClickListener; No just closes the dialog.
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.cm_Identities_Cmd_InstanceDelete_Title)
                    .setMessage(subtitle)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, DeleteIdentityClickListener(
                        fragment, fileItem, identityGroookupValue, instanceKey
                    )).show()
            }
            StartPageEditorMenuAction.RENAME -> fragment.requestItemAction(RenameItemAction(fileItem))
            StartPageEditorMenuAction.CREATE_SHORTCUT -> {
                // The shared ShortcutHelper instance is created on first use and reused
                // afterwards.
                if (ShortcutHelper.mInstance == null) {
                    ShortcutHelper.mInstance = ShortcutHelper(9)
                }
                ShortcutHelper.mInstance?.createShortcut(
                    fileItem, fragment.activity
                )
            }
            StartPageEditorMenuAction.CHANGE_COUNTRY -> {
                // The result listener is registered on the child fragment manager and tied to the
                // view lifecycle, and it carries the file path for handling the result.
                val manager = fragment.getChildFragmentManager().also { manager ->
                    manager.setFragmentResultListener(
                        "ChangeIdentityCountryDialog.request",
                        fragment.viewLifecycleOwner,
                        StartPageResultListener(23, fragment, fileItemPath)
                    )
                }
                // If a dialog with this tag already exists it is left alone, so repeated taps do
                // not stack a second country dialog; otherwise a new dialog is shown with the file
                // path under identity_bundle.
                if (manager.findFragmentByTag("ChangeIdentityCountryDialog")
                        ?: ChangeIdentityCountryDialog().let { dialog ->
                            val bundle = Bundle()
                            bundle.putString("identity_bundle", fileItemPath)
                            dialog.arguments = bundle
                            dialog.show(manager, "ChangeIdentityCountryDialog")
                        }
                    != null
                ) {
                    return
                }
            }
            StartPageEditorMenuAction.MOVE -> fragment.requestItemAction(MoveItemAction(fileItem))
            StartPageEditorMenuAction.CLONE -> fragment.requestItemAction(CloneItemAction(fileItem))
            StartPageEditorMenuAction.DELETE -> fragment.requestItemAction(DeleteItemAction(fileItem))
        }
    }
}
