/*
 * Turns left or right swipes on list rows into delete requests, passing the swiped row's adapter
 * position to a SwipeListener inside a coroutine on App.appScope.
 */
package com.evvitia.roboform.features.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.App
import kotlinx.coroutines.launch

class FeatureSwipeToDeleteCallback(private val listener: SwipeListener) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Drag flags are 0, so rows are never dragged and no move is accepted.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        App.appScope.launch {
            listener.removeItem(viewHolder.bindingAdapterPosition)
        }
    }

    interface SwipeListener {
        suspend fun removeItem(position: Int)
    }

}
