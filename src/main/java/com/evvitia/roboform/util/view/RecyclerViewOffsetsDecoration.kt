/*
 * Wraps a lambda as a RecyclerView item decoration so callers can set per-item offsets inline; the
 * superclass first zeroes outRect, then the lambda adjusts it.
 */
package com.evvitia.roboform.util.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewOffsetsDecoration(private val decorator: (Rect, View, RecyclerView, RecyclerView.State) -> Unit) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        decorator(outRect, view, parent, state)
    }
}
