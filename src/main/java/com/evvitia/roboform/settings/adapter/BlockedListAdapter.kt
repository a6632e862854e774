package com.evvitia.roboform.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import unnamed.BlockedItem
import unnamed.LayoutIds
import unnamed.StringResourceIds2

/**
 * Rows of one section of the blocked-list screen. Entries from the administrator's policy lists
 * are read-only: a click only says so. The user's own entries (policy NONE) show an edit button
 * and hand a click to the listener.
 */
class BlockedListAdapter(
    private val context: Context,
    private val listener: ((BlockedItem) -> Unit)?
) : RecyclerView.Adapter<BlockedListAdapter.BlockedItemViewHolder>() {

    enum class BlockedPolicy {
        NONE,
        WHITE_LIST_URL,
        BLACK_LIST_URL,
        NO_AUTO_SAVE_ON_URL,
        BLACK_LIST_APP
    }

    private val items = ArrayList<BlockedItem>()

    fun setItems(list: List<BlockedItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedItemViewHolder =
        BlockedItemViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.v_blocked_item, parent, false)
        )

    override fun onBindViewHolder(holder: BlockedItemViewHolder, position: Int) {
        val item = items[position]
        val disabledByPolicy = item.policy != BlockedPolicy.NONE
        // A lone row gets the standalone background; with two or more rows the first is top, the
        // last bottom and the rest center. Policy rows use the policy set.
        val background = when {
            items.size < 2 ->
                if (disabledByPolicy) R.drawable.bg_edit_identity_list_yellow else R.drawable.bg_edit_identity_list
            position == 0 -> if (disabledByPolicy) R.drawable.bg_layout_top_policy else R.drawable.bg_layout_top
            position == items.size - 1 ->
                if (disabledByPolicy) R.drawable.bg_layout_bottom_policy else R.drawable.bg_layout_bottom
            else -> if (disabledByPolicy) R.drawable.bg_layout_center_policy else R.drawable.bg_layout_center
        }
        holder.itemView.setBackgroundResource(background)
        holder.urlText.text = item.url
        holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_login_32px))
        holder.editButton.visibility = if (disabledByPolicy) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            if (disabledByPolicy) {
                Toast.makeText(context, context.getString(StringResourceIds2.disabled_by_policy), Toast.LENGTH_SHORT).show()
            } else {
                listener?.invoke(item)
            }
        }
    }

    class BlockedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val urlText: TextView = view.findViewById(R.id.urlText)
        val editButton: ImageButton = view.findViewById(R.id.btn_edit)
    }
}
