/*
 * Shows ReusedItem entries in which entries flagged isHeader get a header row and the rest get an
 * item row. The view type comes from that flag, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder picks the binding by the holder's class. The adapter owns its list and
 * copies the caller's entries into it, so later changes to the caller's list reach the rows only
 * through another setItems call.
 */
package com.evvitia.roboform.tools.securecenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterReusedHeaderViewHolder
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterReusedItemViewHolder

class SecurityCenterReusedItemAdapter(private val itemClickListener: RecyclerItemClickListener<ReusedItem>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once and refilled in place by setItems, so the reference never changes.
     */
    private val items: MutableList<ReusedItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                VIEW_TYPE_ITEM -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.v_security_center_reused_item, parent, false)
                    SecurityCenterReusedItemViewHolder(view)
                }
                VIEW_TYPE_HEADER -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.v_security_center_reused_item_header, parent, false)
                    SecurityCenterReusedHeaderViewHolder(view)
                }
                else -> throw IllegalArgumentException()
            }

    /**
     * For example, an entry with isHeader false gives VIEW_TYPE_ITEM (0) and the reused item
     * layout.
     */
    override fun getItemViewType(position: Int): Int =
            if (items[position].isHeader) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM

    fun setItems(newItems: List<ReusedItem>) {
        // Clearing first makes the new list replace the old one: five old entries and three new
        // ones leave three, not eight.
        items.clear()
        items.addAll(newItems)
        // Every row is rebound, because no finer change is reported.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only these two holder classes are ever created, so each row falls into one branch.
        when (holder) {
            is SecurityCenterReusedHeaderViewHolder -> {
                holder.bind(items[position], itemClickListener, position)
            }
            is SecurityCenterReusedItemViewHolder -> {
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
