/*
 * Binds a weak-password row: the file's display name, the text and icon for its strength level,
 * and a file icon from the injected FileImageService. The strength level supplies both resource
 * ids, textResId for the label and iconResId for the vector drawable. The context passed in by the
 * adapter is used to resolve that text. A click on the row sends the WeakItem and its position to
 * the shared listener.
 */
package com.evvitia.roboform.tools.securecenter.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.passwordaudit.recycleritem.WeakItem
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.view.SubscriptionImageView
import javax.inject.Inject

class SecurityCenterItemViewHolder(private val context: Context,
                                   itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Injected in init, so it is ready before the first bind.
     */
    @Inject
    lateinit var mImageService: FileImageService

    init {
        ComponentHolder.getContextComponents(null).inject(this)
    }

    fun bind(weakItem: WeakItem,
             itemClickListener: RecyclerItemClickListener<WeakItem>,
             position: Int) {

        // Replaced on every bind so a recycled row reports its current item, not the one it showed
        // before.
        itemView.setOnClickListener { itemClickListener.onItemClick(weakItem, position) }

        val auditItem = weakItem.item
        val strengthLevel = auditItem.strengthLevel
        itemView.findViewById<TextView>(R.id.name).text = auditItem.fileItem.displayName
        itemView.findViewById<TextView>(R.id.strengthLevelText).text = context.resources.getString(strengthLevel.textResId)
        // The icon goes through VectorDrawableCompatHelper, while the label text is resolved from
        // the constructor context.
        VectorDrawableCompatHelper.setVectorDrawable(itemView.findViewById<ImageView>(R.id.strengthLevelIcon), auditItem.strengthLevel.iconResId)

        loadIcon(auditItem.fileItem, itemView.findViewById(R.id.icon))
    }

    /**
     * Clears the previous subscription before starting a new one, so a recycled view stops
     * receiving the old file's icon.
     */
    private fun loadIcon(item: FileItem, view: SubscriptionImageView) {
        // Drop the previous image subscription before the view is reused
        view.clearSubscription()
        val request = mImageService.createRequest(item)
        request.prepare()
        request.configure()

        // Storing the subscription lets the next bind's clearSubscription cancel it.
        view.setSubscription(request.subscribe(view))
    }
}
