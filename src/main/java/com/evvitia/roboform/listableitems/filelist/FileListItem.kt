/*
 * Base for file-list rows: it builds context menus for a file item and turns selected menu ids
 * into actions. onCreateContextMenu creates one FileItemContextMenuHelper per menu and uses it to
 * set the visibility of every entry already in the menu. A click reaches handleMenuAction, which
 * either performs the copy actions directly through the clipboard or wraps the file item in an
 * action object passed to the listener. The restriction manager and provider fetched at
 * construction are what the helper reads for sharing and favorite decisions.
 */
package com.evvitia.roboform.listableitems.filelist

import android.content.Context
import android.view.ContextMenu
import android.view.MenuItem
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import unnamed.AddToFavoritesAction
import unnamed.BackgroundTask
import unnamed.ClipboardHelper
import unnamed.CloneAction
import unnamed.ContextMenuBinder
import unnamed.CopyCallback
import unnamed.DeleteAction
import unnamed.EditAction
import unnamed.ExceptionHandlerAdapter
import unnamed.GoAndFillAction
import unnamed.GoToAction
import unnamed.GroupSettingsAction
import unnamed.LoginAction
import unnamed.LoginFieldsParser
import unnamed.MakeShareAction
import unnamed.MoveAction
import unnamed.OpenAppAction
import unnamed.RejectAction
import unnamed.RemoveFromFavoritesAction
import unnamed.RenameAction
import unnamed.ReorderAction
import unnamed.SendAction
import unnamed.SharedRenameAction
import unnamed.ShowAction
import unnamed.StopSharedAction
import unnamed.TotpAction
import unnamed.TypedHolder
import unnamed.ViewIds
import unnamed.getComponent

/**
 * Class to represent every list item
 */
abstract class FileListItem(context: Context, val fileItem: FileItem) : ContextMenuBinder() {

    /**
     * Both are resolved once from the context's component and read by FileItemContextMenuHelper;
     * provider may be null.
     */
    val restrictionManager: RestrictionManager
    val provider: FileSystemProvider?

    init {
        val component = context.getComponent()
        restrictionManager = component.restrictionManagerHolder.get()
        provider = component.providerModule.providerHolder.get()
    }

    /**
     * The handled/unhandled result of handleMenuAction is discarded here.
     */
    override fun onContextItemClicked(listener: ExceptionHandlerAdapter?, item: MenuItem) {
        handleMenuAction(listener, item.itemId)
    }

