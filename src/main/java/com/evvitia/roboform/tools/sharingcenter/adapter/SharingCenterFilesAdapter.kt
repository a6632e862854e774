/*
 * Shows the sharing center's shared items as a list, binding each row's preview, icon, name, owner
 * label and, for folders, an item count. The row is bound at once, while the owner label and
 * folder count are filled in later by coroutines in lifecycleScope. The owner label compares the
 * item's owner with the account email. The count lists the folder on the IO dispatcher and writes
 * the result back on the main thread. Tapping a row passes the item and its position to
 * itemClickListener.
 */
package com.evvitia.roboform.tools.sharingcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.databinding.VSharingCenterFileBinding
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import unnamed.SharedIconHelper

/**
 * The sharing center's list of shared items (RFlib.SharedItemInfo); a tap hands the item and its
 * position to itemClickListener.
 */
class SharingCenterFilesAdapter(
    context: Context,
    private val itemClickListener: (item: Any?, id: Any?) -> Unit,
    private val lifecycleScope: LifecycleCoroutineScope,
) : RecyclerView.Adapter<SharingCenterFilesAdapter.SharedFilesViewHolder>() {

    /**
     * Replaced as a whole by setItems and never changed in place.
     */
    private var items: List<RFlib.SharedItemInfo> = emptyList()

    /** Keeps the given list; every row is bound again. */
    fun setItems(items: List<RFlib.SharedItemInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SharedFilesViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedFilesViewHolder {
        val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.v_sharing_center_file, parent, false
        )
        return SharedFilesViewHolder(itemBinding as VSharingCenterFileBinding)
    }

    inner class SharedFilesViewHolder(private val binding: VSharingCenterFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context: Context = binding.root.context
        private var itemsCountJob: Job? = null
        /**
         * Each holder takes its image service and file system provider from the app component when
         * it is created, not each time it is bound.
         */
        private val imageService: FileImageService = AppComponentHolder.get(context).fileImageServiceProvider.get()
        private val fsProvider: FileSystemProvider = AppComponentHolder.get(context).fileSystemProviderProvider.get()

        private fun bindFileIcon(filePath: String, screenPreview: ImageView, icon: ImageView) {
            // The preview image is loaded asynchronously into the icon view. The overlay icon is
            // chosen from the path alone, since the first argument is null.
            imageService.createRequestByPath(filePath).into(screenPreview)

            icon.setImageResource(SharedIconHelper.resolveSharedIcon(null, filePath))
        }

        fun bind(item: Any?, clickListener: ((Any?, Any?) -> Unit)?, position: Int) {
            // Items of this adapter must be RFlib.SharedItemInfo; any other type fails this cast.
            bindItem(item as RFlib.SharedItemInfo, clickListener, position)
        }


        fun bindItem(item: RFlib.SharedItemInfo, clickListener: ((item: Any?, id: Any?) -> Unit)?, position: Int) {
            bindSharedFiles(item, clickListener, position)
        }

        fun bindSharedFiles(item: RFlib.SharedItemInfo, clickListener: ((item: Any?, id: Any?) -> Unit)?, position: Int) {
            // The position is captured at bind time, so the click reports the index the row had
            // when it was last bound.
            binding.root.setOnClickListener { clickListener?.invoke(item, position) }
            bindFileIcon(item.path, binding.icon, binding.sharingIcon)
            binding.name.text = FileItemInfoHelper.getItemName(item.path)

            // Rows are reused, so visibility is set on every bind: the count shows for folders and
            // is hidden for anything else.
            binding.itemsCount.setVisible(
                FileItemInfoHelper.isFolder(item.path)
            )
            // The owner (the grantor) falls back to the sender when it is empty
            var owner = item.grantor
            if (owner.isEmpty()) {
                owner = item.sender
            }
            // Copied into a val so the coroutine below captures a fixed value.
            val finalOwner = owner
            lifecycleScope.launch {
                val accountEmail = RFlib.getRFOAccountEmail(SibErrorInfo())
                // Example: grantor "", sender "a@x" gives owner "a@x"; if the account email is
                // "a@x" the label is "You (a@x)", otherwise just "a@x"; if both grantor and sender
                // are empty, the label shows the account's own email.
                binding.owner.text =
                    if (finalOwner.isEmpty()) {
                        "${context.getString(R.string.you)} ${"($accountEmail)"}"
                    } else if (accountEmail == finalOwner) {
                        "${context.getString(R.string.you)} ${"($finalOwner)"}"
                    } else {
                        finalOwner
                    }
            }

            if (FileItemInfoHelper.isFolder(item.path)) {
                setItemsCountTextView(item.path)
            }
        }

        fun setItemsCountTextView(path: String) {
            binding.itemsCount.setVisible(true)
            // Cancelling the previous count job keeps a reused row from receiving a count started
            // for the folder it showed before.
            itemsCountJob?.cancel()
            itemsCountJob = lifecycleScope.launch {
                // Blocks on the first emission of the listing, on the IO dispatcher, then goes on
                // with that single Resource on the main thread.
                withContext(Dispatchers.IO) { fsProvider.listFiles(path).toBlocking().first() }
                    .let { resource ->
                        when (resource.status) {
                            // A LOADING result is shown as a count too, using whatever data it
                            // holds: three entries give "3", and null data gives "0".
                            Status.SUCCESS, Status.LOADING -> {
                                binding.itemsCount.text = context.getString(
                                    R.string.items_count, "${resource.data?.size ?: 0}"
                                )
                            }
                            // A failed listing shows the unknown-error title in place of a count.
                            Status.ERROR -> {
                                binding.itemsCount.text =
                                    context.getString(R.string.unknown_error_title)
                            }
                        }
                    }
            }
        }
    }
}
