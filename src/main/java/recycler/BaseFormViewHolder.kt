package recycler

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row bound to one item of type T: bind keeps the item, its position and its click handler
 * for the subclass, which fills its views after calling super.
 */
abstract class BaseFormViewHolder<T>(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: T? = null
        private set
    var boundPosition: Int = RecyclerView.NO_POSITION
        private set
    var onItemClick: ((T, Int) -> Unit)? = null
        private set

    fun getContext(): Context = context

    open fun bind(item: T, onItemClick: ((T, Int) -> Unit)?, position: Int) {
        this.item = item
        this.onItemClick = onItemClick
        this.boundPosition = position
    }
}
