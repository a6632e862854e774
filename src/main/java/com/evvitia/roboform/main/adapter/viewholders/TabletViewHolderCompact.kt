/*
 * Binds one file path into a tablet grid cell. `bind` sets only the title, icon and favicon.
 * `bindFileItem` also sets the checkbox, selection background, compromised badge, folder subtitle
 * and click handlers. Both methods share `currentPath`, which holds the last bound path, so a
 * recycled cell can skip reloading its icon. The injected fields are filled in `init` before any
 * bind. `navigatorPageInfo` must be assigned from outside before `bindFileItem` binds a folder.
 * Click handling goes through companion functions that receive the holder or its values
 * explicitly.
 */
package com.evvitia.roboform.main.adapter.viewholders

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.R
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.passwordaudit.CompromisedHelper
import com.evvitia.roboform.services.fileimage.FileImage
import passwordaudit.PasswordAudit
import kotlinx.coroutines.Dispatchers
import viewholder.BaseFileViewHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.ComponentHolder
import databinding.TabletItemBinding
import fileimage.ImageService
import favicon.getFaviconId
import javax.inject.Inject

class TabletViewHolderCompact(
    context: Context, private val lifecycleScope: LifecycleCoroutineScope,
    private val binding: TabletItemBinding, private val jsRoboFormEngine: JSRoboFormEngine
) : BaseFileViewHolder<String>(context, binding.root) {
    /**
     * Empty means the holder has never been bound, so the first bind always loads the image.
     */
    private var currentPath = ""

    @Inject
    lateinit var fileImageService: ImageService

    @Inject
    lateinit var fileItemInfoHelper: FileItemInfoHelper

    @Inject
    lateinit var passwordAudit: PasswordAudit

    /**
     * Not injected; it is read only in the folder branch of bindFileItem, which fails if it was
     * never assigned.
     */
    lateinit var navigatorPageInfo: NavigatorPageInfo

    init {
        // Runs before any bind, so the three @Inject fields are ready when bind or bindFileItem
        // reads them.
        ComponentHolder.getAppComponent().inject(this)
    }

    private fun loadImage(filePath: String) {
        // The main icon comes from the image service, using its cache and default image, and the
        // result reaches the view through setFileImage.
        fileImageService.load(filePath).useCache().useDefaultImage()
            .into(binding.icon) { fileImage: FileImage ->
                setFileImage(
                    this,
                    fileImage
                )
            }
        // Captured before the coroutine starts so the main-thread check can tell whether the cell
        // was reused meanwhile.
        val position = bindingAdapterPosition
        // Cleared first, so a recycled cell never shows the previous item's favicon during the
        // lookup or when the new path has none.
        binding.favicon.setImageDrawable(null)
        lifecycleScope.launch(Dispatchers.IO) {
            val faviconId = getFaviconId(null, filePath)
            // A zero id is taken as no favicon, and the view stays cleared.
            if (faviconId == 0) return@launch
            withContext(Dispatchers.Main) {
                // The holder may have been rebound while the icon was resolved
                if (bindingAdapterPosition == position) {
                    binding.favicon.setImageResource(faviconId)
                }
            }
        }
    }

    private fun updateSelectionBackground(selection: Boolean?) {
        // Both null and false count as unselected. These use the theme's selectableItemBackground
        // resource, resolved on each call.
        binding.container.setBackgroundResource(if (selection == true) R.drawable.bg_start_page_item_tablet_selected else {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            typedValue.resourceId
        })
    }

    override fun bind(
        item: String,
        listener: ((item: String, position: Int) -> Unit)?,
        position: Int
    ) {
        var needLoadImage = true
        // A path with a custom image always reloads, as does the first bind.
        if (currentPath.isNotEmpty() && FileItemInfoHelper.hasCustomImage(item).not()) {
            // Rebinding the same path skips only the image; the click listener, position and
            // title are still rebound.
            if (currentPath == item) {
                needLoadImage = false
            } else {
                val currentFileType = FileItemInfoHelper.getFileType(currentPath)
                val newItemFileType = FileItemInfoHelper.getFileType(item)

                // Passcards, identities and contacts get the icon cleared and reloaded. For other
                // types the old icon is kept when the type matches: folder after folder skips the
                // load, but folder after safenote reloads.
                when (newItemFileType) {
                    FileType.PASSCARD,
                    FileType.IDENTITY,
                    FileType.CONTACT -> binding.icon.setImageDrawable(null)
                    else -> {
                        needLoadImage = currentFileType != newItemFileType
                    }
                }
            }
        }

        currentPath = item
        // The base class gets no listener, because the container's own click handler below routes
        // clicks.
        super.bind(item, null, position)

        binding.container.setOnClickListener { view ->
            invokeItemClick(
                listener,
                item,
                position,
                view
            )
        }

        binding.title.text = FileItemInfoHelper.getDisplayName(item)

        // The image load runs after the title is set and only when the checks above allow it.
        if (needLoadImage) loadImage(item)
    }

    fun bindFileItem(
        path: String, selection: Boolean?,
        itemClickListener: ((item: String, position: Int) -> Unit),
        itemLongClickListener: ((item: String, position: Int) -> Unit)?,
        compromisedClickListener: ((item: String, position: Int) -> Unit)?,
        checkedClickListener: ((checkedItem: Pair<String, Boolean>, position: Int) -> Unit)?,
        position: Int
    ) {
        // Skip reloading the image when the previous item had the same type
        var needLoadImage = true
        if (currentPath.isNotEmpty() && FileItemInfoHelper.hasCustomImage(path).not()) {
            // As in bind, the same path still rebinds listeners, checkbox and subtitle, and only
            // the image load is skipped.
            if (currentPath == path) {
                needLoadImage = false
            } else {
                val currentFileType = FileItemInfoHelper.getFileType(currentPath)
                val newItemFileType = FileItemInfoHelper.getFileType(path)

                when (newItemFileType) {
                    FileType.PASSCARD,
                    FileType.IDENTITY,
                    FileType.CONTACT -> binding.icon.setImageDrawable(null)
                    else -> {
                        needLoadImage = currentFileType != newItemFileType
                    }
                }
            }
        }

        currentPath = path
        super.bind(path, null, position)

        // A null selection means the list is not in selection mode. The checked state is then left
        // as it was, since only a non-null value is written.
        binding.checkbox.apply {
            visibility = if (selection == null) View.GONE else View.VISIBLE
            selection?.let { binding.checkbox.isChecked = it }
        }
        updateSelectionBackground(selection)

        binding.container.setOnClickListener { view ->
            onItemClick(
                selection,
                this,
                checkedClickListener,
                path,
                position,
                itemClickListener,
                view
            )
        }
        // The return value of onItemLongClick decides whether the long press is consumed.
        binding.container.setOnLongClickListener { view ->
            onItemLongClick(
                itemLongClickListener,
                selection,
                path,
                position,
                view
            )
        }
        binding.compromisedIcon.apply {
            // Hidden first so a recycled cell does not keep the previous item's badge. The helper
            // is consulted only when someone listens for badge clicks.
            visibility = View.GONE
            if (compromisedClickListener != null) {
                CompromisedHelper().showIfCompromised(this, passwordAudit, jsRoboFormEngine, path)
            }
        }
        // Set even when the listener is null, in which case a tap on the badge does nothing.
        binding.compromisedIcon.setOnClickListener { view ->
            onCompromisedIconClick(
                compromisedClickListener,
                path,
                position,
                view
            )
        }

        binding.title.text = FileItemInfoHelper.getDisplayName(path)

        when (FileItemInfoHelper.getFileType(path)) {
            // Folders show their item count. Every other type clears the subtitle.
            FileType.SAFENOTE,
            FileType.UNKNOWN -> {
                binding.subtitle.text = ""
            }
            FileType.FOLDER -> {
                // The count arrives through a callback and is formatted as a plural, for example 1
                // gives the singular form. The subtitle keeps its earlier text until the callback
                // runs.
                fileItemInfoHelper.loadItemCount(path, view, navigatorPageInfo.mode) { itemCount ->
                    binding.subtitle.text = context.resources.getQuantityString(
                        R.plurals.items,
                        itemCount,
                        itemCount
                    )
                }
            }
            else -> {
                binding.subtitle.text = ""
            }
        }

        if (needLoadImage) loadImage(path)
    }

    companion object {
        private fun invokeItemClick(
            listener: ((item: String, position: Int) -> Unit)?,
            item: String,
            position: Int,
            view: View
        ) {
            listener?.invoke(item, position)
        }

        private fun onItemClick(
            selection: Boolean?,
            holder: TabletViewHolderCompact,
            checkedClickListener: ((checkedItem: Pair<String, Boolean>, position: Int) -> Unit)?,
            item: String,
            position: Int,
            itemClickListener: ((item: String, position: Int) -> Unit),
            view: View
        ) {
            // The let block's last call returns Unit, which is non-null, so the plain item click
            // runs only when selection is null. In selection mode a click flips the checkbox,
            // reports the pair (path, new state) and repaints the background.
            selection?.let { select ->
                val newValue = !holder.binding.checkbox.isChecked
                holder.binding.checkbox.isChecked = newValue
                checkedClickListener?.invoke(item to newValue, position)
                holder.updateSelectionBackground(newValue)
            } ?: itemClickListener.invoke(item, position)
        }

        private fun onItemLongClick(
            listener: ((item: String, position: Int) -> Unit)?,
            selection: Boolean?,
            item: String,
            position: Int,
            view: View
        ): Boolean {
            // The long press is consumed only outside selection mode and only when a listener
            // exists. Otherwise false is returned.
            if (listener != null && selection == null) {
                listener.invoke(item, position)
                return true
            }
            return false
        }

        private fun onCompromisedIconClick(
            listener: ((item: String, position: Int) -> Unit)?,
            item: String,
            position: Int,
            view: View
        ) {
            listener?.invoke(item, position)
        }

        private fun setFileImage(
            holder: TabletViewHolderCompact,
            fileImage: FileImage
        ) {
            // The drawable is resolved with the holder's own context.
            holder.binding.icon.setImageDrawable(fileImage.getDrawable(holder.context))
        }
    }
}
