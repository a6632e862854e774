package com.evvitia.roboform.handleduplicate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.handleduplicate.fragments.DuplicatesFragment.OperationOnDuplicate
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel

/**
 * One row per duplicate. For UPDATE and RENAME a row can be selected (overwritten from the updated
 * item, or renamed) or marked for delete; for DELETE it can only be marked for delete. The states
 * live in the view model.
 */
class DuplicatesAdapter(
    private val operation: OperationOnDuplicate,
    private val viewModel: DuplicateViewModel
) : RecyclerView.Adapter<DuplicateViewHolder>() {

    private var items: List<FileItem> = emptyList()

    fun updateItems(newItems: List<FileItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuplicateViewHolder =
        DuplicateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.v_duplicate_item, parent, false))

    override fun onBindViewHolder(holder: DuplicateViewHolder, position: Int) {
        val item = items[position]
        holder.bind(
            item,
            viewModel.getSelectionState(item),
            operation != OperationOnDuplicate.DELETE,
            { isChecked -> viewModel.setSelected(item, isChecked) },
            { isChecked -> viewModel.setMarkedForDelete(item, isChecked) }
        )
    }
}
