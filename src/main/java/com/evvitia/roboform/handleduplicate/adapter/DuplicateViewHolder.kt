package com.evvitia.roboform.handleduplicate.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem

/** A duplicate's row: its path and a check box; a tap on the row toggles the box. */
class DuplicateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    private val name: TextView = itemView.findViewById(R.id.name)

    fun bind(item: FileItem, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        name.text = item.getPath()
        // The listener is dropped first so setting the state of a reused row reports nothing.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = checked
        checkBox.setOnCheckedChangeListener { _, isChecked -> onCheckedChange(isChecked) }
        itemView.setOnClickListener { checkBox.toggle() }
    }
}
