/*
 * RecyclerView adapter that lists suggested emergency contacts. setItems replaces the whole list
 * and redraws every row. Each row is bound with its item, its position and the shared click
 * listener. An item's selected flag sets the row's view type and decides whether
 * getSelectedContacts returns it.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import unnamed.EmergencySuggestedContactItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder.EmergencyCompanyContactViewHolder

class EmergencyCompanyContactsAdapter(
    private val itemClickListener: RecyclerItemClickListener<EmergencySuggestedContactItem>
) :
    RecyclerView.Adapter<EmergencyCompanyContactViewHolder>() {

    private var items: List<EmergencySuggestedContactItem> = listOf()

    override fun onBindViewHolder(holder: EmergencyCompanyContactViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener, position)
    }

    /**
     * Returns 1 for a selected item and 0 otherwise, so a null flag counts as unselected. Both
     * types inflate the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].selected == true) {
            1
        } else {
            0
        }
    }

    /**
     * Keeps only items whose flag is exactly true, in list order. An empty list gives an empty
     * result.
     */
    fun getSelectedContacts(): List<EmergencySuggestedContactItem> {
        return items.mapNotNull {
            if (it.selected == true) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Stores the given list as it is and refreshes every row, since no per-item change is
     * computed.
     */
    fun setItems(items: List<EmergencySuggestedContactItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EmergencyCompanyContactViewHolder {
        return EmergencyCompanyContactViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.v_emergency_company_contact, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
