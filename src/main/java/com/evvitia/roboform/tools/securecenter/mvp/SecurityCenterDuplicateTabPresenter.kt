/*
 * Lists duplicate passwords as groups, each a header row followed by its items, and handles
 * selection, search and deletion of the selected entries. updateItems snapshots the audit data and
 * records the chosen items. It pushes them into the data and rebuilds the list. After that,
 * confirmDeletion deletes their files, and on failure it restores the snapshot. restoreBackup
 * instead rolls back to the snapshot. The locked flag and selectedItems make confirmDeletion act
 * only after an updateItems that no restoreBackup has followed.
 */
package com.evvitia.roboform.tools.securecenter.mvp

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.passwordaudit.api.PasswordAudit
import com.evvitia.roboform.passwordaudit.data.PasswordAuditData
import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem
import com.evvitia.roboform.util.rx.RxUtils
import rx.Subscriber
import javax.inject.Inject

class SecurityCenterDuplicateTabPresenter: BasePresenter<SecurityCenterDuplicateTabView>(),
        RecyclerItemClickListener<CompleteDuplicateItem>,
        SearchView.OnQueryTextListener {

    companion object

    override val logTag: String
        get() = "security_center_duplicate_tab_presenteer"

    @Inject
    lateinit var passwordAudit: PasswordAudit

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Snapshot of the audit data taken at the start of updateItems; null until that first call.
     */
    private var backupData: PasswordAuditData? = null
    /**
     * Null until updateItems runs, so confirmDeletion returns early before then.
     */
    private var selectedItems: MutableList<PasswordAuditItem>? = null
    private var duplicateItems: MutableList<CompleteDuplicateItem> = mutableListOf()
    private var locked = false

    init {
        ComponentHolder.getContextComponents(null).inject(this)
    }

    override fun restoreState(bundle: Bundle?) {}

    override fun saveState(outState: Bundle) {}

    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(query: String): Boolean {
        val filteredItems = if (query.isEmpty())
            // An empty query shows the full grouped list but still counts as a search, so an empty
            // list shows no-results.
            duplicateItems
         else {
            val filterItems = duplicateItems.filter {
                val matched = if (!it.isHeader) {
                    val name = it.passwordAuditItem.fileItem.name
                    name != null && name.toLowerCase().contains(query.toLowerCase())
                }
                else {
                    // Headers always pass the first filter; the second filter removes the ones
                    // left without items.
                    true
                }
                matched
            }

            // drop headers that are left without any items below them
            filterItems.filter { item ->
                if (item.isHeader && (filterItems.indexOf(item) == filterItems.size - 1 || filterItems[filterItems.indexOf(item) + 1].isHeader)) {
                    return@filter false
                } else {
                    return@filter true
                }
            }
        }

        showItems(filteredItems, true)

        return true
    }

    /**
     * Does nothing after restoreBackup has run, until the next updateItems call. It also does
     * nothing until updateItems has set selectedItems. Errors are logged to Crashlytics and the
     * snapshot is restored and the list reloaded; the result is not used.
     */
    fun confirmDeletion() {
        if (locked) return
        val itemsToDelete = selectedItems ?: return
        val files = mutableListOf<FileItem>()
        for(item in itemsToDelete) {
            files.add(item.fileItem)
        }
        RxUtils.applySchedulers(
                fileSystemProvider.deleteFiles(files)
        ).subscribe(object : Subscriber<Boolean>() {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                Crashlytics.logException(e)
                // Rolls the audit data back to the updateItems snapshot and rebuilds the list from
                // it.
                passwordAudit.passwordAuditData.restore(backupData)
                loadDuplicates()
            }

            override fun onNext(t: Boolean?) {}

        })
    }

    fun reload() {
        loadDuplicates()
    }

    /**
     * Restores the snapshot taken by the last updateItems call and blocks confirmDeletion until
     * the next updateItems call.
     */
    fun restoreBackup() {
        locked = true
        passwordAudit.passwordAuditData.restore(backupData)
        loadDuplicates()
    }

    private fun loadDuplicates() {
        // A fresh list is built on each call, so a list already handed to the view is not changed.
        duplicateItems = mutableListOf()

        val data = passwordAudit.passwordAuditData
        for (index in data.duplicates.values) {
            // The header is built from the first item's GotoUrl, so each group must hold at least
            // one item. For a group [a, b] the list gains Header(a.GotoUrl), a, b; the first item
            // appears both in the header and as a row.
            val folderHeader = index[0]
            val url = folderHeader.fileItem.GotoUrl
            duplicateItems.add(CompleteDuplicateItem(url))
            for (item in index) {
                duplicateItems.add(CompleteDuplicateItem(item))
            }
        }

        showItems(duplicateItems, false)
    }

    private fun showItems(items: List<CompleteDuplicateItem>, isSearchResult: Boolean) {
        if (items.isNotEmpty()) {
            view?.showItems(items)
        } else if (isSearchResult) {
            view?.showNoResults()
        } else {
            view?.showEmpty()
        }
    }

    override fun onItemClick(item: CompleteDuplicateItem, position: Int) {
        // Header rows cannot be selected.
        if (item.isHeader) return
        item.isSelected = !item.isSelected
        // Only the toggled row is redrawn.
        view?.notifyItemChanged(position)
    }

    fun updateItems(items: List<CompleteDuplicateItem>) {
        // Reopens confirmDeletion after an earlier restoreBackup.
        locked = false
        backupData = PasswordAuditData()
        // The copy is taken before setItems changes the data, so restoreBackup and a failed
        // deletion return to the state from before this call.
        backupData?.copyFrom(passwordAudit.passwordAuditData)

        val deletedItems = mutableListOf<PasswordAuditItem>()
        for (item in items) {
            deletedItems.add(item.passwordAuditItem)
        }
        selectedItems = deletedItems

        passwordAudit.passwordAuditData.setItems(deletedItems)
        // The view refreshes its list before the grouped rows are rebuilt from the changed data.
        view?.refreshList()
        loadDuplicates()
    }
}
