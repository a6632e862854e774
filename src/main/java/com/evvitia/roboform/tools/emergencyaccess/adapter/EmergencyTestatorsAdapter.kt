/*
 * Mirrors the contacts adapter for testator entries: rows use the same emergency item layout but
 * are bound by EmergencyTestatorViewHolder, which receives each item, the shared click listener
 * and the row position. The list stays empty until setItems supplies one.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder.EmergencyTestatorViewHolder

class EmergencyTestatorsAdapter(private val itemClickListener: RecyclerItemClickListener<EmergencyItem>) :
    RecyclerView.Adapter<EmergencyTestatorViewHolder>() {

    private var items: List<EmergencyItem> = emptyList()

    override fun onBindViewHolder(holder: EmergencyTestatorViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmergencyTestatorViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.v_emergency_item, parent, false)
        return EmergencyTestatorViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<EmergencyItem>) {
        this.items = items
        notifyDataSetChanged()
    }

}
