/*
 * RecyclerView extensions that choose their call by the type of the attached layout manager,
 * handling linear and grid managers.
 */
package com.evvitia.roboform.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.findFirstCompletelyVisibleItemPosition(): Int {
    // A missing or unrecognized layout manager yields RecyclerView.NO_POSITION, which callers must
    // check before indexing.
    return when (layoutManager) {
        is LinearLayoutManager -> (layoutManager as LinearLayoutManager).H()
        is GridLayoutManager -> (layoutManager as GridLayoutManager).H()
        else -> RecyclerView.NO_POSITION
    }
}

fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int) {
    // With no layout manager the ?. call does nothing; any other manager receives only the
    // position, so the offset is dropped.
    when (layoutManager) {
        is LinearLayoutManager -> (layoutManager as LinearLayoutManager).f(position, offset)
        is GridLayoutManager -> (layoutManager as GridLayoutManager).f(position, offset)
        else -> layoutManager?.h(position)
    }
}
