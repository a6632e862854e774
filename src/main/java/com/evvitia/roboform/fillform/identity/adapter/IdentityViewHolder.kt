/*
 * Binds one identity file row: the item's name goes into the text view, and an image from the
 * injected FileImageService goes into the icon. Dependencies are injected in the constructor, so
 * fileImageService is set before bindItemClick can read it. Each bind builds a new image request
 * for the item now bound, so a recycled row is loaded again.
 */
package com.evvitia.roboform.fillform.identity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.services.fileimage.FileImageService
import javax.inject.Inject

class IdentityViewHolder(itemView: View) : BaseViewHolder<FileItem>(itemView) {
    init {
        ComponentHolder.getContextComponents(context = null).inject(this)
    }

    @Inject
    lateinit var fileImageService: FileImageService


    override fun bindItemClick(bindedItem: FileItem, itemClickListener: RecyclerItemClickListener<FileItem>, position: Int) {
        super.bindItemClick(bindedItem, itemClickListener, position)
        val nameTextView = view.findViewById<TextView>(R.id.text)
        nameTextView.text = bindedItem.name

        // The request is created for this item, then reset and shown, and only then pointed at the
        // row's icon view.
        val request = fileImageService.createRequest(bindedItem)
        request.reset()
        request.show()
        request.into(view.findViewById<ImageView>(R.id.icon))
    }
}
