/*
 * Binds an identity item in a recycler list. The base class binds the item and its click listener
 * first, and then the icon view is given the default image for the identity file type, taken from
 * an injected provider.
 */
package com.evvitia.roboform.dialog.fillform.adapter.viewholder

import android.widget.ImageView

import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.listableitems.IdentityItem
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider

import javax.inject.Inject

class IdentityViewHolder protected constructor() : BaseViewHolder<IdentityItem>(null, null) {
    @Inject
    lateinit var defaultFileImageProvider: DefaultFileImageProvider

    override fun bind(bindedItem: IdentityItem, itemClickListener: RecyclerItemClickListener<IdentityItem>, position: Int) {
        super.bind(bindedItem, itemClickListener, position)

        val icon = view.findViewById<ImageView>(R.id.icon)
        // defaultFileImageProvider must be injected before bind runs, because reading an unset
        // lateinit property throws.
        icon.setImageDrawable(defaultFileImageProvider.getFileImage(FileType.IDENTITY))
    }
}
