/*
 * Lists file items for autofill, each row showing the item's icon, display name and login. Icon
 * loads run as Rx subscriptions gathered in one CompositeSubscription that the adapter owns.
 * FileImageService is injected when the adapter is constructed.
 */
package com.evvitia.roboform.autofillservice.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.services.fileimage.FileImageRequest
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.setVisible
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AutofillAllFilesAdapter(private val context: Context,
                              listener: RecyclerItemClickListener<FileItem>)
    : BaseRecyclerAdapter<FileItem>(context, listener) {

    /**
     * Holds the icon loads of all rows, and removing a subscription from it also unsubscribes that
     * subscription.
     */
    private val subscriptions = CompositeSubscription()

    @Inject
    lateinit var fileImageService: FileImageService

    init {
        // Injection runs in init so that fileImageService is set before any row is bound.
        ComponentHolder.getContextComponents(context).inject(this)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val itemView = createDefaultView(parent, R.layout.v_autofill_all_files_item)
        return AllFilesItemViewHolder(itemView)
    }

    inner class AllFilesItemViewHolder(itemView: View) : BaseViewHolder<FileItem>(itemView) {

        private var subscription: Subscription? = null

        override fun bindItem(item: FileItem, listener: RecyclerItemClickListener<FileItem>?,
                              position: Int) {
            super.bindItem(item, listener, position)
            loadIcon(item)
            bindLogInText(item)
            view.findViewById<TextView>(R.id.nameTextView).text = item.getDisplayName()
        }

        private fun bindLogInText(item: FileItem) {
            // The login comes from the item's login data, and its row is hidden when the login is
            // null or empty.
            val login = item.getLoginData(context).login
            view.findViewById<TextView>(R.id.logInTextView).text = login
            view.findViewById<TextView>(R.id.logInTextView).setVisible(!login.isNullOrEmpty())
        }

        private fun loadIcon(item: FileItem) {
            // A recycled holder may still be loading the icon for its previous item. Removing that
            // subscription cancels it, so a late result for the old item is not shown in this row.
            if (subscription != null) {
                subscriptions.remove(subscription)
            }
            val request: FileImageRequest = fileImageService.createRequest(item)
            request.profile()
            request.detectCustomIcon()
            subscription = request.into(view.findViewById<ImageView>(R.id.iconImageView))

            // The new load is tracked in the shared composite alongside the other rows' loads.
            subscription?.let { subscriptions.add(it) }
        }
    }
}
