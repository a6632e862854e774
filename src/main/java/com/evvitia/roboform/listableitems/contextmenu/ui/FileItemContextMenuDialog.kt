package com.evvitia.roboform.listableitems.contextmenu.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuItem
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.AddToFavoritesAction
import unnamed.AppComponents2
import unnamed.DeleteFileAction
import unnamed.FileInfoAction
import unnamed.GoToAction
import unnamed.MoveFileAction
import unnamed.OpenFileInPlaceAction
import unnamed.OpenFileTabAction
import unnamed.RenameFileAction
import unnamed.RenameFolderAction
import unnamed.SendFileAction
import unnamed.RemoveFromFavoritesAction
import unnamed.ClipboardHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.fragment.app.DialogFragment
import unnamed.ContextMenuViewModel
import unnamed.DimenRes
import unnamed.LayoutIds
import unnamed.Logger
import unnamed.OpenItemRequest
import unnamed.RecyclerViewHolder
import unnamed.ScreenProtector
import unnamed.SharingLauncher
import unnamed.ToastHelper

class FileItemContextMenuDialog : DialogFragment() {

    private val viewModel: ContextMenuViewModel by activityViewModels()

    lateinit var binding: RecyclerViewHolder
    var pendingItems: ArrayList<FileItemContextMenuItem>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        try {
            // A failure to set screen protection is only logged; the dialog is still returned and
            // shown.
            ScreenProtector.setProtection(window, !Preferences.isScreenshotsAllowed, true)
        } catch (e: Exception) {
            Logger.logErrorToCloud("ScreenProtection", e.message, e)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, LayoutIds.d_file_item_context_menu, container, false) as RecyclerViewHolder
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        // Clears the list shared through the activity-scoped view model, so the next dialog builds
        // its items from the file item instead of reusing this one's.
        viewModel.items = null
    }

    override
    fun onStart() {
        super.onStart()
        val window = dialog?.window
        val layoutParams = window?.attributes
        // Applied in onStart because the dialog's window exists by then.
        layoutParams?.width = resources.getDimensionPixelSize(DimenRes.file_item_context_menu_dialog_width)
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Preset items go into the activity-scoped view model; when present they replace the list
        // built from the file type below.
        pendingItems?.let {
            viewModel.items = it
        }
        val path =
            arguments?.getString("file_item_path_bundle")
                ?: throw IllegalStateException("Path param not found")
        // A missing flag counts as not pinned.
        val fromPinned = arguments?.getBoolean("from_pinned_bundle") ?: false
        val error = SibErrorInfo()
        lifecycleScope.launch(Dispatchers.IO) {
            val fileItem = FileItemFactory.createFromPathAsync(path, error)

            withContext(Dispatchers.Main) {
                // A null item means loading failed; the error filled by the factory supplies the
                // toast text, and the menu closes.
                if (fileItem == null) {
                    ToastHelper.showShortToast(context, error.message)
                    dismiss()
                    return@withContext
                }

                val contextMenuHelper = FileItemContextMenuHelper(fileItem)
                // Items without an action id are always shown; the rest only if the action applies to this item
                val items = viewModel.items
                    ?: FileItemContextMenuProvider().getMenuItems(fileItem.fileType).filter {
                        contextMenuHelper.isVisible(it.idRes)
                    }

                // The context is null if the fragment was detached during loading; the list is
                // then never bound.
                context?.let { context ->
                    val adapter = FileItemContextMenuAdapter { id -> dispatchAction(id, fileItem, path, fromPinned) }
                    binding.recyclerView.adapter = adapter
                    adapter.items = items
                }
            }

        }
    }

    /**
     * Runs the chosen entry for the item and closes the menu. Show and Edit go to the lists through
     * the activity-scoped view model's openItemEvents; those the tab's host handles (the site's entries
     * among them) go to the tab; the rest run here through the app's own code for that action.
     */
    private fun dispatchAction(id: Int, fileItem: FileItem, path: String, fromPinned: Boolean) {
        val context = context ?: return
        val activity = activity
        // The menu closes first: an entry that opens the site replaces the list that holds the menu, saving its state.
        viewModel.items = null
        dismiss()
        when (id) {
            R.id.menu_copy_username -> {
                val login = fileItem.getCredentials().login.orEmpty()
                ClipboardHelper.copyToClipboard(context, login) {
                    ToastHelper.showShortRes(context, R.string.copy_dialog_login_copied)
                }
            }
            R.id.menu_copy_password -> {
                val password = fileItem.getCredentials().password.orEmpty()
                ClipboardHelper.copyToClipboard(context, password) {
                    ToastHelper.showShortRes(context, R.string.copy_dialog_password_copied)
                }
            }
            // Showing and editing open the item in the list that showed the menu.
            R.id.menu_file_show, R.id.menu_file_edit ->
                viewModel.openItemEvents.value = OpenItemRequest(path, bundleOf("from_pinned_bundle" to fromPinned))
            R.id.menu_open_app ->
                context.packageManager.getLaunchIntentForPackage(fileItem.parentApp)?.let { startActivity(it) }
                    ?: ToastHelper.showShortRes(context, R.string.error_app_not_found)
            R.id.menu_file_share, R.id.menu_file_group_settings, R.id.menu_file_make_share, R.id.menu_file_convert_to_group ->
                (activity as? ProtectedFragmentsActivity)?.let { SharingLauncher.openSharing(it, fileItem) }
            // Login, go to, go and fill, pin, unpin, rename, delete, move, copy and send go to the host
            // (TabHostActionObserver, which checks the licence, opens the item's site in the tab's page and shows its own
            // dialogs and folder chooser) of the tab the list belongs to; a menu that names no tab uses the current one.
            R.id.menu_file_login, R.id.menu_file_goto, R.id.menu_file_go_and_fill,
            R.id.menu_file_add_favorites, R.id.menu_file_rem_favorites, R.id.menu_file_rename, R.id.menu_shared_rename,
            R.id.menu_file_delete, R.id.menu_file_move, R.id.menu_file_clone, R.id.menu_file_send -> {
                val tabs = AppComponents2.getComponent().tabControlProvider.get()
                (tabs.getTabByIdIfExists(requireArguments().getLong("tab_id_bundle")) ?: tabs.getCurrentTab()).postNavigationEvent(when (id) {
                    R.id.menu_file_login -> OpenFileInPlaceAction(fileItem)
                    R.id.menu_file_goto -> GoToAction(fileItem)
                    R.id.menu_file_go_and_fill -> OpenFileTabAction(fileItem)
                    R.id.menu_file_add_favorites -> AddToFavoritesAction(fileItem)
                    R.id.menu_file_rem_favorites -> RemoveFromFavoritesAction(fileItem)
                    R.id.menu_file_rename -> RenameFileAction(fileItem)
                    R.id.menu_shared_rename -> RenameFolderAction(fileItem)
                    R.id.menu_file_delete -> DeleteFileAction(fileItem)
                    R.id.menu_file_move -> MoveFileAction(fileItem)
                    R.id.menu_file_clone -> FileInfoAction(fileItem)
                    else -> SendFileAction(fileItem)
                })
                // A menu opened on Search closes Search, so the main screen runs the entry (as Search's openItem does).
                if (viewModel.sourceTag == "SearchActivity") activity?.finish()
            }
            R.id.menu_stop_shared, R.id.menu_file_reject -> {
                val provider = AppComponents2.getComponent().fileSystemProviderProvider.get()
                val appContext = context.applicationContext
                com.evvitia.roboform.App.appScope.launch(Dispatchers.IO) {
                    val error = SibErrorInfo()
                    try {
                        if (id == R.id.menu_stop_shared) provider.stopSharedFolder(path)
                        else if (!RFlib.RejectSharedFolder(path, error)) throw error
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) { ToastHelper.showShortToast(appContext, e.message) }
                    }
                }
            }
            // An entry the list gave (preset items) goes back to that list to run.
            else -> if (pendingItems != null) {
                viewModel.openItemEvents.value = OpenItemRequest(path, bundleOf("menu_action_bundle" to id))
            }
        }
    }
}
