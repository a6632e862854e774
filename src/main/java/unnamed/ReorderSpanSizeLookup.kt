package unnamed

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Each home icon takes one cell; a position outside the adapter's items takes the whole row.
 */
class ReorderSpanSizeLookup(
    private val adapter: RoboFormListAdapter,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (position in 0 until adapter.items.size) 1 else layoutManager.spanCount
}
