/*
 * Adapter for the browser's empty view: row 0 hosts the recent-files strip, whose item view is
 * itself a RecyclerView fed by the recents adapter, and later rows show history entries. Row type
 * is chosen purely by position, so items must hold a HistoryGroupItem first and HistoryCommonItem
 * entries after it.
 */
package com.evvitia.roboform.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.listableitems.HistoryCommonItem
import com.evvitia.roboform.listableitems.HistoryGroupItem
import com.evvitia.roboform.listview.ListableItem
import com.evvitia.roboform.main.adapter.item.FileNavigatorItem

class BrowserEmptyViewAdapter(
    private val recentFileItemsAdapter: BrowserEmptyViewRecents,
    private val historyItemClickListener: RecyclerItemClickListener<ListableItem>
) : RecyclerView.Adapter<ViewHolder>() {

    private val items = mutableListOf<ListableItem>()

    /**
     * One extra row for the recents strip, so with no history items the list still shows that
     * strip alone.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> object : ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.v_browser_empty_view_recent, parent, false)
            ) {}
            1 -> HistoryGroupItem.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.browser_empty_view_history_group_item, parent, false))
            2 -> HistoryCommonItem.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.browser_empty_view_history_common_item, parent, false))
            else -> throw IllegalStateException()
        }
    }

    fun setItems(items: List<ListableItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setRecents(items: List<FileNavigatorItem>) {
        // The recents adapter applies its own diff, and the outer notify then rebinds row 0 as
        // well.
        recentFileItemsAdapter.updateItems(items)
        notifyDataSetChanged()
    }

    /**
     * History rows read items[position - 1] because row 0 belongs to the recents strip; position 1
     * is bound with no listener, while later rows get historyItemClickListener.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (position) {
            0 -> (holder.itemView as RecyclerView).adapter = recentFileItemsAdapter
            1 -> (holder as HistoryGroupItem.ViewHolder).bind(items[position - 1] as HistoryGroupItem, null, position)
            else -> (holder as HistoryCommonItem.ViewHolder).bind(items[position - 1] as HistoryCommonItem, historyItemClickListener, null, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    companion object

}
