/*
 * Tells DiffUtil how two FileItem lists relate. isSameItem decides identity and equals decides
 * content, so an item that keeps its identity but has new data is redrawn in place instead of
 * being moved.
 */
package com.evvitia.roboform.main.adapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.evvitia.roboform.filesystem.fileitem.FileItem

class FoldersListDiffUtil(private val oldItems: List<FileItem>,
                          private val newItems: List<FileItem>): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].isSameItem(newItems[newItemPosition])
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
