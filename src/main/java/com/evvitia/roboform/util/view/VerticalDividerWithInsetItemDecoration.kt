/*
 * Draws the theme's list divider, inset by the given margins, along the bottom of each
 * RecyclerView item except the last adapter item. getItemOffsets reserves the divider's intrinsic
 * height below every item, and onDraw paints the divider into that space across the list's width.
 */
package com.evvitia.roboform.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerWithInsetItemDecoration(context: Context,
                                             left: Int = 0, top: Int = 0,
                                             right: Int = 0, bottom: Int = 0) : RecyclerView.ItemDecoration() {
    private val tempRect = Rect()
    /**
     * Reads android:listDivider from the context's theme and recycles the attribute array as soon
     * as the drawable is wrapped.
     */
    private val divider: InsetDrawable = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            .let { a -> InsetDrawable(a.getDrawable(0), left, top, right, bottom).also { a.recycle() } }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding the dividers span only the padded content width and are clipped to
        // it; otherwise they span the full view width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        // The last adapter item gets no divider, so a list with one item draws none.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) {
                continue
            }
            parent.getDecoratedBoundsWithMargins(child, tempRect)
            // Adding translationY keeps the divider with the item while it animates; with a
            // decorated bottom of 300 and a divider height of 2, the divider occupies 298 to 300.
            val bottom = tempRect.bottom + Math.round(child.translationY)
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }
}
