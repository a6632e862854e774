/*
 * Shows a list of strings as dropdown rows and reports the tapped string through onContactClick.
 * Assigning items replaces the whole list and redraws every row. Each bind sets the row's text and
 * a click listener that passes that row's string on.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import databinding.VDropdownItemBinding

class EmergencyAddContactAdapter : RecyclerView.Adapter<EmergencyAddContactAdapter.ContactViewHolder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            // Every assignment triggers a full refresh, even one with an equal list, because the
            // adapter does no diffing.
            notifyDataSetChanged()
        }

    var onContactClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding = DataBindingUtil.inflate<VDropdownItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.v_dropdown_item,
            parent,
            false
        )

        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
       // onContactClick is read when the row is tapped, not when it is bound. Setting it after
       // rows exist still works, and while it is null a tap does nothing.
       holder.bind(items[position]){
           onContactClick?.invoke(it)
       }
    }

    override fun getItemCount(): Int {
       return items.size
    }

    inner class ContactViewHolder(val binding: VDropdownItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, onClick: (String) -> Unit) {
            binding.itemText.text = item
            binding.root.setOnClickListener {
                onClick(item)
            }
        }
    }
}
