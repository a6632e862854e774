package com.evvitia.roboform.tools.tools.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.roboform.tools.tools.adapter.ToolsAdapter

class ToolItemViewHolder(itemView: View, private val clickListener: ToolsAdapter.ItemClickListener)
    : RecyclerView.ViewHolder(itemView), View.OnClickListener{

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        clickListener.onItemClick(view, adapterPosition)
    }


}
