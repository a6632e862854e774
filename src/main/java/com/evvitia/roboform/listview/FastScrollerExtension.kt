/*
 * Decides whether a RecyclerView list needs a fast scroller by comparing the adapter's item count
 * with the span of laid-out items.
 */
package com.evvitia.roboform.listview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvitia.lib_util.Tracer

fun shouldShowFastScroller(recyclerView: RecyclerView): Boolean {
    // The cast throws unless the list uses a LinearLayoutManager.
    val lm = recyclerView.layoutManager as LinearLayoutManager
    return recyclerView.adapter?.let { adapter ->
        if (adapter.itemCount == 0) {
            return false
        }
        val firstPosition = lm.findFirstVisibleItemPosition()
        Tracer.logDebug("visibility_trace", "check first $firstPosition")
        if (firstPosition == RecyclerView.NO_POSITION) {
            return false
        }
        // Adds 2 to the visible span: with items 0 to 9 on screen this gives 11, so the scroller
        // shows only at 12 or more items.
        val visibleItemCount = lm.findLastVisibleItemPosition() - firstPosition + 2
        Tracer.logDebug("visibility_trace", "set visibility $visibleItemCount ${adapter.itemCount} ${adapter.itemCount > visibleItemCount}")
        adapter.itemCount > visibleItemCount
    } ?: false
}
