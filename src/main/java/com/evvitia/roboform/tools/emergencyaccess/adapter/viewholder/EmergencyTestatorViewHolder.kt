/*
 * Binds one emergency-contact row, showing the email as the name and a status label. A click
 * reports the item and its position to the listener. The label comes from the invitation status
 * first and falls back to the access status; both text views are looked up by id on every bind.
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

class EmergencyTestatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The click listener is replaced on each bind, so a recycled row reports only the item and
     * position it was last bound with.
     */
    fun bind(bindItem: EmergencyItem, itemClickListener: RecyclerItemClickListener<EmergencyItem>, position: Int) {
        itemView.setOnClickListener({ view -> itemClickListener.onItemClick(bindItem, position) })
        itemView.findViewById<TextView>(R.id.nameText).text = bindItem.dataItem.email

        var statusText: String? = null
        // An invitation state takes precedence over the access state
        when (bindItem.dataItem.getStatus()) {
            EmergencyStatus.INVITED -> {
                statusText = itemView.getContext().getString(R.string.invited)
                itemView.findViewById<TextView>(R.id.stateText).text = statusText
                // Returning here skips the access-status check, so an invited contact never shows
                // granted or no-access text.
                return
            }
            else -> {}
        }

        // A null access status shows as granted; only ACCEPTED (no access yet) shows the no-access text.
        if (bindItem.dataItem.getAccessStatus() != null) {
            when (bindItem.dataItem.getAccessStatus()) {
                EmergencyAccessStatus.ACCEPTED -> statusText = itemView.getContext().getString(R.string.no_access)
                else -> statusText = itemView.getContext().getString(R.string.access_granted)
            }
        } else {
            statusText = itemView.getContext().getString(R.string.access_granted)
        }

        itemView.findViewById<TextView>(R.id.stateText).text = statusText
    }
}
