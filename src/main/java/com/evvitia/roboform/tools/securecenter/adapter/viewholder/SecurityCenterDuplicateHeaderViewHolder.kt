/*
 * Binds a duplicate-group header row. A click sends the header item and its position to the shared
 * listener, and the title falls back to the R.string.empty_url text when the item has no title.
 */
package com.evvitia.roboform.tools.securecenter.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem

class SecurityCenterDuplicateHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: CompleteDuplicateItem,
             itemClickListener: RecyclerItemClickListener<CompleteDuplicateItem>,
             position: Int) {
        // Set again on every bind so a recycled view reports its current item and position.
        itemView.setOnClickListener { itemClickListener.onItemClick(item, position) }
        val titleTv = itemView.findViewById<TextView>(R.id.title)
        // TextUtils.isEmpty is true for null and for a zero-length string.
        titleTv.text = if (TextUtils.isEmpty(item.title)) itemView.context.getString(R.string.empty_url) else item.title
    }
}
