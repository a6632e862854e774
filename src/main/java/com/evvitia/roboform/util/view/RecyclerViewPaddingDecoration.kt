/*
 * Gives every item in a RecyclerView the same fixed offsets on all four sides, in pixels as
 * RecyclerView applies them.
 */
package com.evvitia.roboform.util.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewPaddingDecoration(private val left: Int, private val top: Int,
                                    private val right: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Offsets of neighbours add up: a bottom of 8 on one row and a top of 8 on the next leave
        // 16 between them.
        outRect.left = left
        outRect.top = top
        outRect.right = right
        outRect.bottom = bottom
    }
}
