/*
 * Displays one row of an identity picker: the file name taken from a path, and a background that
 * switches between a theme-resolved selected drawable and bg_identity. bindIdentity does a full
 * bind for a string path, covering the base bind, name, click and selection. setSelectedState
 * serves FileItem rows and updates only the click listener and the background. Both paths end in
 * showSelected.
 */
package com.evvitia.roboform.filefragments.identity.viewholders

import android.content.Context
import com.evvitia.lib_util.AttributeResolver
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import databinding.VSelectIdentityItemBinding
import recycler.BaseFormViewHolder

class SelectIdentityViewHolder(context: Context, private val binding: VSelectIdentityItemBinding) :
    BaseFormViewHolder<String>(context, binding.root) {

    /** Shows the identity at path by name; a tap hands the path on. */
    fun bindIdentity(path: String, onItemClick: (String, Int) -> Unit, position: Int, isSelected: Boolean) {
        super.bind(path, onItemClick, position)
        binding.nameView.text = FileItemInfoHelper.getFileName(path)
        // Set after super.bind, so it replaces any click listener that the base bind put on
        // itemView.
        itemView.setOnClickListener { onItemClick(path, position) }
        showSelected(isSelected)
    }

    fun setSelectedState(fileItem: FileItem, itemClickListener: RecyclerItemClickListener<FileItem>,
                         position: Int, isSelected: Boolean) {
        // Binds the row's click first, then overrides its background.
        itemView.setOnClickListener { itemClickListener.onItemClick(fileItem, position) }
        showSelected(isSelected)
    }

    private fun showSelected(isSelected: Boolean) {
        if (isSelected) {
            // The selected drawable is resolved from the current theme attribute, while the
            // unselected one is a fixed drawable resource.
            itemView.background = VectorDrawableCompatHelper.loadVectorDrawable(itemView.context, AttributeResolver.getResourceId(getContext(), R.attr.bgSelectedIdentity))
        } else {
            itemView.background = VectorDrawableCompatHelper.loadVectorDrawable(itemView.context, R.drawable.bg_identity)
        }
    }
}
