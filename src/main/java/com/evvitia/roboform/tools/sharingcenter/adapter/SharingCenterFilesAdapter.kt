package com.evvitia.roboform.tools.sharingcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.asFlow
import at.ImageService
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.services.fileimage.FileImage
import fw.SharingIcons
import fw.ViewUtils
import javax.inject.Inject
import jm.BaseFileAdapter
import jm.BaseFileViewHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import on.EventBus
import pn.VSharingCenterFileBinding
import vm.RLayout
import vm.RString

class SharingCenterFilesAdapter(
    context: Context,
    itemClickListener: (item: Any?, id: Any?) -> Unit,
    private val lifecycleScope: LifecycleCoroutineScope,
) : BaseFileAdapter(context, itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedFilesViewHolder {
        val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            RLayout.v_sharing_center_file, parent, false
        )
        return SharedFilesViewHolder(itemBinding as VSharingCenterFileBinding)
    }

    inner class SharedFilesViewHolder(private val binding: VSharingCenterFileBinding) :
        BaseFileViewHolder(binding.root.context, binding.root) {
        private var itemsCountJob: Job? = null
        @Inject
        lateinit var imageService: ImageService
        @Inject
        lateinit var fsProvider: FileSystemProvider

        /**
         * Each holder injects its own services here, before bind can use them.
         */
        init {
            EventBus.getAppComponent(binding.root.context).inject(this)
        }

        private fun applyFileImage(view: ImageView, fileImage: FileImage) {
            view.setImageDrawable(fileImage.getDrawable(context))
        }

        private fun bindFileIcon(filePath: String, screenPreview: ImageView, icon: ImageView) {
            // The preview loads asynchronously and is drawn from the FileImage passed back, while
            // the sharing icon is set at once from the path alone.
            imageService.request(filePath).withDefaultOptions()
                .build().into(screenPreview) { applyFileImage(screenPreview, it) }

            icon.setImageResource(SharingIcons.getIconRes(null, filePath))
        }

        override fun bind(item: Any?, clickListener: ((Any?, Any?) -> Unit)?, position: Int) {
            // Items of this adapter must be RFlib.SharedFileInfo; any other type fails this cast.
            bindItem(item as RFlib.SharedFileInfo, clickListener, position)
        }


        fun bindItem(item: RFlib.SharedFileInfo, clickListener: ((item: Any?, id: Any?) -> Unit)?, position: Int) {
            bindSharedFiles(item, clickListener, position)
        }

        fun bindSharedFiles(item: RFlib.SharedFileInfo, clickListener: ((item: Any?, id: Any?) -> Unit)?, position: Int) {
            super.bind(item, clickListener, position)
            bindFileIcon(item.path, binding.icon, binding.sharingIcon)
            binding.name.text = FileItemInfoHelper.getItemName(item.path)

            // The count view is shown only for folders; setItemsCountTextView shows it again
            // before collection starts.
            ViewUtils.setVisible(
                binding.itemsCount,
                FileItemInfoHelper.isFolder(item.path)
            )
            // The owner falls back to the secondary value when the primary one is empty
            var owner = item.ownerEmail
            if (owner.isEmpty()) {
                owner = item.owner
            }
            val finalOwner = owner
            lifecycleScope.launch {
                val accountEmail = RFlib.getRFOAccountEmail(SibErrorInfo())
                // Empty owner gives the 'you' string with the account email in brackets, an owner
                // equal to the account email gives the 'you' string with that owner, and any other
                // owner is shown as is.
                binding.owner.text =
                    if (finalOwner.isEmpty()) {
                        "${context.getString(RString.you)} ${"($accountEmail)"}"
                    } else if (accountEmail == finalOwner) {
                        "${context.getString(RString.you)} ${"($finalOwner)"}"
                    } else {
                        finalOwner
                    }
            }

            if (FileItemInfoHelper.isFolder(item.path)) {
                setItemsCountTextView(item.path)
            }
        }

        fun setItemsCountTextView(path: String) {
            ViewUtils.show(binding.itemsCount)
            // A recycled holder may still be collecting for the folder it showed before;
            // cancelling stops that collector from overwriting the count for the new path.
            itemsCountJob?.cancel()
            itemsCountJob = lifecycleScope.launch {
                fsProvider.getFilteredLiveData(path, FileType.allTypes()).asFlow()
                    .collect { resource ->
                        when (resource.status) {
                            // Loading results also update the count, so the number can change
                            // while the listing fills in; with 3 items the text is items_count
                            // formatted with "3".
                            Status.SUCCESS, Status.LOADING -> {
                                binding.itemsCount.text = context.getString(
                                    RString.items_count, "${resource.items.size}"
                                )
                            }
                            // On error the count is replaced by the error title rather than left
                            // at an old value.
                            Status.ERROR -> {
                                binding.itemsCount.text =
                                    context.getString(RString.unknown_error_title)
                            }
                        }
                    }
            }
        }
    }
}
