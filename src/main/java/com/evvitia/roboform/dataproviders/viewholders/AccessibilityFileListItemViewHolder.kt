/*
 * Binds one row of an accessibility file list: it shows the item's info text at once, then loads
 * the file on a background coroutine and, only for passcards, fills in the icon, the login name
 * and both click handlers on the main thread. Each call to bind clears the row and cancels the
 * previous load job, and recycling cancels it too, so a late result from an earlier binding cannot
 * land on a reused row.
 */
package com.evvitia.roboform.dataproviders.viewholders

import android.view.View
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.services.fileimage.FileImage
import imageloader.ImageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.ViewUtils
import holders.BaseFormViewHolder
import fileinfo.FileItemNames
import di.AppComponent
import databinding.AccessibilityFileListItemBinding

class AccessibilityFileListItemViewHolder(val binding: AccessibilityFileListItemBinding) : BaseFormViewHolder(binding.root.context, binding.root) {

    /**
     * Filled through the injection in init; while it is null, loadIcon leaves the icon empty.
     */
    var imageLoader: ImageService? = null
    /**
     * The single in-flight load for this row; replaced on every bind and cleared on recycle.
     */
    var loadJob: Job? = null

    init {
        AppComponent.get(itemView.context).inject(this)
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Stops a pending load so it cannot write into the row after it has been detached.
        loadJob?.cancel()
        loadJob = null
    }

    interface ItemClickListener {
        fun onItemClick(item: FileItem, postion: Int)
    }

    fun bind(
        coroutineScope: CoroutineScope,
        fileItemPath: String,
        rowClickListener: ((FileItem, Int) -> Unit)?,
        itemClickListener: ItemClickListener?,
        position: Int,
        showItemInfo: Boolean,
        itemsCount: Int
    ) {
        super.bind(fileItemPath, null, position)
        // Cancels the previous binding's load before the row is reset and reused for a new path.
        loadJob?.cancel()
        binding.title.text = FileItemInfoHelper.getInfo(fileItemPath)

        ViewUtils.setVisible(binding.btnInfo, showItemInfo)

        // Only the last row shows the divider: with itemsCount 5, only position 4 matches, and
        // with 0 items no position does.
        ViewUtils.setVisible(binding.divider, position == itemsCount - 1)

        // Resets everything the coroutine may have set, so a reused row never shows the old item's
        // icon, login or click handlers while the new load runs.
        binding.icon.setImageDrawable(null)
        binding.login.text = ""
        ViewUtils.setVisible(binding.login, false)
        binding.btnInfo.setOnClickListener(null)
        binding.root.setOnClickListener(null)

        loadJob = coroutineScope.launch(Dispatchers.IO) {

            // If the load returns null, the row stays cleared, with only its title and no click
            // handlers.
            val fileItem = FileItem.load(fileItemPath, SibErrorInfo()) ?: return@launch
            val passcard = fileItem.type == FileType.PASSCARD
            // Non-passcard items get no icon, no login and no click handlers.
            if (!passcard) return@launch

            // delay is a suspension point that checks for cancellation, so a job cancelled by a
            // rebind or recycle stops here.
            delay(1)

            val loginName = FileItemNames[fileItem].value()
            delay(1)

            // All view changes run on the main thread; the file and name were read on IO before
            // this.
            withContext(Dispatchers.Main) {
                bindItem(this@AccessibilityFileListItemViewHolder, fileItem)
                binding.btnInfo.setOnClickListener {
                    onInfoClick(itemClickListener, fileItem, position, it)
                }

                binding.login.text = loginName
                ViewUtils.setVisible(binding.login, loginName.isNotEmpty())

                binding.root.setOnClickListener {
                    onRowClick(rowClickListener, fileItem, position, it)
                }
            }
        }
    }

    companion object {

        private fun onRowClick(itemClickListener: ((FileItem, Int) -> Unit)?, fileItem: FileItem, position: Int, view: View) {
            itemClickListener?.invoke(fileItem, position)
        }

        private fun onInfoClick(itemClickListener: ItemClickListener?, item: FileItem, postion: Int, view: View) {
            itemClickListener?.onItemClick(item, postion)
        }

        private fun bindItem(holder: AccessibilityFileListItemViewHolder, item: FileItem) {
            holder.loadIcon(item)
        }

        private fun applyIconImage(holder: AccessibilityFileListItemViewHolder, fileImage: FileImage) {
            holder.binding.icon.setImageDrawable(fileImage.getDrawable(holder.context))
        }
    }

    private fun loadIcon(item: FileItem) {
        // The request's result arrives in the callback, which turns the FileImage into a drawable
        // for the icon view.
        imageLoader?.getRequest(item)?.fallback()?.original()?.into(binding.icon) {
            applyIconImage(this, it)
        }
    }
}
