/*
 * Shows one identity instance as a card: its label and formatted value as text, plus a background,
 * an icon and a cropped logo, all chosen from the item's groupType through IdentityHelper. Tapping
 * the row passes the bound item to the callback given to the constructor.
 */
package com.evvitia.roboform.filefragments.identity.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem
import com.evvitia.roboform.rffs.identity.IdentityHelper

class IdentityInstanceItemViewHolder(view: View, private val callback: (IdentityInstanceItem) -> Unit)
    : BaseViewHolder<IdentityInstanceItem>(view) {

    override fun bindItemClick(item: IdentityInstanceItem, listener: RecyclerItemClickListener<IdentityInstanceItem>?, position: Int) {
        super.bindItemClick(item, listener, position)

        with(item) {
            val groupType = groupType
            itemView.findViewById<TextView>(R.id.titleTextView)!!.text = label
            itemView.findViewById<TextView>(R.id.summaryTextView)!!.text = formattedValue

            itemView.findViewById<ConstraintLayout>(R.id.contentLayout)!!.background = IdentityHelper.createGroupDrawable(context, groupType)
            VectorDrawableCompatHelper.setVectorDrawable(itemView.findViewById<ImageView>(R.id.iconImageView), IdentityHelper.getLogoRes(groupType))
            VectorDrawableCompatHelper.setVectorDrawable(itemView.findViewById<ImageView>(R.id.logoImageView), IdentityHelper.getCroppedLogoRes(groupType))
        }

        // Set on every bind after the base binding. This replaces any earlier click listener on
        // itemView, so a tap always reports the item currently bound, not one from a recycled
        // bind.
        itemView.setOnClickListener {
            callback(item)
        }
    }
}
