/*
 * Binds one suggested contact row, showing its email as the title and its selected flag in the
 * checkbox, and reports row taps with the item and position to the listener.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import unnamed.EmergencySuggestedContactItem

class EmergencyCompanyContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(bindItem: EmergencySuggestedContactItem, itemClickListener: RecyclerItemClickListener<EmergencySuggestedContactItem>, position: Int) {
        itemView.setOnClickListener { itemClickListener.onItemClick(bindItem, position) }
        itemView.findViewById<TextView>(R.id.title).text = bindItem.email
        // Set on every bind so a recycled row never keeps an earlier item's check.
        itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = bindItem.selected
    }
}
