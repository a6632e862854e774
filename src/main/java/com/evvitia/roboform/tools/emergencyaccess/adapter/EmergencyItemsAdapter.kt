/*
 * RecyclerView adapter that lists emergency items, one inflated row per entry. setItems swaps the
 * whole list and triggers a full redraw. Each bind passes the row's item, its position and the
 * shared click listener to the view holder.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder.EmergencyContactViewHolder

class EmergencyItemsAdapter(
    private val itemClickListener: RecyclerItemClickListener<EmergencyItem>
) : RecyclerView.Adapter<EmergencyContactViewHolder>() {

    private var items: List<EmergencyItem> = listOf()

    override fun onBindViewHolder(holder: EmergencyContactViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener, position)
    }

    /**
     * Replaces the stored list and notifies that all rows changed. An empty list leaves the view
     * with no rows.
     */
    fun setItems(items: List<EmergencyItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EmergencyContactViewHolder {
        return EmergencyContactViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.v_emergency_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
