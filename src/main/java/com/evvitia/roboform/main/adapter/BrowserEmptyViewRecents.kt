/*
 * Adapter for the grid of recent files inside the empty view: it keeps its own list of
 * FileNavigatorItem entries, binds each entry's FileItem into a GridViewHolder, and applies list
 * changes through a DiffUtil result.
 */
package com.evvitia.roboform.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.adapter.diffutil.FileNavigatorDiffUtil
import com.evvitia.roboform.main.adapter.item.FileNavigatorItem

class BrowserEmptyViewRecents(
    private val itemClickListener: RecyclerItemClickListener<FileItem>
) : RecyclerView.Adapter<GridViewHolder>() {
    private val items = ArrayList<FileNavigatorItem>()

    fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        // fileItem must be non-null here or the !! throws; clicks are forwarded with the position
        // captured at bind time, not the clickPosition passed in.
        holder.bind(getItem(position).fileItem!!, object : RecyclerItemClickListener<Any> {
            override fun onItemClick(item: Any, clickPosition: Int) {
                itemClickListener.onItemClick(item as FileItem, position)
            }
        }, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        return GridViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.v_start_page_grid_item, parent, false)
        )
    }

    override fun getItemCount() = items.size

    fun updateItems(items: List<FileNavigatorItem>) {
        // The diff is computed against the old contents before they are replaced, and dispatched
        // only afterwards, so the adapter already reports the new items when notified.
        val diff = FileNavigatorDiffUtil(this.items, items)
        val result = DiffUtil.calculateDiff(diff)
        this.items.clear()
        this.items.addAll(items)
        result.dispatchUpdatesTo(this)
    }

}
