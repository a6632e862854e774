package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Span sizes of the start page grid: the feature list row (view type 2 of StartPageAdapter) takes
 * the whole row, every other item one cell.
 */
class GridSpanSizeLookup(
    private val adapter: RecyclerView.Adapter<*>,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (adapter.getItemViewType(position) == 2) layoutManager.spanCount else 1
    }
}
