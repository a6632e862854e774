package com.evvitia.roboform.handleduplicate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.handleduplicate.fragments.DuplicatesFragment.OperationOnDuplicate
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel

/**
 * One checkable row per duplicate. For UPDATE a checked row is selected; for DELETE and RENAME
 * (whose button deletes) a checked row is marked for delete. The states live in the view model.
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
        val state = viewModel.getSelectionState(item)
        val checked = when (operation) {
            OperationOnDuplicate.UPDATE -> state == DuplicateViewModel.DuplicateItemSelectionState.SELECTED
            else -> state == DuplicateViewModel.DuplicateItemSelectionState.MARKED_FOR_DELETE
        }
        holder.bind(item, checked) { isChecked ->
            when (operation) {
                OperationOnDuplicate.UPDATE -> viewModel.setSelected(item, isChecked)
                else -> viewModel.setMarkedForDelete(item, isChecked)
            }
        }
    }
}
