/*
 * Shows EmergencyItem rows in a RecyclerView, each inflated from the shared emergency item layout
 * and bound by EmergencyContactViewHolder with the click listener and its position; setItems
 * replaces the list, which starts empty.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder.EmergencyContactViewHolder

class EmergencyContactsAdapter(private val itemClickListener: RecyclerItemClickListener<EmergencyItem>) :
    RecyclerView.Adapter<EmergencyContactViewHolder>() {

    private var items: List<EmergencyItem> = emptyList()

    override fun onBindViewHolder(holder: EmergencyContactViewHolder, position: Int) {
        // Position must fall within the list last passed to setItems.
        holder.bind(items[position], itemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmergencyContactViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.v_emergency_item, parent, false)
        return EmergencyContactViewHolder(v)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<EmergencyItem>) {
        this.items = items
        // Rebinds every visible row, since no per-item change is reported.
        notifyDataSetChanged()
    }

}
