/*
 * Binds a file path into an accessibility list row: the item name appears at once, every other
 * field and listener is reset, and a background coroutine looks the path up. Only for passcard
 * items does it then fill in the login subtitle, image and click handlers on the main thread. The
 * running load is kept in loadJob so a rebind or cancelBinding cancels it before it can write into
 * the reused views.
 */
package com.evvitia.roboform.dataproviders.viewholders

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import imageservice.ImageService
import util.ViewUtils
import base.BaseFileViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.ComponentHolder
import databinding.AccessibilityFileItemBinding
import passcard.LoginExtractor
import java.lang.ref.WeakReference

class AccessibilityFilePathListItemViewHolder(private val binding: AccessibilityFileItemBinding) :
    BaseFileViewHolder<String>(binding.root.context, binding.root) {

    var imageService: ImageService? = null
    /**
     * The load for the currently bound path; it is replaced on each bind and cleared by
     * cancelBinding.
     */
    var loadJob: Job? = null

    init {
        ComponentHolder.getComponent(itemView.context).inject(this)
    }

    override fun cancelBinding() {
        super.cancelBinding()
        // Stops a load for the previous path from writing its subtitle, image or listeners into
        // this recycled row.
        loadJob?.cancel()
        loadJob = null
    }

    fun bind(
        scope: CoroutineScope,
        path: String,
        onItemClick: ((FileItem, Int) -> Unit)?,
        onInfoClick: AccessibilityFileListAdapter.FileItemListener?,
        adapterPosition: Int,
        showInfoButton: Boolean,
        listSize: Int
    ) {
        super.bindItem(path, null, adapterPosition)
        loadJob?.cancel()

        // Held weakly so the coroutine and click listeners do not keep the callbacks alive; if one
        // has been collected, the click does nothing.
        val onItemClickRef = WeakReference(onItemClick)
        val onInfoClickRef = WeakReference(onInfoClick)

        binding.title.text = FileItemInfoHelper.getItemName(path)
        // Rows for paths that fail lookup or are not passcards stay in this cleared state, with no
        // click handlers at all.
        binding.login.text = ""
        ViewUtils.setVisible(binding.login, false)
        binding.image.setImageDrawable(null)
        binding.btnInfo.setOnClickListener(null)
        binding.root.setOnClickListener(null)

        ViewUtils.setVisible(binding.btnInfo, showInfoButton)
        // The divider shows only on the last row; for example, with listSize 5 it is visible only
        // at position 4.
        ViewUtils.setVisible(binding.divider, adapterPosition == listSize - 1)

        loadJob = scope.launch(Dispatchers.IO) {
            val error = SibErrorInfo()
            // A failed lookup or a non-passcard type ends the job silently; the error object is
            // never read.
            val passCard = FileItem.findByPath(path, error) ?: return@launch
            if (passCard.type != FileType.PASSCARD) return@launch
            // Each delay is a cancellable suspension point, so a rebind that cancels this job
            // stops it before extraction and before it touches the views.
            delay(1)
            val subtitle =
                LoginExtractor.extract(passCard).first
            delay(1)
            withContext(Dispatchers.Main) {
                requestItemImage(passCard)
                binding.btnInfo.setOnClickListener {
                    onInfoClickRef.get()
                        ?.onInfoClick(passCard, adapterPosition)
                }
                binding.login.text = subtitle
                // The subtitle is the first element of the extracted pair and stays hidden when it
                // is empty.
                ViewUtils.setVisible(binding.login, subtitle.isNotEmpty())
                binding.root.setOnClickListener {
                    onItemClickRef.get()?.invoke(passCard, adapterPosition)
                }
            }
        }
    }

    private fun requestItemImage(item: FileItem) {
        // Without an image service the row keeps the drawable that bind cleared.
        val imageService = imageService ?: return
        imageService.requestImage(item)
            ?.scaled()
            ?.cached()
            ?.into(binding.image) { fileImage ->
                binding.image.setImageDrawable(fileImage.getDrawable(context))
            }
    }

}
