package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The login editor's suggestion list (EditLoginFileFragment, new empty login): the logins and
 * bookmarks found for the typed URL, plus the entry that creates the item by hand. Each row shows
 * the title over the URL; a tap hands the row to onItemClick.
 */
class SuggestionAdapter : RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder>() {

    var onItemClick: ((SuggestionItem) -> Unit)? = null

    private val items = ArrayList<SuggestionItem>()

    fun setItems(newItems: List<SuggestionItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        return SuggestionHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.url.text = item.url
        holder.url.visibility = if (item.url.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class SuggestionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val url: TextView = view.findViewById(android.R.id.text2)
    }
}
