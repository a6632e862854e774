/*
 * Compares two snapshots of navigator rows for DiffUtil, so the adapter can animate only the rows
 * that moved or changed. FEATURE rows match any other FEATURE row and never count as changed.
 * Other rows are matched through isSameItem on their fileItem, and their content is compared with
 * equals.
 */
package com.evvitia.roboform.main.adapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.evvitia.roboform.main.adapter.item.FileNavigatorItem

class FileNavigatorDiffUtil(private val oldItems: List<FileNavigatorItem>,
                            private val newItems: List<FileNavigatorItem>): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        // A FEATURE row at the old position counts as the same item only when a FEATURE row sits
        // at the new position.
        if (oldItem.type == FileNavigatorItem.Type.FEATURE) {
            return newItems[newItemPosition].type == FileNavigatorItem.Type.FEATURE
        }
        // A non-FEATURE row whose fileItem is null, on either side, never matches, so DiffUtil
        // treats it as removed and inserted.
        val oldFileItem = oldItem.fileItem ?: return false
        val newFileItem = newItems[newItemPosition].fileItem ?: return false

        return oldFileItem.isSameItem(newFileItem)
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // A type change means different content even when both fileItems are equal.
        if (oldItem.type != newItem.type) return false
        if (oldItem.type == FileNavigatorItem.Type.FEATURE) return true

        return oldItem.fileItem == newItem.fileItem
    }
}
