/*
 * Binds a file path into a grid cell with a title, optional selection checkbox,
 * compromised-password badge, thumbnail and type icon. Both bind methods compare the new path with
 * boundPath, the last path shown by this recycled holder, to decide whether images must be
 * reloaded. A passcard, identity or contact path always clears and reloads. A path of another type
 * reloads only when its file type differs from the previous one. A fresh holder or a granted
 * folder path always reloads. The lateinit passwordAudit and mImageService must be set by the
 * injection in init before any bind runs.
 */
package com.evvitia.roboform.dataproviders.viewholders

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.passwordaudit.CompromisedHelper
import com.evvitia.roboform.services.fileimage.FileImageRequest
import imageservice.ImageService
import audit.PasswordAudit
import util.IconResolver
import base.BaseFileViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.ComponentHolder
import databinding.GridItemBinding
import com.evvitia.roboform.R

class GridViewHolder(
    context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val binding: GridItemBinding,
    private val jsRoboFormEngine: JSRoboFormEngine
) : BaseFileViewHolder<String>(context, binding.root) {

    init {
        ComponentHolder.getAppComponent().inject(this)
    }

    lateinit var passwordAudit: PasswordAudit
    lateinit var mImageService: ImageService

    /**
     * Empty until the first bind, so the first bind always loads images.
     */
    private var boundPath = ""

    fun bindFullItem(
        path: String,
        checked: Boolean?,
        onItemClick: ((path: String, pos: Int) -> Unit)?,
        onItemLongClick: ((path: String, pos: Int) -> Unit)?,
        onCompromisedClick: ((path: String, pos: Int) -> Unit)?,
        onItemCheckChanged: ((item: Pair<String, Boolean>, pos: Int) -> Unit)?,
        itemPosition: Int
    ) {
        var loadImage = true
        // For example, rebinding between two different paths of the same type outside the three
        // listed below keeps the current thumbnail and icon, because loadImage becomes false.
        if (boundPath.isNotEmpty() && !FileItemInfoHelper.isGrantedFolder(path)) {
            if (boundPath != path) {
                val oldFileType = FileItemInfoHelper.getFileType(boundPath)
                val newFileType = FileItemInfoHelper.getFileType(path)
                when(newFileType) {
                    // For these types the stale thumbnail is cleared at once and always reloaded,
                    // even when the previous path had the same type.
                    FileType.PASSCARD, FileType.IDENTITY, FileType.CONTACT -> {
                        binding.thumbnail.setImageDrawable(null)
                        loadImage = true
                    }
                    else -> {
                        loadImage = oldFileType != newFileType
                    }
                }
            } else {
                // For the same path only the images are kept; the checkbox, listeners, badge and
                // title are still rebound, unlike in bindItem.
                loadImage = false
            }
        }
        boundPath = path

        // A null checked means the cell is not in selection mode: the checkbox is hidden and the
        // background falls back to the theme's selectable background.
        binding.checkbox.visibility = if (checked == null) View.GONE else View.VISIBLE
        if (checked != null) binding.checkbox.isChecked = checked
        updateBackground(checked)

        itemView.setOnClickListener {
            // In selection mode a tap toggles the checkbox and reports the new state instead of
            // opening the item.
            if (checked != null) {
                val newState = !binding.checkbox.isChecked
                binding.checkbox.isChecked = newState
                onItemCheckChanged?.invoke(path to newState, itemPosition)
                updateBackground(newState)
            } else {
                onItemClick?.invoke(path, itemPosition)
            }
        }

        itemView.setOnLongClickListener {
            // The long click is consumed only outside selection mode and only when a callback
            // exists; returning false leaves the event unhandled.
            if (onItemLongClick != null && checked == null) {
                onItemLongClick.invoke(path, itemPosition)
                return@setOnLongClickListener true
            }

            false
        }

        // The badge is hidden first so a recycled cell never keeps an old one; only bindIcon can
        // show it again, and only when onCompromisedClick is given.
        binding.compromisedIcon.visibility = View.GONE

        if (onCompromisedClick != null) {
            CompromisedHelper().bindIcon(binding.compromisedIcon, passwordAudit, jsRoboFormEngine, path)
        }

        binding.compromisedIcon.setOnClickListener {
            onCompromisedClick?.invoke(path, itemPosition)
        }

        when (FileItemInfoHelper.getFileType(path)) {
            FileType.UPFOLDER -> {
                binding.title.text = ".."
            }
            else -> {
                binding.title.text = FileItemInfoHelper.getItemName(path)
            }
        }

        if (loadImage) {
            loadImage(path)
        }
    }

    override fun bindItem(item: String, onItemClick: ((path: String, pos: Int) -> Unit)?, pos: Int) {
        var loadImage = true
        if (boundPath.isNotEmpty() && !FileItemInfoHelper.isGrantedFolder(item)) {
            // Rebinding the same path returns before the base binding and the title, so the cell
            // is left exactly as it was.
            if (boundPath == item) return

            val oldFileType = FileItemInfoHelper.getFileType(boundPath)
            val newFileType = FileItemInfoHelper.getFileType(item)
            when(newFileType) {
                FileType.PASSCARD, FileType.IDENTITY, FileType.CONTACT -> {
                    binding.thumbnail.setImageDrawable(null)
                    loadImage = true
                }
                else -> {
                    loadImage = oldFileType != newFileType
                }
            }
        }
        boundPath = item

        super.bindItem(item, onItemClick, pos)

        binding.title.text = when (FileItemInfoHelper.getFileType(item)) {
            FileType.UPFOLDER -> ".."
            else -> FileItemInfoHelper.getItemName(item)
        }

        if (loadImage) {
            loadImage(item)
        }
    }

    /**
     * true selects the selected drawable and false the unselected one; null resolves the theme's
     * selectableItemBackground on every call.
     */
    fun updateBackground(checked: Boolean?) {
        binding.background.setBackgroundResource(
            if (checked == true) R.drawable.bg_start_page_item_grid_selected
            else if (checked == false) R.drawable.bg_start_page_item_grid
            else TypedValue().run {
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
                resourceId
            }
        )
    }

    fun loadImage(path: String) {
        mImageService.forPath(path)
            .ofType(FileImageRequest.Type.ICON)
            .build()
            .into(binding.thumbnail) { fileImage ->
                binding.thumbnail.setImageDrawable(fileImage.getDrawable(context))
            }

        // The position is captured before the async lookup so the icon is applied only if the
        // holder still shows that position.
        val pos = adapterPosition
        // The icon is cleared synchronously; if the resolver returns 0 it stays empty.
        binding.icon.setImageDrawable(null)
        lifecycleScope.launch(Dispatchers.IO) {
            val res = IconResolver.getIconRes(null, path)
            if (res == 0) return@launch
            withContext(Dispatchers.Main) {
                // The holder may have been rebound to another position meanwhile
                if (pos != adapterPosition) return@withContext
                binding.icon.setImageResource(res)
            }
        }
    }
}
