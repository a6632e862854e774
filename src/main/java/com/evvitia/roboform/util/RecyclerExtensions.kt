/*
 * Extends RecyclerView with a visible-position query and an offset scroll that branch on the
 * layout manager type, so callers need not cast it.
 */
package com.evvitia.roboform.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun androidx.recyclerview.widget.RecyclerView.findFirstCompletelyVisibleItemPosition(): Int {
    // Returns -1 for any layout manager that is not linear, and also when none is set.
    return when (val layoutManager = layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
        is GridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
        else -> -1
    }
}

fun androidx.recyclerview.widget.RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int) {
    // Other layout managers only scroll to the position and ignore the offset; with no layout
    // manager set, nothing happens.
    when (val layoutManager = layoutManager) {
        is LinearLayoutManager -> layoutManager.scrollToPositionWithOffset(position, offset)
        is GridLayoutManager -> layoutManager.scrollToPositionWithOffset(position, offset)
        is RecyclerView.LayoutManager -> layoutManager.scrollToPosition(position)
    }
}
