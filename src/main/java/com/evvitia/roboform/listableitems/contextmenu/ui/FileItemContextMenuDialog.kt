package com.evvitia.roboform.listableitems.contextmenu.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuItem
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuProvider
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.fragment.app.DialogFragment
import unnamed.ContextMenuViewModel
import unnamed.DimenRes
import unnamed.LayoutIds
import unnamed.Logger
import unnamed.MultiTypeAdapter
import unnamed.RecyclerViewHolder
import unnamed.ScreenProtector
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
                    val adapter = MultiTypeAdapter(
                        context,
                        { _, model -> dispatchAction(model, path, fromPinned) },
                        3
                    )
                    binding.recyclerView.adapter = adapter
                    adapter.items = items
                }
            }

        }
    }
}
