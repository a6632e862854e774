/*
 * Displays search results, where every row is a SearchResultViewHolder bound from a SearchItem.
 * Taps are published through liveData, and long presses on rows that are not headers go to the
 * constructor callback. setItems always rebinds the whole list.
 */
package com.evvitia.roboform.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import startpage.SearchResultViewHolder
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import searchresults.SearchItem
import liveevents.EventLiveData
import databinding.VStartPageListItemBinding

class SearchResultsAdapter(private val longClickCallback: (SearchItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Replaced as a whole by setItems, never edited in place.
     */
    private var items: List<SearchItem> = arrayListOf()
    private var recyclerView: RecyclerView? = null

    private val itemActions = EventLiveData<SearchItem>()
    val liveData: LiveData<SearchItem> = itemActions

    private fun onItemLongClick(position: Int): Boolean {
        longClickCallback(getItem(position))
        return true
    }

    /**
     * An index at or past the end is logged and answered with an empty SearchItem instead of
     * throwing, so a stale position binds a blank row. Negative positions are not checked here.
     */
    fun getItem(position: Int): SearchItem {
        if (position >= itemCount) {
            RfLogger.error("SearchResultsAdapter", "SearchResultsAdapter::getItem position:$position getItemCount():${itemCount}")
            return SearchItem("", "")
        }

        return items[position]
    }

    /**
     * The given list is stored as is, not copied, and every row is rebound.
     */
    fun setItems(list: List<SearchItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The position is captured when the row is bound, so a long press reports the item that was at
     * that index at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (!item.isHeader) {
            holder.itemView.setOnLongClickListener { view ->
                onItemLongClick(position)
            }
        } else {
            // Holders are reused, so a header row must clear any listener left over from a normal
            // row it showed before.
            holder.itemView.setOnLongClickListener(null)
        }

        (holder as SearchResultViewHolder).bind(item, { searchItem: SearchItem, _: Int -> itemActions.o(searchItem) }, position)
    }

    /**
     * The viewType argument is ignored, so headers and normal rows share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val binding: VStartPageListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.v_start_page_list_item, parent, false)
        return SearchResultViewHolder(context, binding)
    }
}
