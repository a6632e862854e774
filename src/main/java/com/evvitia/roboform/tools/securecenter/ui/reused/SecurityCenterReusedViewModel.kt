/*
 * Builds the reused-password screen for one tab: each reused group from the audit status becomes a
 * header row followed by one row per entry, and the search box filters those rows. Status is
 * observed forever from init and the observer is removed in onCleared. Status updates and query
 * changes both go through updateRows, which publishes the rows or, when the list is empty, one of
 * two one-shot events. Clicking a row opens its item through the tab's file action handler, while
 * openFile goes through the tab host manager instead.
 */
package com.evvitia.roboform.tools.securecenter.ui.reused

import android.app.Application
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import core.util.arch.livedata.SingleLiveEvent
import com.evvitia.lib_util.LogUtils
import com.evvitia.roboform.R
import com.evvitia.roboform.di.AppComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.TabHostFragmentManager
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus
import com.evvitia.roboform.passwordaudit.items.PasswordAuditGroupItem
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseViewModel
import com.evvitia.roboform.util.localehelper.LocaleHelper
import com.evvitia.roboform.web.TabControl

class SecurityCenterReusedViewModel(app: Application, id: Long) : SecurityCenterBaseViewModel(app, id), SearchView.OnQueryTextListener {

    lateinit var tabHostFragmentManager: TabHostFragmentManager
    lateinit var tabControl: TabControl

    private val rowsSource = MutableLiveData<List<PasswordAuditGroupItem>>()
    val rowsLiveData: LiveData<List<PasswordAuditGroupItem>> = rowsSource

    private val noMatchesSource = SingleLiveEvent<Unit>()
    val noMatchesEvent: LiveData<Unit> = noMatchesSource

    private val noDataSource = SingleLiveEvent<Unit>()
    val noDataEvent: LiveData<Unit> = noDataSource

    /**
     * Flat list in which each header is followed by its group's entries in group order.
     */
    private var allRows = ArrayList<PasswordAuditGroupItem>()

    /**
     * Captures app so group titles can be formatted from string resources.
     */
    private val statusObserver = Observer<PasswordAuditStatus> { status -> onAuditStatusChanged(app, status) }

    init {
        AppComponentHolder.component().inject(this)
        passwordAudit().status().observeForever(statusObserver)
    }

    /**
     * Logs the clicked row, then opens its item in tab id; tabControl must already be assigned.
     */
    val itemClickListener: (PasswordAuditGroupItem, Int) -> Unit = { t, _ ->
        LogUtils.log("SecurityCenterReusedViewModel", "item clicked $t")
        tabControl.tab(id).fileActionHandler()?.open(FileItem(t.item()))
    }

    fun openFile(fileItem: FileItem) {
        tabHostFragmentManager.openFile(fileItem)
    }

    /**
     * showNoMatches is true only from the search path; the status path fires noDataEvent on an
     * empty list.
     */
    private fun updateRows(rows: List<PasswordAuditGroupItem>, showNoMatches: Boolean = false) {
        if (rows.isNotEmpty()) {
            rowsSource.setValue(rows)
        } else if (showNoMatches) {
            noMatchesSource.setValue(Unit)
        } else {
            noDataSource.setValue(Unit)
        }
    }

    private fun onAuditStatusChanged(app: Application, status: PasswordAuditStatus) {
        // && binds tighter than ||, so loading means PROGRESS, or EMPTY with no reused groups.
        if (status.state() == PasswordAuditState.EMPTY && status.result().reusedGroups().isEmpty() ||
                status.state() == PasswordAuditState.PROGRESS) {
            loading().setValue(true)
        } else {
            loading().setValue(false)
            // A fresh list on each update keeps rows from earlier statuses from piling up.
            allRows = ArrayList()
            status.result().reusedGroups().values.forEach { group ->
                allRows.add(PasswordAuditGroupItem(app.getString(R.string.password_audit_reused_password_group_item_title, group.size.toString()), group[0].strength()))
                group.forEach { entry ->
                    allRows.add(PasswordAuditGroupItem(entry))
                }
            }
            updateRows(allRows)
        }
    }

    override fun onQueryTextChange(query: String): Boolean {
        val rows = if (query.isEmpty()) {
            allRows
        } else {
            // First pass keeps every header plus the entries whose name contains the query,
            // ignoring case.
            val matches = allRows.filter { it.isGroupHeader() || it.item().name().toLowerCase(LocaleHelper.locale()).contains(query.toLowerCase(LocaleHelper.locale())) }
            // keep a group header only when a matching item follows it
            matches.filter { t ->
                if (t.isGroupHeader()) {
                    // For matches [H1, a, H2, H3, b]: H1 stays because a follows, H2 goes because
                    // H3 follows, and H3 stays; a header in last place is dropped.
                    val index = matches.indexOf(t)
                    if (index != matches.size - 1) {
                        !matches[index + 1].isGroupHeader()
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
        }
        updateRows(rows, true)
        return true
    }

    /**
     * Returning false lets the SearchView run its default submit action; filtering happens only on
     * text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onCleared() {
        super.onCleared()
        passwordAudit().status().removeObserver(statusObserver)
    }
}
