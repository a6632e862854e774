/*
 * Lets a RecyclerView reorder items by dragging, with swiping turned off. Each drag step passes
 * the source and target adapter positions to the adapter's moveItem, and the move is always
 * reported as accepted.
 */
package com.evvitia.roboform.dataproviders.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.dataproviders.ReorderPageAdapter

class ItemTouchCallbackImpl(private val mAdapter: ReorderPageAdapter) : ItemTouchHelper.Callback() {
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        mAdapter.moveItem(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Dragging is allowed in all four directions, and swipe flags of 0 turn swiping off.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

}
