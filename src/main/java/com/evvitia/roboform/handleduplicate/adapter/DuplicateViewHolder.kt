package com.evvitia.roboform.handleduplicate.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel.DuplicateItemSelectionState

/**
 * A duplicate's row: its path, a box that selects it for the operation and a box that marks it
 * for delete. An item holds one state, so checking one box clears the other.
 */
class DuplicateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val selectBox: CheckBox = itemView.findViewById(R.id.checkbox)
    private val deleteBox: CheckBox = itemView.findViewById(R.id.deleteCheckBox)
    private val name: TextView = itemView.findViewById(R.id.name)

    fun bind(
        item: FileItem,
        state: DuplicateItemSelectionState,
        canSelect: Boolean,
        onSelected: (Boolean) -> Unit,
        onMarkedForDelete: (Boolean) -> Unit
    ) {
        name.text = item.getPath()
        selectBox.visibility = if (canSelect) View.VISIBLE else View.GONE
        // Listeners are dropped first so setting the state of a reused row reports nothing.
        selectBox.setOnCheckedChangeListener(null)
        deleteBox.setOnCheckedChangeListener(null)
        selectBox.isChecked = state == DuplicateItemSelectionState.SELECTED
        deleteBox.isChecked = state == DuplicateItemSelectionState.MARKED_FOR_DELETE
        selectBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) deleteBox.isChecked = false
            onSelected(isChecked)
        }
        deleteBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectBox.isChecked = false
            onMarkedForDelete(isChecked)
        }
    }
}
