/*
 * Binds one entry of a reused-password group. It shows the file item's name and path and forwards
 * row clicks to the supplied listener with the bound position. It starts an icon load through the
 * injected FileImageService. The view keeps the load's subscription, so the next bind can drop it
 * before starting its own.
 */
package com.evvitia.roboform.tools.securecenter.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.view.SubscriptionImageView
import javax.inject.Inject

class SecurityCenterReusedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var mImageService: FileImageService

    init {
        // Injection runs in the constructor, so mImageService is set before any bind reaches
        // loadIcon.
        ComponentHolder.getContextComponents(null).inject(this)
    }

    fun bind(reusedItem: ReusedItem, itemClickListener: RecyclerItemClickListener<ReusedItem>, position: Int) {
        // The lambda captures this bind's item and position; a later bind replaces the listener,
        // so clicks always report the latest bound item.
        itemView.setOnClickListener({ itemClickListener.onItemClick(reusedItem, position) })

        val name = itemView.findViewById<TextView>(R.id.name)
        name.text = reusedItem.passwordAuditItem.fileItem.name
        val path = itemView.findViewById<TextView>(R.id.path)
        path.text = reusedItem.passwordAuditItem.fileItem.Path

        val fileItem = reusedItem.passwordAuditItem.fileItem
        val icon = itemView.findViewById<SubscriptionImageView>(R.id.icon)
        loadIcon(fileItem, icon)
    }


    private fun loadIcon(item: FileItem, view: SubscriptionImageView) {
        // The view's previous subscription is cleared before a new request starts, so a recycled
        // view stops tracking the request of the item it showed before.
        view.clearSubscription()
        val imageRequest = mImageService.createRequest(item)

        // The request goes through setup and then prepare before load, which returns the
        // subscription stored on the view.
        imageRequest.setup()
        imageRequest.prepare()
        val subscription = imageRequest.load(view)
        view.setSubscription(subscription)
    }

}