    /**
     * Returns true when the id was handled; send, unknown ids and a verification code that came
     * out empty return false, and every listener call is skipped when listener is null.
     */
    fun handleMenuAction(listener: ExceptionHandlerAdapter?, id: Int): Boolean {
        val context = App.appContext
        if (id == ViewIds.menu_copy_username) {
            // BackgroundTask gets 3 here and 4 for the password copy; the two copy branches differ
            // only in the value copied and that number.
            ClipboardHelper.copyToClipboard(context, fileItem.getLoginInfo().getLogin(), BackgroundTask(context, 3))
        } else if (id == ViewIds.menu_copy_password) {
            ClipboardHelper.copyToClipboard(context, fileItem.getLoginInfo().getPasswordOrEmpty(), BackgroundTask(context, 4))
        } else if (id == ViewIds.menu_copy_verification_code) {
            var totp = ""
            // Login-only items have no decodable passcard data, so the TOTP secret is read through
            // RFlib by path with an error holder that must report success.
            if (fileItem.isLoginOnly()) {
                val e = SibErrorInfo()
                val result = RFlib.GetTotpSecret(fileItem.path, e)
                if (e.isSuccess()) {
                    val parameters = TypedHolder.getTotpInstance().getParametersOrDefault(result, "")
                    parameters?.let {
                        // Commas in the generated code are turned into spaces; a null code or null
                        // parameters leave totp empty.
                        totp = TypedHolder.getTotpInstance().generateCode(it)
                            ?.let { code -> code.replace(",", " ") } ?: ""
                    }
                }
            } else {
                // The passcard is decoded with the item's password before its fields can be parsed
                // for a TOTP value.
                val passCardData = PasscardDataCommon.create(fileItem) as PasscardData
                passCardData.decode(passCardData.encodedData, fileItem.getLoginInfo().getPasswordOrEmpty())
                val list = App.appContext?.let { ctx ->
                    LoginFieldsParser(ctx, fileItem).buildFields(passCardData, false)
                }

                // value of the first TOTP field that has data
                val code = list?.firstOrNull { it.owner is TotpAction && it.fieldData != null }
                    ?.fieldData?.value ?: ""

                // The first TOTP field's value is the input, with the login password passed as the
                // second argument; with no such field an empty string is passed.
                val parameters = TypedHolder.getTotpInstance()
                    .getParametersOrDefault(code, fileItem.getLoginInfo().password ?: "")
                parameters?.let {
                    totp = TypedHolder.getTotpInstance().generateCode(it)
                        ?.let { generated -> generated.replace(",", " ") } ?: ""
                }
            }

            if (totp.isNotEmpty()) {
                // The clipboard gets the code with all spaces removed, while CopyCallback receives
                // the spaced form.
                ClipboardHelper.copyToClipboard(
                    App.appContext,
                    totp.replace(" ", ""),
                    CopyCallback(totp, 2)
                )
                return true
            }
            // An empty code copies nothing and reports the id as unhandled.
            return false
        } else if (id == ViewIds.menu_file_delete) {
            listener?.onAction(DeleteAction(fileItem))
        } else if (id == ViewIds.menu_file_move) {
            listener?.onAction(MoveAction(fileItem))
        } else if (id == ViewIds.menu_file_clone) {
            listener?.onAction(CloneAction(fileItem))
        } else if (id == ViewIds.menu_file_edit) {
            listener?.onAction(EditAction(fileItem))
        } else if (id == ViewIds.menu_file_rename) {
            listener?.onAction(RenameAction(fileItem))
        } else if (id == ViewIds.menu_file_show) {
            listener?.onAction(ShowAction(fileItem))
        } else if (id == ViewIds.menu_open_app) {
            listener?.onAction(OpenAppAction(fileItem))
        } else if (id == ViewIds.menu_file_login) {
            listener?.onAction(LoginAction(fileItem))
        } else if (id == ViewIds.menu_file_goto) {
            listener?.onAction(GoToAction(fileItem))
        } else if (id == ViewIds.menu_file_go_and_fill) {
            listener?.onAction(GoAndFillAction(fileItem))
        } else if (id == ViewIds.menu_file_add_favorites) {
            listener?.onAction(AddToFavoritesAction(fileItem))
        } else if (id == ViewIds.menu_file_rem_favorites) {
            listener?.onAction(RemoveFromFavoritesAction(fileItem))
        } else if (id == ViewIds.menu_file_share || id == ViewIds.menu_file_group_settings) {
            // Share and group settings both open the same GroupSettingsAction.
            listener?.onAction(GroupSettingsAction(fileItem))
        } else if (id == ViewIds.menu_file_make_share) {
            // The boolean separates plain sharing (false) from converting to a group (true).
            listener?.onAction(MakeShareAction(fileItem, false))
        } else if (id == ViewIds.menu_file_convert_to_group) {
            listener?.onAction(MakeShareAction(fileItem, true))
        } else if (id == ViewIds.menu_file_reject) {
            listener?.onAction(RejectAction(fileItem))
        } else if (id == ViewIds.menu_shared_rename) {
            listener?.onAction(SharedRenameAction(fileItem))
        } else if (id == ViewIds.menu_stop_shared) {
            listener?.onAction(StopSharedAction(fileItem))
        } else if (id == ViewIds.menu_file_send) {
            listener?.onAction(SendAction(fileItem))
            // Send is dispatched to the listener but still reported as unhandled.
            return false
        } else if (id == ViewIds.menu_reorder) {
            listener?.onAction(ReorderAction)
        } else {
            return false
        }
        return true
    }

    suspend fun onCreateContextMenu(menu: ContextMenu, menuInfo: ContextMenu.ContextMenuInfo?) {
        // One helper serves the whole menu, so the item's flags are read once per menu rather than
        // per entry.
        val builder = FileItemContextMenuHelper(this, menu, menuInfo)
        val size = menu.size()
        // Only entries already added to the menu are visited; entries whose id the helper does not
        // handle are hidden.
        for (i in 0 until size) {
            val item = menu.getItem(i)
            builder.updateItemVisibility(item.itemId)
        }
    }
}
