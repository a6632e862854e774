/*
 * Gives every RecyclerView item half the horizontal spacing on its left and right and half the
 * vertical spacing on its top and bottom, so neighbouring items end up about one full spacing
 * apart.
 */
package com.evvitia.roboform.gridpage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.Tracer

class GridDecorator(private var horizontalSpacing: Int, private var verticalSpacing: Int = horizontalSpacing) :
    RecyclerView.ItemDecoration() {

    fun setSpacing(spacing: Int) {
        horizontalSpacing = spacing
        verticalSpacing = spacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer halving drops odd remainders: a spacing of 5 gives 2 per side, so items sit 4 px
        // apart.
        outRect.left = horizontalSpacing / 2
        outRect.right = horizontalSpacing / 2
        outRect.bottom = verticalSpacing / 2
        outRect.top = verticalSpacing / 2

        Tracer.logDebug(TAG, "getItemOffsets ${parent.getChildLayoutPosition(view)}")
    }

    companion object {
        private val TAG = GridDecorator::class.java.simpleName
    }
}
