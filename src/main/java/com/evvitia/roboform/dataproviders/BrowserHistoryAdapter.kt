/*
 * Shows a mixed list of HistoryCommonItem and HistoryGroupItem rows in a RecyclerView and picks
 * the layout by each item's exact class. Clicks and long clicks on common rows are handed to two
 * EventLiveData objects. Observers read them through clickEvents and getLongClickEvents.
 */
package com.evvitia.roboform.dataproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import databinding.HistoryCommonItemBinding
import listableitems.HistoryCommonItem
import listableitems.HistoryGroupItem
import livedata.EventLiveData
import viewholder.BaseFormViewHolder

class BrowserHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only assigning a new list redraws the rows; changing the current list in place notifies
     * nothing.
     */
    var items = mutableListOf<Any>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val clickHandler = EventLiveData<HistoryCommonItem>()
    val clickEvents: LiveData<HistoryCommonItem> = clickHandler
    private val longClickHandler = EventLiveData<View>()
    fun getLongClickEvents(): LiveData<View> = longClickHandler

    /**
     * The match is on exact class, so any other object, including a subclass of HistoryCommonItem,
     * gets type 1 and is later cast to HistoryGroupItem.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].javaClass == HistoryCommonItem::class.java) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFormViewHolder {
        RfLogger.log("holder_trace", "onCreateViewHolder $viewType")
        // Type 0 gets a data-bound history_common_item layout, and every other type gets a plainly
        // inflated history_group_item view.
        return if (viewType == 0) {
            HistoryCommonItem.ViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.history_common_item,
                    parent,
                    false
                ) as HistoryCommonItemBinding
            )
        } else {
            HistoryGroupItem.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.history_group_item, parent, false)
            )
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click lambda forwards only the item, and the long-click lambda forwards the view and
        // returns true. Group rows receive null instead of a handler, so they raise no events
        // through this adapter.
        when (holder) {
            is HistoryCommonItem.ViewHolder -> holder.bind(items[position] as HistoryCommonItem, { item, _ -> clickHandler.o(item) }, { view ->
                longClickHandler.o(view)
                true
            }, position)
            is HistoryGroupItem.ViewHolder -> holder.bind(items[position] as HistoryGroupItem, null, position)
        }
    }
}
