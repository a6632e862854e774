/*
 * Shows the weak-password entries from the password audit for one tab. On construction it injects
 * its dependencies and subscribes to the audit controller's status LiveData, and it unsubscribes
 * in onCleared. Each status update either shows progress or replaces allItems with the WEAK
 * entries. Search text then filters those entries, and updateList sorts the result by score.
 * updateList publishes the sorted list, or fires a one-shot empty or no-match event. Clicking an
 * entry opens its audit item through the tab's file action handler.
 */
package com.evvitia.roboform.tools.securecenter.ui.weak

import android.app.Application
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import common.helpers.arch.livedata.SingleLiveEvent
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.TabHostFragmentManager
import com.evvitia.roboform.di.AppComponentHolder
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus
import com.evvitia.roboform.passwordaudit.model.PasswordAuditEntry
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseViewModel
import com.evvitia.roboform.util.localehelper.LocaleHelper
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject

class SecurityCenterWeakViewModel(app : Application, val tabId : Long) : SecurityCenterBaseViewModel(app, tabId), SearchView.OnQueryTextListener {

    @Inject
    lateinit var tabControl : TabControl

    @Inject
    lateinit var tabHostFragmentManager: TabHostFragmentManager

    /**
     * Weak entries from the last completed status. Every search filters this list.
     */
    private var allItems : List<PasswordAuditEntry> = emptyList()

    private var filteredItems : List<PasswordAuditEntry> = emptyList()

    private val _filteredItemsData = MutableLiveData<List<PasswordAuditEntry>>()
    val filteredItemsData : LiveData<List<PasswordAuditEntry>>
        get() = _filteredItemsData

    private val _noMatchEventData = SingleLiveEvent<Unit>()
    val noMatchEventData : LiveData<Unit>
        get() = _noMatchEventData

    private val _emptyEventData = SingleLiveEvent<Unit>()
    val emptyEventData : LiveData<Unit>
        get() = _emptyEventData

    /**
     * Kept in a field so the same instance can be passed to removeObserver in onCleared.
     */
    private val statusObserver = Observer<PasswordAuditStatus> { onAuditStatusChanged(it) }

    init {
        AppComponentHolder.instance.getAppComponent().inject(this)
        // observeForever has no lifecycle owner, so the subscription lasts until onCleared removes
        // it.
        auditController.statusData.observeForever(statusObserver)
    }

    /**
     * If the tab has no file action handler, the click does nothing. The position argument is
     * ignored.
     */
    val itemClickListener: (entry: PasswordAuditEntry, position: Int) -> Unit = { model, _ ->
        val tabInfo = tabControl.getTab(tabId).getFileActionHandler()
        tabInfo?.let {
            it.openFileItem(FileItem(model.auditItem))
        }
    }

    fun navigateToFileItem(fileItem : FileItem) {
        tabHostFragmentManager.openFileItem(fileItem)
    }

    /**
     * An empty query restores all weak entries. Otherwise a name matches when it contains the
     * query, with both lowercased in the app locale. For example, "Mail" matches "gmail account".
     */
    override fun onQueryTextChange(query: String): Boolean {
        val searchResult = if (query.isEmpty()) {
            allItems
        } else {
            val filtered = mutableListOf<PasswordAuditEntry>()
            allItems.forEach { model ->
                model.auditItem.name.toLowerCase(LocaleHelper.getLocale()).contains(query.toLowerCase(LocaleHelper.getLocale()), false).let {
                    if (it) filtered.add(model)
                }
            }
            filtered
        }
        // Passing true makes an empty result fire the no-match event instead of the empty event.
        updateList(searchResult, true)
        return true
    }

    /**
     * Returning false leaves submit handling to the SearchView.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    private fun onAuditStatusChanged(newAuditResultStatus : PasswordAuditStatus) {
        // && binds tighter than ||, so progress shows when the state is PROGRESS, or when it is
        // EMPTY with no items. An EMPTY status that has 3 items takes the else branch.
        if (newAuditResultStatus.state == PasswordAuditState.EMPTY && newAuditResultStatus.result.items.isEmpty() || newAuditResultStatus.state == PasswordAuditState.PROGRESS) {
            progressData.value = true
        } else {
            progressData.value = false
            val newItems = mutableListOf<PasswordAuditEntry>()
            val entries = newAuditResultStatus.result.items.entries
            for (entry in entries) {
                val item = when(entry.value.strengthLevel) {
                    PasswordStrengthLevel.WEAK -> PasswordAuditEntry(entry.value)
                    else -> null
                }
                item?.let { newItems.add(it) }
            }
            // A new status replaces allItems and shows the whole weak list, so any active query is
            // not reapplied.
            allItems = newItems
            updateList(newItems)
        }
    }

    private fun updateList(list : List<PasswordAuditEntry>, querySubmit : Boolean = false) {
        filteredItems = list
        val preference = AppPreferences.instance.isSortAscending()
        val sortedList = list.toMutableList()
        sortedList.sortWith(ItemOrderComparator(preference))
        // An empty list posts only an event, so filteredItemsData keeps its previous value.
        if (sortedList.isEmpty()) {
            if (querySubmit) _noMatchEventData.value = Unit
            else _emptyEventData.value = Unit
        }
        else _filteredItemsData.value = sortedList
    }

    override fun onCleared() {
        super.onCleared()
        auditController.statusData.removeObserver(statusObserver)
    }

    /**
     * Orders by the difference of scores. With scores 40 and 70, ascending gives 40 then 70, and
     * descending gives 70 then 40. A null on either side compares as equal.
     */
    private class ItemOrderComparator(private val ascending : Boolean) : Comparator<PasswordAuditEntry> {
        override fun compare(left: PasswordAuditEntry?, right: PasswordAuditEntry?): Int {
            if (left == null || right == null) return 0
            return if (ascending) left.score - right.score else right.score - left.score
        }

    }

    companion object

}
