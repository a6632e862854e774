/*
 * A row that shows the instances of one identity group as a horizontal inner list. Each row owns
 * one IdentityMultiplyInstanceAdapter built with the callback, and its inner RecyclerView uses the
 * RecycledViewPool passed in, so inner item views can be reused across rows. Binding only replaces
 * the adapter's items. Attaching the row connects the adapter to the inner list, and detaching
 * disconnects it. Tablets get a plain horizontal LinearLayoutManager, while other devices get a
 * PeekingLinearLayoutManager sized by ITEM_WIDTH_RATIO.
 */
package com.evvitia.roboform.filefragments.identity.viewholders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.adapters.IdentityMultiplyInstanceAdapter
import com.evvitia.roboform.filefragments.identity.data.IdentityGroupInstancesItem
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem
import com.evvitia.roboform.util.view.PeekingLinearLayoutManager

class IdentityMultiplyInstanceViewHolder(view: View,
                                         sharedPool: RecyclerView.RecycledViewPool,
                                         callback: (IdentityInstanceItem) -> Unit)
    : BaseViewHolder<IdentityGroupInstancesItem>(view) {

    private val adapter = IdentityMultiplyInstanceAdapter(callback)

    init {
        val resources = view.resources
        val isTablet = resources.getBoolean(R.bool.is_tablet)

        val recyclerView = itemView.findViewById<BaseRecyclerView>(R.id.recyclerView)!!
        // Sharing one pool among every row that receives it lets inner item views be recycled from
        // one row to another.
        recyclerView.setRecycledViewPool(sharedPool)

        recyclerView.layoutManager = if (isTablet)
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        else
            PeekingLinearLayoutManager(recyclerView.context, ITEM_WIDTH_RATIO, RecyclerView.HORIZONTAL, false)

        // Tells the inner list that adapter updates do not change its own size, so item changes do
        // not relayout the list itself.
        recyclerView.setHasFixedSize(true)

        // Padding between items, none before the first and after the last one
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Example with 3 items: position 0 gets only right padding, position 1 gets both
                // sides, and position 2 gets only left padding. The gap between two neighbours is
                // therefore twice the dimension. A single item gets no padding.
                val position = recyclerView.getChildAdapterPosition(view)
                with(recyclerView.context) {
                    if (position != adapter.itemCount - 1) {
                        outRect.right = resources.getDimensionPixelSize(R.dimen.identity_multiply_instance_item_padding)
                    }
                    if (position != 0) {
                        outRect.left = resources.getDimensionPixelSize(R.dimen.identity_multiply_instance_item_padding)
                    }
                }
            }
        })
    }

    // The row's inner list holds its adapter while the row is attached (shown), none once detached.
    override fun onAttached() {
        super.onAttached()
        itemView.findViewById<BaseRecyclerView>(R.id.recyclerView)!!.adapter = adapter
    }

    override fun onDetached() {
        super.onDetached()
        itemView.findViewById<BaseRecyclerView>(R.id.recyclerView)!!.adapter = null
    }

    override fun bindItemClick(bindItem: IdentityGroupInstancesItem, listener: RecyclerItemClickListener<IdentityGroupInstancesItem>?,
                               position: Int) {
        super.bindItemClick(bindItem, listener, position)
        // Fills this row's own adapter with the group's items. That is the same adapter object
        // that onAttached connects to the inner list.
        adapter.setItemsAndRefresh(bindItem.items)
    }

    companion object {
        /**
         * Used only on non-tablet devices, where it is passed to PeekingLinearLayoutManager.
         */
        private const val ITEM_WIDTH_RATIO = 0.8f
    }
}
