/*
 * Keeps the list of password-audit entries marked as excluded for one tab, rebuilding it whenever
 * the audit status LiveData changes and filtering it from the search box. The init block injects
 * dependencies and starts an observeForever on the status, which onCleared removes. Each status
 * change either turns loading on or turns the excluded ids into entries. Both that path and query
 * changes feed applyItems, which sorts by strength and publishes either the list or one of two
 * one-shot events. Clicking an entry opens its item through the tab's file action handler.
 */
package com.evvitia.roboform.tools.securecenter.ui.excluded

import android.app.Application
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import core.util.arch.livedata.SingleLiveEvent
import com.evvitia.roboform.di.AppComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.TabHostFragmentManager
import com.evvitia.roboform.passwordaudit.RFlibSecureScope
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus
import com.evvitia.roboform.passwordaudit.items.PasswordAuditEntry
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseViewModel
import com.evvitia.roboform.util.localehelper.LocaleHelper
import com.evvitia.roboform.web.TabControl

class SecurityCenterExcludedViewModel(app: Application, id: Long) : SecurityCenterBaseViewModel(app, id), SearchView.OnQueryTextListener {

    lateinit var tabHostFragmentManager: TabHostFragmentManager
    /**
     * itemClickListener reads this, so it must be assigned before the first click or the lateinit
     * access throws.
     */
    lateinit var tabControl: TabControl
    private val secureScope = RFlibSecureScope

    private val itemsSource = MutableLiveData<List<PasswordAuditEntry>>()
    val items: LiveData<List<PasswordAuditEntry>> = itemsSource

    private val emptyEventSource = SingleLiveEvent<Unit>()
    val emptyEvent: LiveData<Unit> = emptyEventSource

    private val noResultsEventSource = SingleLiveEvent<Unit>()
    val noResultsEvent: LiveData<Unit> = noResultsEventSource

    /**
     * Full set from the last finished status; searches always filter this, never the published
     * list.
     */
    private var allItems: List<PasswordAuditEntry> = emptyList()
    private var visibleItems: List<PasswordAuditEntry> = emptyList()

    /**
     * The position argument is ignored; id is the tab id passed to the constructor.
     */
    val itemClickListener: (PasswordAuditEntry, Int) -> Unit = { entry, position ->
        tabControl.tab(id).fileActionHandler()?.open(FileItem(entry.item()))
    }

    private val statusObserver = Observer<PasswordAuditStatus> { status -> onAuditStatusChanged(status) }

    init {
        AppComponentHolder.component().inject(this)
        passwordAudit().status().observeForever(statusObserver)
    }

    /**
     * showEmpty is false on the status path and true on the search path, which picks which event
     * fires when the list is empty.
     */
    private fun applyItems(list: List<PasswordAuditEntry>, showEmpty: Boolean = false) {
        visibleItems = list
        // Sorts a copy, so visibleItems keeps the incoming order.
        val result = visibleItems.toMutableList()
        val fromLowToHigh = AppPreferences.isSortFromLowToHigh()
        result.sortWith(ExcludedItemComparator(fromLowToHigh))
        // Emptiness is tested on the unsorted input, which has the same size as the sorted copy.
        if (visibleItems.isNotEmpty()) {
            itemsSource.setValue(result)
        } else if (showEmpty) {
            emptyEventSource.setValue(Unit)
        } else {
            noResultsEventSource.setValue(Unit)
        }
    }

    private class ExcludedItemComparator(private val fromLowToHigh: Boolean) : Comparator<PasswordAuditEntry> {

        /**
         * With strengths 3 and 7, low-to-high returns -4 so 3 comes first, otherwise 4 so 7 comes
         * first; a pair with a null counts as equal.
         */
        override fun compare(o1: PasswordAuditEntry?, o2: PasswordAuditEntry?): Int {
            if (o1 != null && o2 != null) {
                return if (fromLowToHigh) {
                    o1.strength() - o2.strength()
                } else {
                    o2.strength() - o1.strength()
                }
            }
            return 0
        }
    }

    private fun onAuditStatusChanged(status: PasswordAuditStatus) {
        // Loading stays on during PROGRESS, and during EMPTY only while no items exist; EMPTY with
        // items falls through to the else branch.
        if ((status.state() == PasswordAuditState.EMPTY && status.result().itemsById().isEmpty()) ||
                status.state() == PasswordAuditState.PROGRESS) {
            loading().setValue(true)
        } else {
            loading().setValue(false)
            // Excluded ids with no matching item are dropped by the null-returning let and
            // filterNotNull.
            allItems = status.result().excludedIds().map { guid ->
                status.result().itemsById()[guid]?.let { PasswordAuditEntry(it) }
            }.filterNotNull()
            applyItems(allItems)
        }
    }

    override fun onQueryTextChange(query: String): Boolean {
        // An empty query restores allItems but still passes showEmpty as true.
        val result = if (query.isEmpty()) {
            allItems
        } else {
            allItems.filter {
                // Case-insensitive substring match on the item name, lowercasing both sides with
                // the app locale.
                it.item().name().toLowerCase(LocaleHelper.locale()).contains(query.toLowerCase(LocaleHelper.locale()))
            }
        }
        applyItems(result, true)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onCleared() {
        super.onCleared()
        passwordAudit().status().removeObserver(statusObserver)
    }
}
