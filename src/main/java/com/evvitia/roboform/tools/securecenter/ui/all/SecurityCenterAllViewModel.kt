/*
 * Backs the security center list of all audited passwords. An observer registered in init rebuilds
 * the full entry list on each audit status, and search queries filter it by name. Every list
 * passes through applyItems, which sorts it by score and either publishes it or fires the no-match
 * or empty-list event. Clicking an entry opens it through the user's tab, and onCleared removes
 * the observer.
 */
package com.evvitia.roboform.tools.securecenter.ui.all

import android.app.Application
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import common.helpers.arch.livedata.SingleLiveEvent
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.TabHostFragmentManager
import com.evvitia.roboform.di.AppComponentHolder
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus
import com.evvitia.roboform.passwordaudit.model.PasswordAuditEntry
import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseViewModel
import com.evvitia.roboform.util.localehelper.LocaleHelper
import com.evvitia.roboform.web.TabControl
import java.util.ArrayList
import java.util.Comparator
import javax.inject.Inject

class SecurityCenterAllViewModel(app: Application, userId: Long) :
    SecurityCenterBaseViewModel(app, userId), SearchView.l {
    @Inject
    lateinit var tabHostFragmentManager: TabHostFragmentManager

    @Inject
    lateinit var tabControl: TabControl

    /**
     * Full unfiltered list from the latest status; search always filters from this.
     */
    private var allItems: List<PasswordAuditEntry> = emptyList()
    /**
     * List last passed to applyItems, kept unsorted, so a sort change keeps the current filter.
     */
    private var visibleItems: List<PasswordAuditEntry> = emptyList()
    private val mutableItems = MutableLiveData<List<PasswordAuditEntry>>()
    val items: LiveData<List<PasswordAuditEntry>>
        get() = mutableItems

    private val noMatchTrigger = SingleLiveEvent<Unit>()
    val noMatch: LiveData<Unit>
        get() = noMatchTrigger

    private val emptyListTrigger = SingleLiveEvent<Unit>()
    val emptyList: LiveData<Unit>
        get() = emptyListTrigger

    /**
     * The position is ignored; if the tab has no file action handler, the click does nothing.
     */
    val itemClickListener: (PasswordAuditEntry, Int) -> Unit = { item: PasswordAuditEntry, position: Int ->
        tabControl.getTab(userId).getFileActionHandler()?.openFile(FileItem(item.auditItem))
    }


    private val statusObserver = Observer { status: PasswordAuditStatus ->
        onStatusChanged(this, status)
    }

    /**
     * An empty list leaves items holding its previous value and only fires an event: noMatch after
     * a search, emptyList otherwise.
     */
    private fun applyItems(list: List<PasswordAuditEntry>, afterUserAction: Boolean) {
        visibleItems = list

        val listToSort = list.toMutableList()
        listToSort.sortWith(ItemSortComparator(AppPreferences.isSecurityCenterSortAscending))

        if (listToSort.isNotEmpty()) {
            mutableItems.setValue(listToSort)
        } else {
            if (afterUserAction) {
                noMatchTrigger.setValue(Unit)
            } else {
                emptyListTrigger.setValue(Unit)
            }
        }
    }

    fun openFile(fileItem: FileItem) {
        tabHostFragmentManager.openFile(fileItem)
    }

    fun setPreferenceEnabled(isEnable: Boolean) {
        // An unchanged setting returns early, so the list is not re-sorted or re-published.
        if (isEnable == AppPreferences.isSecurityCenterSortAscending) {
            return
        }

        AppPreferences.isSecurityCenterSortAscending = isEnable
        // Passing false means an empty filtered list fires emptyList here, not noMatch.
        applyItems(visibleItems, false)
    }

    override fun onQueryTextSubmit(s: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        // An empty query restores the full list. Otherwise names are matched as substrings, with
        // both sides lowercased in the app locale.
        val filteredList = if (query.isEmpty()) allItems else {
            val list = mutableListOf<PasswordAuditEntry>()
            for (item in allItems) {
                if (item.auditItem.name!!.lowercase(LocaleHelper.getLocale())
                        .contains(query.lowercase(LocaleHelper.getLocale()))
                ) {
                    list.add(item)
                }
            }
            list
        }
        applyItems(filteredList, true)
        // Returning true marks the query change as handled here.
        return true
    }

    override fun onCleared() {
        super.onCleared()
        // Needed because the observer was added with observeForever, which is not tied to any
        // lifecycle.
        passwordAudit.status.removeObserver(statusObserver)
    }

    private class ItemSortComparator(private val ascending: Boolean) :
        Comparator<PasswordAuditEntry> {

        /**
         * Ascending scores 3 and 7 give -4, so 3 sorts first; descending flips the sign. If either
         * entry is null, they count as equal.
         */
        override fun compare(first: PasswordAuditEntry?, second: PasswordAuditEntry?): Int {
            if (first != null && second != null) {
                return if (ascending) {
                    first.score - second.score
                } else {
                    second.score - first.score
                }
            }
            return 0
        }

    }

    companion object {
        private fun onStatusChanged(
            viewModel: SecurityCenterAllViewModel,
            status: PasswordAuditStatus
        ) {
            // Shows the placeholder while the audit runs or when there is nothing to check, and
            // leaves the current list untouched.
            if ((status.state == PasswordAuditState.EMPTY) && status.data.items.isEmpty()
                || status.state == PasswordAuditState.PROGRESS
            ) {
                viewModel.placeholderVisible.setValue(true)
            } else {
                viewModel.placeholderVisible.setValue(false)
                val map: Map<String, PasswordAuditItem> = status.data.items
                val list = ArrayList<PasswordAuditEntry>()
                // Only the map values are used; each audit item is wrapped in a new entry.
                for ((_, value) in map) {
                    list.add(PasswordAuditEntry(value))
                }
                viewModel.allItems = list
                // Passing false means an audit with no items fires emptyList rather than noMatch.
                viewModel.applyItems(list, false)
            }
        }
    }

    /**
     * This block sits after the property declarations, so statusObserver and the list fields
     * already exist if observeForever delivers a current status at once.
     */
    init {
        AppComponentHolder.getAppComponent().inject(this)
        passwordAudit.status.observeForever(statusObserver)
    }
}
