/*
 * Lists passwords that are reused, grouped by password, and lets the user filter and open them.
 * loadReusedItems flattens each group of the audit data into one header item followed by that
 * group's entries, and replaces reusedItems on every call. onQueryTextChange filters that stored
 * list, so a search only sees what the last load produced. A click opens the item's file through
 * TabControl.
 */
package com.evvitia.roboform.tools.securecenter.mvp

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.passwordaudit.api.PasswordAudit
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject

class SecurityCenterReusedTabPresenter : BasePresenter<SecurityCenterReusedTabView>(), RecyclerItemClickListener<ReusedItem>, SearchView.OnQueryTextListener {
    init {
        ComponentHolder.getContextComponents(null).inject(this)
    }

    @Inject
    lateinit var passwordAudit: PasswordAudit

    @Inject
    lateinit var tabControl: TabControl

    private var reusedItems: MutableList<ReusedItem> = mutableListOf()

    override fun restoreState(bundle: Bundle?) {
    }

    /**
     * Returning false leaves submit handling to the SearchView, because filtering already happens
     * as the text changes.
     */
    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(query: String): Boolean {

        // An empty query restores the full list, and a non-empty query matches names
        // case-insensitively. Results go to showItems with isSearch set to true, so an empty
        // result shows the search-empty message.
        val items = if (query.isEmpty()) reusedItems else {
            val matchedItems = reusedItems.filter { item ->
                if (item.isHeader) {
                    true
                } else {
                    // An item with a null name never matches, because a null result is not equal
                    // to true.
                    item.passwordAuditItem.fileItem.name?.toLowerCase()?.contains(query.toLowerCase()) == true
                }
            }
            // Drop group headers that are left without any matching item after them
            matchedItems.filter { item ->
                if (item.isHeader) {
                    // A header survives only if the next item exists and is not a header. For
                    // example, [H1, a, H2] drops H2 because it is last, and [H1, H2, b] drops H1
                    // because a header follows it.
                    val index = matchedItems.indexOf(item)
                    if (index == matchedItems.size - 1) {
                        false
                    } else {
                        !matchedItems[index + 1].isHeader
                    }
                } else {
                    true
                }
            }
        }

        showItems(items, true)

        return true
    }

    fun loadReusedItems() {
        reusedItems = mutableListOf()

        val data = passwordAudit.passwordAuditData
        for (group in data.groups.values) {
            // The header text is built from the group size. If context is null, the header text is
            // null.
            val header = context?.getString(R.string.password_audit_reused_password_group_item_title, group.size.toString())

            // The header uses the first entry's password, so every group needs at least one item.
            reusedItems.add(ReusedItem(header, group[0].password))

            for (item in group) {
                reusedItems.add(ReusedItem(item))
            }
        }

        showItems(reusedItems)
    }

    override fun onItemClick(item: ReusedItem, position: Int) {
        Tracer.d(LOG_TAG, "item clicked $item")

        tabControl.tabs.toolsHostView.openFileItem(item.passwordAuditItem.fileItem)
    }

    /**
     * isSearch picks which empty message appears, a search with no matches or no reused passwords
     * at all.
     */
    private fun showItems(items: List<ReusedItem>, isSearch: Boolean = false) {
        if (items.isNotEmpty()) {
            view?.showItems(items)
        } else {
            if (isSearch) {
                view?.showSearchEmpty()
            } else {
                view?.showEmpty()
            }
        }
    }

    override fun saveState(outState: Bundle) {

    }

    override fun getLogTag() = LOG_TAG

    companion object {
        private const val LOG_TAG = "security_center_reused_tab_presenter"
    }
}
