/*
 * Binds one file-list row, from either a FileItem or a bare path, showing an icon with an overlay,
 * a title, an optional path or item count, a selection checkbox and a compromised marker. Both
 * bind methods compare the incoming path with currentPath, the path last bound here, to decide
 * whether the icon must be reloaded, then store the new path. loadIcon reads currentPath again
 * after its background overlay lookup and drops results for a path that is no longer bound.
 * Listeners are held through WeakReference, so a click after a listener is gone does nothing.
 * Injected fields are filled in init, before any bind can run.
 */
package com.evvitia.roboform.dataproviders.viewholders

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import audit.PasswordAudit
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.R
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.passwordaudit.CompromisedHelper
import com.evvitia.roboform.services.fileimage.FileImage
import databinding.ListItemBinding
import di.ComponentHolder
import images.ImageService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.IconResolver
import ui.setVisible
import ui.visible
import util.ColorResolver
import util.PathFormatter
import viewholder.BaseFileViewHolder
import java.lang.ref.WeakReference

/**
 * context goes to the base class; jsRoboFormEngine is used only by the compromised-icon check in
 * bindFilePath.
 */
class ListViewHolder(context: Context, private val lifecycleScope: LifecycleCoroutineScope, private val binding: ListItemBinding, private val jsRoboFormEngine: JSRoboFormEngine) : BaseFileViewHolder(context, binding.root) {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var passwordAudit: PasswordAudit

    @Inject
    lateinit var fileItemInfoHelper: FileItemInfoHelper

    var pageInfo: NavigatorPageInfo? = null

    @Inject
    lateinit var imageService: ImageService

    /**
     * Empty until the first bind, and while it is empty no reuse check runs, so the first bind
     * always loads the icon.
     */
    private var currentPath = ""

    init {
        // Fills the lateinit fields. They are read by the bind methods and loadIcon, which would
        // throw if called before this ran.
        ComponentHolder.getComponent().inject(this)
    }

    override fun bindItem(item: Any, listener: (item: Any, position: Int) -> Unit, position: Int) {
        // A non-FileItem argument throws ClassCastException here.
        item as FileItem
        bindFileItem(item, listener, position)
    }

    fun bindFileItem(
        item: FileItem,
        listener: (item: Any, position: Int) -> Unit,
        position: Int
    ) {
        val weakItemListener = WeakReference(listener)
        var needDestroyIcon = true

        // Granted folders skip the reuse check, so needDestroyIcon stays true and their icon is
        // always reloaded.
        if (currentPath.isNotEmpty() && !item.isGrantedFolder())
            if (currentPath == item.path) {
                // An equal path only replaces the click listener, so the current callback and
                // position are used, then returns.
                binding.clickableArea.setOnClickListener { weakItemListener.get()?.invoke(item, position) }
                return //that's revised item
            } else {
                val fileType = FileItemInfoHelper.getFileType(currentPath)
                val newItemFileType: FileType = FileItemInfoHelper.getFileType(item.path)
                when (newItemFileType) {
                    //here we need always to force reload icon
                    FileType.PASSCARD,
                    FileType.IDENTITY,
                    FileType.CONTACT -> {
                        binding.icon.setImageDrawable(null)
                    }
                    else -> {
                        // Example: the previous path and the new one are both plain folders, so
                        // the drawn icon is kept and loadIcon is skipped. A folder followed by a
                        // passcard takes the branch above and reloads.
                        if (fileType == newItemFileType)
                            needDestroyIcon = false
                    }
                }
            }

        // Set before loadIcon runs, because loadIcon's overlay callback compares against this
        // value.
        currentPath = item.path
        binding.clickableArea.setOnClickListener {
            weakItemListener.get()?.invoke(item, position)
        }

        binding.run {
            if (item.type == FileType.UPFOLDER) {
                if (needDestroyIcon)
                    loadIcon(item.path, icon)
                title.text = ".."
                path.visibility = View.GONE
            } else {
                if (needDestroyIcon)
                    loadIcon(item.path, icon)
                val itemName = item.displayName()
                title.text = itemName
                // This method never sets up the compromised check, so the marker is always hidden
                // here.
                compromisedIcon.setVisible(false)
                val description = PathFormatter.getDisplayPath(item.path)
                // The path line is shown only when the formatted path is non-empty.
                if (description.isNotEmpty()) {
                    path.visibility = View.VISIBLE
                    path.text = description
                } else {
                    path.visibility = View.GONE
                }
            }
        }
    }

