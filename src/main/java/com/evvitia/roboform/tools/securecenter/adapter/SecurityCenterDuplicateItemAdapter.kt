/*
 * Shows a list of CompleteDuplicateItem entries in which entries flagged isHeader get a header row
 * and the rest get a checkable item row. getItemViewType turns each entry's isHeader flag into one
 * of two view types. onCreateViewHolder inflates the matching layout for that type, and
 * onBindViewHolder picks the binding by the holder's class, passing the entry, the shared click
 * listener and the position. Selection is read from each entry's isSelected flag, so the adapter
 * keeps no selection state of its own.
 */
package com.evvitia.roboform.tools.securecenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterDuplicateHeaderViewHolder
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterDuplicateItemViewHolder

class SecurityCenterDuplicateItemAdapter(private val itemClickListener: RecyclerItemClickListener<CompleteDuplicateItem>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems swaps this for the caller's list itself, so the adapter and the caller share one
     * list object.
     */
    private var items: List<CompleteDuplicateItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                VIEW_TYPE_ITEM -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.v_security_center_duplicate_item, parent, false)
                    SecurityCenterDuplicateItemViewHolder(view)
                }
                VIEW_TYPE_HEADER -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.v_security_center_duplicate_header, parent, false)
                    SecurityCenterDuplicateHeaderViewHolder(view)
                }
                else -> throw IllegalArgumentException()
            }

    /**
     * For example, an entry at position 0 with isHeader true gives VIEW_TYPE_HEADER (1), and
     * onCreateViewHolder then inflates the header layout.
     */
    override fun getItemViewType(position: Int): Int =
            if (items[position].isHeader) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM

    /**
     * Scans every entry, headers included, and keeps those whose isSelected is true.
     */
    fun getSelectedItems(): List<CompleteDuplicateItem> =
            items.filter { it.isSelected }

    fun setItems(items: List<CompleteDuplicateItem>) {
        this.items = items
        // Redraws every row without item animations, because no finer change is reported.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class would stay unbound, but onCreateViewHolder only ever creates
        // these two.
        when (holder) {
            is SecurityCenterDuplicateHeaderViewHolder -> {
                holder.bind(items[position], itemClickListener, position)
            }
            is SecurityCenterDuplicateItemViewHolder -> {
                holder.bind(items[position], itemClickListener, position)
            }
        }
    }

    companion object {
        /**
         * The two values must differ so that getItemViewType and onCreateViewHolder agree on the
         * layout.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
    }
}
