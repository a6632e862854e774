/*
 * Backs a dropdown of web suggestions: a BaseAdapter renders SearchItem rows, and a Filter never
 * narrows the list, only republishing the current items when the query is non-null. Active items
 * show their suggestion text with a fill button, others show a file's title and URL. Row taps go
 * to the click callback supplied by the caller.
 */
package com.evvitia.roboform.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

import com.evvitia.roboform.R
import com.evvitia.roboform.listableitems.SearchItem

import kotlinx.android.synthetic.main.v_web_suggestions_list_item.view.*

class WebSuggestionAdapter(
    private val onItemClick: (SearchItem) -> Unit,
    private val onCopyTitleClick: (String) -> Unit
) : BaseAdapter(), Filterable {

    private var items: List<SearchItem> = ArrayList()

    override fun getCount(): Int = items.size

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {

                val suggestionResults = FilterResults()

                // A null query leaves the results empty with count 0, which makes publishResults
                // invalidate the list instead of refreshing it.
                charSequence?.let {
                    suggestionResults.values = items
                    suggestionResults.count = items.size
                }

                return suggestionResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {

                if (filterResults != null && filterResults.count > 0) {
                    items = filterResults.values as ArrayList<SearchItem>
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }

            }
        }
    }

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // Reuses convertView when given; listeners are set again on every call, so a recycled row
        // reports its current position.
        val v = convertView ?: LayoutInflater.from(parent?.context).inflate(R.layout.v_web_suggestions_list_item, parent, false)

        if (items[position].isActive()) {
            v.suggestionTitle.text = items[position].suggestion
            v.suggestionUrl.visibility = View.GONE
            v.suggestionFill.visibility = View.VISIBLE
            // The fill button hands the suggestion text to onCopyTitleClick rather than opening
            // the item.
            v.suggestionFill.setOnClickListener {
                onCopyTitleClick(items[position].suggestion)
            }
        } else {
            v.suggestionTitle.text = items[position].fileItem.title
            v.suggestionUrl.text = items[position].fileItem.GotoUrl
            v.suggestionUrl.visibility = View.VISIBLE
            v.suggestionFill.visibility = View.GONE
        }

        v.setOnClickListener {
            onItemClick(items[position])
        }

        return v
    }

    override fun isEmpty() = items.isEmpty()

    fun updateItems(items: List<SearchItem>) {
        // Copies the incoming list, so later changes to the caller's list do not affect the
        // adapter.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

}
