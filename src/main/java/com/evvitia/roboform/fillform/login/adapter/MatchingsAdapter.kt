/*
 * Recycler adapter that shows matching items, filters them by file name and gives the fast
 * scroller a one-letter bubble for each position. replaceItems sets the shown list and also keeps
 * it as the full set. filter later narrows the shown list from that full set and never changes it.
 * Each bound row gets the item click listener and the info button listener.
 */
package com.evvitia.roboform.fillform.login.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.listview.RecyclerViewFastScroller

class MatchingsAdapter(context: Context, itemClickListener: RecyclerItemClickListener<MatchingItem>
)
    : BaseRecyclerAdapter<MatchingItem>(context, itemClickListener), RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * The full unfiltered list from the last replaceItems, which filter works from; null until
     * replaceItems is first called.
     */
    private var items2: List<MatchingItem>? = null

    private var infoButtonListener: MatchingViewHolder.InfoButtonListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        holder.bindLongClick(recyclerView)
        (holder as MatchingViewHolder).bind(getItem(position), mItemClickListener, infoButtonListener!!, position)
    }

    fun replaceItems(items: List<MatchingItem>) {
        setItemsAndRefresh(items)
        // Stored after the shown list is set, so a later filter with empty text brings back
        // exactly this list.
        this.items2 = items
    }

    fun setInfoButtonListener(listener: MatchingViewHolder.InfoButtonListener) {
        infoButtonListener = listener
    }

    override fun createItemView(parent: ViewGroup, position: Int): BaseViewHolder<*> {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.v_matching_item, parent, false)
        return MatchingViewHolder(layout)
    }

    override fun getBubbleText(pos: Int): String {
        val title = getItem(pos)?.fileItem?.fileName
        // Uses the first character of the file name, or a space when there is no item at the
        // position or it has no name.
        var firstSymb = title?.get(0) ?: ' '

        return firstSymb.toString()
    }

    fun filter(text: String) {
        // Before any replaceItems call there is nothing to filter, so the call does nothing.
        val allItems = items2 ?: return
        val resultItems = if (text.isEmpty()) {
            allItems
        } else {
            allItems.filter {
                // The match is on file name, not on title, and is a case-insensitive substring
                // test: "MAI" matches "gmail.rfp".
                it.fileName.toLowerCase().contains(text.toLowerCase())
            }
        }
        setItemsAndRefresh(resultItems)
        notifyDataSetChanged()
    }
}
