/*
 * Holds the list of compromised password-audit entries shown for one folder and filters it by
 * search text. Injection runs in init before the view model starts observing the audit manager's
 * status LiveData. Each status update rebuilds the full list from the compromised ids, leaving out
 * ignored ones, and then publishList sorts it by rank. publishList then emits the list, or a
 * one-shot empty or no-results event when nothing remains. The observer is removed in onCleared.
 */
package com.evvitia.roboform.tools.securecenter.ui.compromised

import android.app.Application

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

import common.lifecycle.live.event.SingleLiveEvent

import com.evvitia.lib_util.Logger
import com.evvitia.roboform.di.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.TabHostFragmentManager
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus
import com.evvitia.roboform.passwordaudit.model.PasswordAuditEntry
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseViewModel
import com.evvitia.roboform.util.localehelper.LocaleHelper
import com.evvitia.roboform.web.TabControl

import java.util.ArrayList
import java.util.Comparator

/**
 * folderId picks the tab whose file action handler opens a clicked entry.
 */
class SecurityCenterCompromisedViewModel(app: Application, folderId: Long) :
    SecurityCenterBaseViewModel(app, folderId), SearchView.OnQueryTextListener {

    /**
     * Full list from the latest finished audit; search always filters this list, never the last
     * filtered result.
     */
    private var allItems: List<PasswordAuditEntry> = emptyList()
    private var visibleItems: List<PasswordAuditEntry> = emptyList()

    private val mutableItems = MutableLiveData<List<PasswordAuditEntry>>()
    val items: LiveData<List<PasswordAuditEntry>> = mutableItems

    /**
     * Single events, so the screen reacts once to each empty or no-results outcome.
     */
    private val mutableNoResults = SingleLiveEvent<Unit>()
    val noResults: LiveData<Unit> = mutableNoResults

    private val mutableEmpty = SingleLiveEvent<Unit>()
    val empty: LiveData<Unit> = mutableEmpty

    /**
     * Both must be assigned before any click, or reading tabControl throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabControl: TabControl
    lateinit var mainRouter: TabHostFragmentManager

    /**
     * The position argument is ignored; nothing opens when the tab has no file action handler.
     */
    val itemClickListener: (PasswordAuditEntry, Int) -> Unit = { item, _ ->
        val fileActionHandler = tabControl.getTab(folderId).getFileActionHandler()
        fileActionHandler?.openFile(FileItem(item.item))
    }

    private val statusObserver = Observer<PasswordAuditStatus> {
        handleAuditStatus(it)
    }

    init {
        ComponentHolder.getComponent().inject(this)
        // observeForever is not bound to a lifecycle, so the observer stays active until onCleared
        // removes it.
        auditManager.statusData.observeForever(statusObserver)
    }

    override fun onQueryTextSubmit(s: String?): Boolean {
        // Returning false leaves submit to SearchView's default handling, since filtering already
        // happens on each change.
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        val resultItems =
                if (query.isEmpty()) {
                    allItems
                } else {
                    // Both sides are lowercased with the current locale, so "bank" matches an item
                    // named "MyBank".
                    val searchValue = query.toLowerCase(LocaleHelper.getCurrentLocale())

                    allItems.filter { it.item.name.toLowerCase(LocaleHelper.getCurrentLocale()).contains(searchValue) }
                }

        // isSearch is true, so an empty match raises noResults rather than empty.
        publishList(resultItems, true)

        return true
    }

    private fun publishList(items: List<PasswordAuditEntry>, isSearch: Boolean = false) {
        visibleItems = items

        // Sorting a copy keeps the order of the caller's list unchanged.
        val itemsToDisplay = ArrayList(items)

        val ascending = AppPreferences.isSecurityCenterSortAscending()

        itemsToDisplay.sortWith(SortComparator(ascending))

        // On an empty result, items keeps its previous value; only the event fires.
        if (itemsToDisplay.isNotEmpty()) {
            mutableItems.setValue(itemsToDisplay)
        } else {
            if (isSearch) {
                mutableNoResults.setValue(Unit)
            } else {
                mutableEmpty.setValue(Unit)
            }
        }
    }

    private fun handleAuditStatus(status: PasswordAuditStatus) {
        // Nothing audited yet or the audit is still running
        val isEmpty =
                status.state == PasswordAuditState.EMPTY && status.result.items.isEmpty() ||
                        status.state == PasswordAuditState.PROGRESS

        // The progress indicator shows while the audit is running, or while it is empty with no
        // audited items.
        progressVisible.setValue(isEmpty)

        if (isEmpty)
            return

        allItems = status.result.compromisedIds
                .mapNotNull { itemUid ->
                    Logger.log(
                            "SecurityCenterWeakViewModel",
                            "compromised: " + itemUid + " ")

                    // Ignored ids are dropped, and so are ids with no matching entry in
                    // result.items.
                    if (status.result.ignoredIds.contains(itemUid)) {
                        null
                    } else {
                        status.result.items[itemUid]?.let {
                            PasswordAuditEntry(it)
                        }
                    }
                }
        publishList(allItems)
    }

    private class SortComparator(private val ascending: Boolean) : Comparator<PasswordAuditEntry> {

        /**
         * Null entries compare as equal. In ascending order, ranks 3 and 5 give -2, so rank 3
         * comes first.
         */
        override fun compare(first: PasswordAuditEntry?, second: PasswordAuditEntry?): Int {
            if (first == null || second == null) {
                return 0
            }
            return if (ascending) {
                first.rank - second.rank
            } else {
                second.rank - first.rank
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        auditManager.statusData.removeObserver(statusObserver)
    }
}
