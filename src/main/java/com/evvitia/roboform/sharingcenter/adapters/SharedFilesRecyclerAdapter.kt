/*
 * Lists shared file items in a RecyclerView and lets the list be narrowed by a name filter. The
 * adapter keeps the full list set through setItems and passes either it or a filtered copy to the
 * base adapter through setData. Each row holder gets its image and file system services by
 * injection, then fills in a name, an icon, a sharing text and, for folders, a child count. The
 * icon and the count load asynchronously, so a holder drops its previous subscriptions before
 * binding a new item.
 */
package com.evvitia.roboform.sharingcenter.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.sharingcenter.FileItemWithSharedInfo
import com.evvitia.roboform.util.rx.RxUtils
import com.evvitia.roboform.util.view.SubscriptionImageView

import javax.inject.Inject

import rx.Subscriber
import rx.Subscription
import rx.functions.Action1

class SharedFilesRecyclerAdapter(context: Context, itemClickListener: RecyclerItemClickListener<FileItemWithSharedInfo>) : BaseRecyclerAdapter<FileItemWithSharedInfo>(context, itemClickListener) {
    //use as data backup to filter
    private var items: List<FileItemWithSharedInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FileItemWithSharedInfo> {
        return inflateViewHolder(parent, viewType)
    }

    /**
     * Inflates the row layout against parent without attaching it; the holder gets the adapter's
     * context for injection and string lookups.
     */
    fun inflateViewHolder(parent: ViewGroup, viewType: Int): SharedFilesViewHolder {
        return SharedFilesViewHolder(mContext, LayoutInflater.from(parent.context).inflate(2131427681, parent, false))
    }

    fun setItems(items: List<FileItemWithSharedInfo>) {
        this.items = items
    }

    /**
     * Matches by case-insensitive substring of the file name, lower-cased in the default locale;
     * for example "Rep" keeps "report.txt". An empty text restores the whole list, and nothing
     * happens until setItems has been called.
     */
    fun filterItems(text: String) {
        val current = this.items ?: return
        val list = if (text.isEmpty()) {
            current
        } else {
            current.filter { it.item.fileName.toLowerCase().contains(text.toLowerCase()) }
        }
        // Only the base adapter's displayed data is replaced; items stays untouched, so a later,
        // shorter filter still searches the full list.
        setData(list)
        notifyDataSetChanged()
    }

    class SharedFilesViewHolder(context: Context, view: View) : BaseViewHolder<FileItemWithSharedInfo>(context, view) {
        @Inject
        lateinit var imageService: FileImageService

        @Inject
        lateinit var fsProvider: FileSystemProvider

        @BindView(R.id.icon)
        lateinit var icon: SubscriptionImageView

        @BindView(R.id.name_text_view)
        lateinit var nameTextView: TextView

        @BindView(R.id.shared_info)
        lateinit var sharedInfoTextView: TextView

        @BindView(R.id.items_count)
        lateinit var itemsCountTextView: TextView

        private var itemsCountSubscription: Subscription? = null

        /**
         * Injection runs before view binding, so the services are ready before any bind call.
         */
        init {
            ComponentHolder.getComponent(context).inject(this)
            ButterKnife.bind(this, view)
        }

        override fun bind(bindedItem: FileItemWithSharedInfo, listener: RecyclerItemClickListener<FileItemWithSharedInfo>?, position: Int) {
            super.bind(bindedItem, listener, position)
            nameTextView.text = bindedItem.item.fileName
            loadIcon(bindedItem.item, icon)

            // Only folders get an items count; file rows hide itemsCountTextView.
            itemsCountSubscription?.unsubscribe()
            // Holders are recycled, which is why the previous count subscription is dropped above:
            // a late result for an earlier folder would otherwise overwrite this row's count.
            if (bindedItem.item.isFolder) {
                bindSharedFolderInfo(bindedItem.keeper)
                bindItemsCount(bindedItem.item)
            } else {
                bindSharedFileInfo(bindedItem.keeper)
                itemsCountTextView.visibility = View.GONE
            }
        }

        /**
         * Cancels the view's earlier image load, subscribes to a cached, defaulted, scaled image
         * request, and hands the new subscription to the view so the next bind can cancel it.
         */
        private fun loadIcon(item: FileItem, icon: SubscriptionImageView) {
            icon.unsubscribe()
            val imageRequest = imageService.getImageRequest(item)
            val subscription = imageRequest.withCache()
                    .withDefaults()
                    .withScale()
                    .toObservable()
                    .subscribe(Action1<FileImage> { fileImage -> icon.setImageDrawable(fileImage.drawable) })
            icon.setSubscription(subscription)
        }

        /**
         * A null keeper shows the not-shared message. When the owner name equals the
         * one-who-shares string, the text lists granted recipients' emails comma-separated, or
         * "you" when there are none; otherwise it shows the keeper's owner info. If every grant
         * belongs to the current user, the text is empty.
         */
        private fun bindSharedFileInfo(keeper: SharedInfoKeeper?) {
            if(keeper == null) {
                sharedInfoTextView.text = context.getString(R.string.msg_not_shared)
                return
            }
            //also check shared by me info
            val ownerName = keeper.getFileOwnerName(context)

            val owner: String?
            if (ownerName == context.getString(R.string.shared_experience_item_one_who_share)) {
                if (keeper.grantedFileInfoList.isEmpty()) {
                    owner = context.getString(R.string.msg_you)
                } else {
                    //Exclude current user from sharing info
                    owner = keeper.grantedFileInfoList.filter { it.recipientEmail != Preferences.getUserEmail(context) }.joinToString { it.recipientEmail }
                }
            } else {
                owner = keeper.fileOwnerInfo
            }
            sharedInfoTextView.text = owner
        }

        /**
         * Same rules as bindSharedFileInfo, but uses the folder owner name and the shared accounts
         * list, and drops the current user through isUserOwn.
         */
        private fun bindSharedFolderInfo(keeper: SharedInfoKeeper?) {
            if(keeper == null) {
                sharedInfoTextView.text = context.getString(R.string.msg_not_shared)
                return
            }

            val ownerName = keeper.getFolderOwnerName(context)

            var owner: String?
            if (ownerName == context.getString(R.string.shared_experience_item_one_who_share)) {
                if (keeper.sharedAccountsList.isEmpty()) {
                    owner = context.getString(R.string.msg_you)
                } else {
                    owner = keeper.sharedAccountsList.filter { !it.isUserOwn(context) }.joinToString { it.recipientEmail }
                }
            } else {
                owner = keeper.folderOwnerInfo
            }
            sharedInfoTextView.text = owner
        }

        /**
         * Shows the count view and loads the folder's children on the schedulers RxUtils applies;
         * the subscription is kept so the next bind can cancel it.
         */
        private fun bindItemsCount(item: FileItem) {
            itemsCountTextView.visibility = View.VISIBLE
            itemsCountSubscription = RxUtils.applySchedulers(fsProvider.getChildren(item.Path))
                    .subscribe(object : Subscriber<List<FileItem>>() {
                        override fun onCompleted() {

                        }

                        // A failed load shows an error tip instead of leaving the previous row's
                        // count text.
                        override fun onError(e: Throwable) {
                            itemsCountTextView.text = context.getString(R.string.error_sharing_tip)
                        }

                        // The count is the size of the emitted list, e.g. three children format
                        // folder_sharing_tip with "3".
                        override fun onNext(fileItems: List<FileItem>) {
                            itemsCountTextView.text = context.getString(R.string.folder_sharing_tip, fileItems.size.toString())
                        }
                    })
        }
    }
}