    /**
     * isSelected == null means the list is not in selection mode: the checkbox is hidden, a click
     * opens the item and a long click is allowed. true or false means selection mode with that
     * checkbox state.
     */
    fun bindFilePath(fileItemPath: String, isSelected: Boolean?, listener: (item: Any, position: Int) -> Unit, clickListener: (clickable: Any, position: Int) -> Unit, compromisedListener: (item: Any, position: Int) -> Unit, selectAllListener: (isChecked: Any, position: Int) -> Unit, position: Int) {
        val weakItemListener = WeakReference(listener)
        val weakClickListener = WeakReference(clickListener)
        val weakCompromisedListener = WeakReference(compromisedListener)
        val weakSelectAllListener = WeakReference(selectAllListener)
        var needDestroyIcon = true

        if (currentPath.isNotEmpty() && !FileItemInfoHelper.isGrantedFolder(fileItemPath))
            if (currentPath == fileItemPath)
                // Unlike bindFileItem, the same path does not return early: listeners, checkbox
                // and text are rebound and only the icon reload is skipped.
                needDestroyIcon = false //that's revised item
            else {
                val fileType = FileItemInfoHelper.getFileType(currentPath)
                val newItemFileType: FileType = FileItemInfoHelper.getFileType(fileItemPath)
                when (newItemFileType) {
                    //here we need always to force reload icon
                    FileType.PASSCARD,
                    FileType.IDENTITY,
                    FileType.CONTACT -> {
                        binding.icon.setImageDrawable(null)
                    }
                    else -> {
                        if (fileType == newItemFileType)
                            needDestroyIcon = false
                    }
                }
            }

        currentPath = fileItemPath
        binding.run {
            checkbox.visibility = if (isSelected == null) View.GONE else View.VISIBLE
            isSelected?.let {
                checkbox.isChecked = it
            }
        }

        updateSelectionBackground(isSelected)

        binding.clickableArea.setOnClickListener {
            // Example: in selection mode with the box unchecked, a click sets it to true and sends
            // the Pair (fileItemPath, true) to the select-all listener, then colours the
            // background.
            if (isSelected != null) {
                val newState = !binding.checkbox.isChecked
                binding.checkbox.isChecked = newState
                weakSelectAllListener.get()?.invoke(fileItemPath to newState, position)
                updateSelectionBackground(newState)
            } else
                weakItemListener.get()?.invoke(fileItemPath, position)
        }
        binding.clickableArea.setOnLongClickListener {
            // The long click is consumed only outside selection mode while the listener is still
            // reachable; returning false leaves it unhandled.
            if (weakClickListener.get() != null && isSelected == null) {
                weakClickListener.get()?.invoke(fileItemPath, position)
                return@setOnLongClickListener true
            }

            return@setOnLongClickListener false
        }

        // Hidden first so a reused row does not keep the previous item's marker. bindIcon is
        // called only while a compromised listener is reachable.
        binding.compromisedIcon.visibility = View.GONE
        if (weakCompromisedListener.get() != null) {
            CompromisedHelper().bindIcon(binding.compromisedIcon, passwordAudit, jsRoboFormEngine, fileItemPath)
        }
        binding.compromisedIcon.setOnClickListener {
            // Taps on the marker are ignored in selection mode.
            if (isSelected == null)
                weakCompromisedListener.get()?.invoke(fileItemPath, position)
        }

        binding.run {
            val type = FileItemInfoHelper.getFileType(fileItemPath)
            if (type == FileType.UPFOLDER) {
                if (needDestroyIcon)
                    loadIcon(fileItemPath, icon)
                title.text = ".."
                path.visibility = View.GONE
                // Up-folder rows stop here, with no name and no item count.
                return
            }

            if (needDestroyIcon) {
                loadIcon(fileItemPath, icon)
            }
            val itemName = FileItemInfoHelper.getItemName(fileItemPath)
            title.text = itemName
            // Hidden until setItemCountText shows it with a count.
            path.visibility = View.GONE
            // Counts are requested only for folders, and only when pageInfo is set, is not ALL and
            // has fileTypes.
            if (FileItemInfoHelper.isFolder(fileItemPath) && pageInfo != NavigatorPageInfo.ALL)
                pageInfo?.fileTypes?.let {
                    fileItemInfoHelper.getItemsCountByType(fileItemPath, rootView, it) { count ->
                        setItemCountText(count)
                    }
                }
        }
    }

    private fun ListItemBinding.setItemCountText(folderData: Int) {
        path.visible()
        // The count both picks the plural form and fills the format argument, so 1 gives the
        // singular string and 5 the plural one.
        path.text = context.resources.getQuantityString(R.plurals.items, folderData, folderData)
    }

    private fun updateSelectionBackground(isSelectionMode: Boolean?) {
        // Only true gives the highlight colour; false and null both clear the background.
        binding.itemLayout.background =
            when (isSelectionMode) {
                true -> ColorDrawable(ColorResolver.resolveColor(context, R.attr.start_page_selected_background))
                else -> null
            }
    }

    /**
     * Starts the main image request into the given view and, separately, a background overlay
     * lookup.
     */
    fun loadIcon(fileItemPath: String, icon: ImageView) {
        imageService.load(
            fileItemPath
        ).withDefaults().prepare().into(icon) {
            applyFileImage(it)
        }

        // Captured before the coroutine starts; the later check compares it with a fresh k() call.
        val position = k()
        // Cleared at once so a reused row does not show the previous item's overlay while the
        // lookup runs.
        binding.overlayIcon.setImageDrawable(null)
        // the overlay icon is resolved in the background and applied only if the holder was not rebound meanwhile
        lifecycleScope.launch(Dispatchers.IO) {
            val resId = IconResolver.getOverlayIcon(null, fileItemPath)
            // 0 means no overlay, and the view stays cleared.
            if (resId == 0)
                return@launch

            withContext(Dispatchers.Main) {
                // The bind methods set currentPath before calling loadIcon, so a rebind to a
                // different path during the lookup makes this check fail and the result is
                // dropped.
                if (k() == position && currentPath == fileItemPath)
                    binding.overlayIcon.setImageResource(resId)
            }
        }
    }

    private fun applyFileImage(fileImage: FileImage) {
        // Replaces whatever the view held, including the null set when a passcard, identity or
        // contact row was rebound.
        binding.icon.setImageDrawable(fileImage.getDrawable(context))
    }
}
