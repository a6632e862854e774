/*
 * Presents the audit's weak-password items with search and strength sorting. viInit wraps every
 * weak entry of the password audit data in a WeakItem and keeps them as allItems. Search text
 * filters allItems and the sort setting re-sorts the current list. Both paths end in updateView,
 * which sorts a copy by strength in the order saved in Preferences. It then shows the items, a
 * no-results state or an empty state. A click opens the item's file in the current tab's tools
 * host.
 */
package com.evvitia.roboform.tools.securecenter.mvp

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.passwordaudit.api.PasswordAudit
import com.evvitia.roboform.passwordaudit.recycleritem.WeakItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject

class SecurityCenterAllTabPresenter : BasePresenter<SecurityCenterAllTabView>(),
        RecyclerItemClickListener<WeakItem>,
        SearchView.OnQueryTextListener {

    companion object

    override val logTag: String
        get() = "security_center_all_tab_presenter"

    @Inject
    lateinit var passwordAudit: PasswordAudit

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var context: Context

    /**
     * Holds the last list passed to updateView, unsorted, so a sort change re-sorts the current
     * search result instead of all items.
     */
    private var visibleItems: List<WeakItem> = emptyList()

    /**
     * Stays empty until viInit runs, so searches made before then match nothing.
     */
    private var allItems: List<WeakItem> = emptyList()

    init {
        ComponentHolder.getContextComponents(null).inject(this)
    }

    fun setSortAscending(ascending: Boolean) {
        val currentSort = Preferences.isPasswordAuditSort(context)
        // Leaves the list alone when the requested order is already saved.
        if (ascending == currentSort) return
        Preferences.setPasswordAuditSort(context, ascending)

        updateView(visibleItems, false)
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(query: String): Boolean {

        // An empty query still counts as a search, so with no weak items at all the view shows
        // no-results rather than the empty state.
        val items = if (query.isEmpty())
            allItems
        else {
            allItems.filter {
                // Case-insensitive substring match; an item whose file name is null never matches.
                it.passwordAuditItem.fileItem.name?.toLowerCase()?.contains(query.toLowerCase()) == true
            }
        }

        updateView(items, true)

        return true
    }

    override fun restoreState(bundle: Bundle?) {

    }

    override fun saveState(outState: Bundle) {

    }

    fun viInit() {
        loadWeakItems()
    }

    private fun loadWeakItems() {
        val data = passwordAudit.passwordAuditData
        val items = mutableListOf<WeakItem>()
        for (item in data.weakItemList) {
            items.add(WeakItem(item))
        }
        allItems = items
        updateView(allItems, false)
    }

    override fun onItemClick(item: WeakItem, position: Int) {
        val toolsHost = tabControl.CurrentTab().toolsHost
        toolsHost.openFileItem(item.passwordAuditItem.fileItem)
    }

    private fun updateView(items: List<WeakItem>, isSearchResult: Boolean) {
        val sortedItems = items.toMutableList()
        visibleItems = items
        val currentSort = Preferences.isPasswordAuditSort(context)
        // With ascending on, strengths 3 and 1 give 1 - 3 = -2 for (1, 3), so the weaker item
        // comes first; with it off, the order is reversed.
        sortedItems.sortWith(Comparator { left, right ->
            if (left == null || right == null) return@Comparator 0
            if (currentSort) {
                return@Comparator left.strength - right.strength
            } else {
                return@Comparator right.strength - left.strength
            }
        })
        if (sortedItems.isNotEmpty()) {
            view?.showItems(sortedItems)
        } else if (isSearchResult) {
            view?.showNoResults()
        } else {
            view?.showEmpty()
        }
    }
}
