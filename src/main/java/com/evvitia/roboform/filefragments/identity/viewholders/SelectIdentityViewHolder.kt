package com.evvitia.roboform.filefragments.identity.viewholders

import android.content.Context
import android.view.View
import com.evvitia.lib_util.AttributeResolver
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem

class SelectIdentityViewHolder(context: Context, itemView: View) : ListViewHolder(context, itemView, false) {

    fun setSelectedState(fileItem: FileItem, itemClickListener: RecyclerItemClickListener<*>,
                         position: Int, isSelected: Boolean) {
        // Binds the base row first, then overrides its background.
        super.bindItemClick(fileItem, itemClickListener, position)
        // Both branches set a background, so a recycled row never keeps the state of the item it
        // showed earlier.
        if (isSelected) {
            // The selected background comes from a theme attribute; the unselected one is a fixed
            // drawable.
            itemView.background = VectorDrawableCompatHelper.loadVectorDrawable(itemView.context, AttributeResolver.resolveResourceId(context, R.attr.bgSelectedIdentity))
        } else {
            itemView.background = VectorDrawableCompatHelper.loadVectorDrawable(itemView.context, R.drawable.bg_identity)
        }
    }
}
