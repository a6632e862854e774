/*
 * Fills one emergency contact row with the contact's email and a status line, and forwards row
 * taps with the item and position to the listener. The status text comes from the contact's
 * invitation status first. Only when that is neither invited nor rejected does it come from the
 * access status, where a pending request also shows the remaining time.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.emergencydata.data.EmergencyAccessStatus
import com.evvitia.roboform.emergencydata.data.EmergencyStatus
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem

class EmergencyContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(bindItem: EmergencyItem, itemClickListener: RecyclerItemClickListener<EmergencyItem>, position: Int) {
        // The listener is replaced on each bind, so a recycled row reports the item and position
        // from its latest bind.
        itemView.setOnClickListener { itemClickListener.onItemClick(bindItem, position) }
        val data = bindItem.dataItem
        itemView.findViewById<TextView>(R.id.nameText).text = data.email
        val state = itemView.findViewById<TextView>(R.id.stateText)
        // The invitation state takes precedence over the access state
        state.text = when (data.getStatus()) {
            EmergencyStatus.INVITED -> itemView.context.getString(R.string.invited)
            EmergencyStatus.REJECTED -> itemView.context.getString(R.string.emergency_status_rejected)
            else -> {
                // Reached only when the contact is neither invited nor rejected. Any access status
                // other than ACCEPTED (no access yet) or REQUESTED is shown as granted.
                when (data.getAccessStatus()) {
                    EmergencyAccessStatus.ACCEPTED -> itemView.context.getString(R.string.no_access)
                    // The remaining time is formatted with the row's context and put into the
                    // request message string.
                    EmergencyAccessStatus.REQUESTED -> itemView.context.getString(R.string.emergency_request_time_message, data.getRemainingTimeText(itemView.context))
                    else -> itemView.context.getString(R.string.access_granted)
                }
            }
        }
    }
}
