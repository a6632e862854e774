/*
 * Holds the duplicates tab's list and selection state as LiveData. Toggling an item flips its
 * isSelected flag, republishes the list, and moves tabState to VIEW when nothing is selected or to
 * SELECTION otherwise. refreshSelectedItems moves the selected items out of the list into
 * selectedItems. Setting selectionEnabled appends them back and clears selectedItems.
 */
package com.evvitia.roboform.tools.securecenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.roboform.passwordaudit.item.PasswordAuditItem
import com.evvitia.roboform.passwordaudit.data.PasswordAuditData

class DuplicatesSecurityCenterViewModel : ViewModel() {

    val tabState = MutableLiveData<DuplicatesTabState>(DuplicatesTabState.VIEW)

    val items = MutableLiveData<List<PasswordAuditItem>>()

    var selectionEnabled = false
        set(value) {
            field = value

            // setItems always stores a mutable copy, so the current value can be extended in place
            val filteredItems = items.value as MutableList<PasswordAuditItem>?

            filteredItems?.addAll(selectedItems ?: emptyList())
            selectedItems = null

            // The list grows in place and is then copied again. For example, items [a, b] with
            // selectedItems [c] become a new list [a, b, c].
            setItems(filteredItems ?: emptyList())
        }

    var selectedItems: List<PasswordAuditItem>? = null
        private set

    private fun noneSelected(): Boolean {
        items.value?.forEach {
            if (it.isSelected) return false
        }

        return true
    }

    fun setItemSelected(item: PasswordAuditItem, selected: Boolean) {
        val actualItems = items.value

        actualItems?.find { it == item }?.isChecked = selected

        items.value = actualItems
    }

    fun toggleItemSelection(item: PasswordAuditItem) {
        val actualItems = items.value

        // The current flag is read first, and is false if the item is absent, so the next line can
        // store its inverse.
        val toggledSelection = actualItems?.find { it == item }?.isSelected ?: false

        actualItems?.find { it == item }?.isSelected = !toggledSelection

        // The items were changed in place, so the same list is assigned again to make observers
        // fire.
        items.value = actualItems

        if (noneSelected()) {
            setTabState(DuplicatesTabState.VIEW)
        } else {
            setTabState(DuplicatesTabState.SELECTION)

        }
    }

    fun refreshSelectedItems() {
        selectedItems = items.value?.filter { it.isSelected }

        var notSelectedItems = items.value?.filter { it.isSelected.not() } ?: emptyList()

        setItems(notSelectedItems)
    }

    fun restoreState(previousStateData: PasswordAuditData) {

    }


    fun setTabState(state: DuplicatesTabState) {
        // An equal state is skipped, so observers are not notified of a state they already have.
        if (tabState.value != state) {
            tabState.value = state
        }
    }

    fun setItems(it: List<PasswordAuditItem>) {
        // Each call stores a fresh mutable copy, and the selectionEnabled setter casts to
        // MutableList because of this.
        val list = it.toMutableList()

        items.value = list
    }

    enum class DuplicatesTabState {
        VIEW,
        SELECTION
    }
}
