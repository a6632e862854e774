/*
 * Chooses the grid span count by device orientation during each layout pass, before the standard
 * grid layout runs; the constructor starts with the portrait count.
 */
package com.evvitia.roboform.main.adapter.layoutmanager

import android.content.Context
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RFGridLayoutManager : GridLayoutManager {

    private val context: Context
    /**
     * Zero before the first layout, so the first pass always triggers a span update.
     */
    private var lastSpanCount = 0
    private var isLandscape = false
    private var needsSpanUpdate = true

    private val portraitSpanCount: Int
    private val landscapeSpanCount: Int

    constructor(context: Context, portraitSpanCount: Int, landscapeSpanCount: Int, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false) : super(context, portraitSpanCount, orientation, reverseLayout) {
        this.context = context
        this.portraitSpanCount = portraitSpanCount
        this.landscapeSpanCount = landscapeSpanCount
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // Example with portrait 2 and landscape 3 in landscape: the first pass sets 3, the second
        // sees 3 versus 2 and applies 3 again, and later passes change nothing.
        if (spanCount != lastSpanCount) {
            needsSpanUpdate = true
            lastSpanCount = spanCount
        }
        isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // pick the span count for the current orientation
        if (needsSpanUpdate) {
            // Orientation is read on every pass but applied only when this flag is set.
            needsSpanUpdate = false
            spanCount = if (isLandscape) landscapeSpanCount else portraitSpanCount
        }

        super.onLayoutChildren(recycler, state)
    }
}
