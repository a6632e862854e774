package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The ItemTouchHelper the reorder adapter starts drags through; keeps its callback and the
 * RecyclerView it is attached to.
 */
class ItemDragHelper(@JvmField val callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {
    @JvmField
    var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
