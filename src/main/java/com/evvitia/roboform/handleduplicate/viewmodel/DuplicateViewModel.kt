/*
 * Tracks a selection state for each file item in an insertion-ordered map and keeps anySelected
 * equal to whether any item is selected or marked for delete. The map is changed in place, so
 * observers of items are not notified. The two setters recompute anySelected after each change,
 * while getSelectionState and addItems only add unselected entries.
 */
package com.evvitia.roboform.handleduplicate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evvitia.roboform.filesystem.fileitem.FileItem

class DuplicateViewModel : ViewModel() {
    val items: MutableLiveData<LinkedHashMap<FileItem, DuplicateItemSelectionState>> = MutableLiveData(LinkedHashMap())
    val anySelected: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The result is null when the map is null, and an empty map gives false.
     */
    private fun refreshAnySelected() {
        anySelected.value = items.value?.values?.any {
            it == DuplicateItemSelectionState.SELECTED || it == DuplicateItemSelectionState.MARKED_FOR_DELETE
        }

    }

    fun getMarkedForDelete() = items.value?.filter {
        it.value == DuplicateItemSelectionState.MARKED_FOR_DELETE
    }?.keys?.toList() ?: emptyList()

    fun getSelectedItems() = items.value?.filter {
        it.value == DuplicateItemSelectionState.SELECTED
    }?.keys?.toList() ?: emptyList()

    /**
     * An unknown item is registered as UNSELECTED as a side effect, so later getters also see it.
     */
    fun getSelectionState(item: FileItem) =
       items.value?.get(item) ?: run {
           items.value?.put(item, DuplicateItemSelectionState.UNSELECTED)
           DuplicateItemSelectionState.UNSELECTED
       }

    /**
     * Passing false sets UNSELECTED even if the item was SELECTED before.
     */
    fun setMarkedForDelete(item: FileItem, selected: Boolean) {
        items.value?.put(
                item,
                when (selected) {
                    true -> DuplicateItemSelectionState.MARKED_FOR_DELETE
                    else -> DuplicateItemSelectionState.UNSELECTED
                }
        )
        refreshAnySelected()
    }

    fun setSelected(item: FileItem, selected: Boolean) {
        items.value?.put(
                item,
                when (selected) { true -> DuplicateItemSelectionState.SELECTED
                    else -> DuplicateItemSelectionState.UNSELECTED
                }
        )
        refreshAnySelected()
   }

    /**
     * Items that already exist keep their state, and a file listed twice is added once.
     */
    fun addItems(fileItems: List<FileItem>) {
        for (fileItem in fileItems) {
            items.value?.get(fileItem) ?: items.value?.put(fileItem, DuplicateItemSelectionState.UNSELECTED)
        }
    }

    enum class DuplicateItemSelectionState {
        /**
         * Item is unselected
         */
        UNSELECTED,
        /**
         * Item is selected
         */
        SELECTED,
        /**
         * Item is marked for delete
         */
        MARKED_FOR_DELETE,
    }
}
