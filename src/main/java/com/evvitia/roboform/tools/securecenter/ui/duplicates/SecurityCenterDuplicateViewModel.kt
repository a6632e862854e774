package com.evvitia.roboform.tools.securecenter.ui.duplicates

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.SingleLiveEvent
import unnamed.AppLogger
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.passwordaudit.PasswordAuditItems
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseViewModel
import unnamed.DeviceNameMatcher
import unnamed.LocaleUtils2
import unnamed.PasswordItemState as AuditListItem
import unnamed.SortComparator

/**
 * The duplicates tab's rows: per duplicate group of the password audit (logins alike in password
 * and address) a header row, then the group's logins. duplicateItems holds every row; a search
 * clears the visible flag of the rows it leaves out, and refreshList publishes the rows sorted.
 */
class SecurityCenterDuplicateViewModel (app: Application) : SecurityCenterBaseViewModel(app, -1L), DeviceNameMatcher {

    enum class DuplicatesTabState {
        VIEW,
        SELECTION
    }

    companion object{
        private const val TAG = "SecurityCenterDuplicateTabViewModel"
    }

    val tabStateData: LiveData<DuplicatesTabState>
        get() {return tabState}

    private val refreshEvent = SingleLiveEvent<Unit>()

    val refreshEventData: LiveData<Unit> get() = refreshEvent

    /** Every row of the last audit, in the audit's order, with its selected and visible flags. */
    val duplicateItems = ArrayList<AuditListItem>()

    private val auditItems = MutableLiveData<List<AuditListItem>>()
    val visibleItemsLiveData: LiveData<List<AuditListItem>> get() = auditItems

    private val emptyState = SingleLiveEvent<Unit>()
    val emptyStateLive: LiveData<Unit> get() = emptyState

    private val noResultsEvent = SingleLiveEvent<Unit>()
    val noResultsEventLive: LiveData<Unit> get() = noResultsEvent

    private val tabState = MutableLiveData(DuplicatesTabState.VIEW)

    private var stashedItems: List<AuditListItem>? = null

    private val itemsMarkedForDeletion: MutableList<AuditListItem> = mutableListOf()

    private var deletionCancelled = false

    private val isDeletionCancelled get() = deletionCancelled

    private val passwordAuditStatusObserver = Observer<PasswordAuditItems> {
        onPasswordAuditStatus(it)
    }

    private val areAllUnselected get() = auditItems.value?.none { it.selected } ?: true

    private val passwordAuditFlow = fileSystemProvider.passwordAuditFlow()

    init {
        // observeForever is not tied to any lifecycle, so this observer stays registered until
        // onCleared removes it.
        passwordAuditFlow.observeForever(passwordAuditStatusObserver)
    }

    /**
     * Publishes the rows with each group's logins sorted by the saved sort type and direction, and
     * the groups in the order of their first logins. With no visible row, the empty state (no
     * duplicates at all) or the no-results event (a search left none) is signalled instead.
     */
    fun refreshList(list: List<AuditListItem>) {
        val comparator = SortComparator(Preferences.passwordAuditSort, Preferences.passwordAuditSortType, 3)
        val groups = mutableListOf<MutableList<AuditListItem>>()
        list.forEach { row ->
            if (row.header || groups.isEmpty()) groups.add(mutableListOf(row)) else groups.last().add(row)
        }
        val sortedGroups = groups.map { group ->
            group.take(1) + group.drop(1).sortedWith { a, b -> comparator.compare(a.passwordItem, b.passwordItem) }
        }.sortedWith { a, b -> comparator.compare(a.getOrNull(1)?.passwordItem, b.getOrNull(1)?.passwordItem) }
        // Copies are published, so a list adapter that diffs old against new rows sees the flags
        // a search changed.
        val rows = sortedGroups.flatten().map { row ->
            AuditListItem().also {
                it.label = row.label
                it.passwordItem = row.passwordItem
                it.header = row.header
                it.selected = row.selected
                it.visible = row.visible
                it.position = row.position
            }
        }
        when {
            rows.any { it.visible } -> postAuditItems(rows)
            list.isEmpty() -> emptyState.value = Unit
            else -> noResultsEvent.value = Unit
        }
    }

    /**
     * Selected items move into the deletion list and are removed from the visible list. The stash
     * is what allows them to come back.
     */
    private fun updateMarkedLists() {
        itemsMarkedForDeletion.apply {
            clear()
            addAll(auditItems.value?.filter { it.selected } ?: emptyList())
        }
        postAuditItems(auditItems.value?.filter { !it.selected } ?: emptyList())
    }

    private fun stashItems(it: List<AuditListItem>){
        stashedItems = it
     }

    /**
     * This restores the stashed list after a cancelled deletion and clears the cancel flag for the
     * next attempt.
     */
    private fun returnMarkedItems() {
        AppLogger.d(TAG, "returnItemsMarkedForDeletion")
        stashedItems?.apply { postAuditItems(this) }
        stashedItems = null
        itemsMarkedForDeletion.clear()
        deletionCancelled = false
    }

    private fun setTabState(state: DuplicatesTabState) {

        // The same state is not set twice, so observers see only real changes.
        if(tabState.value == state) return

        tabState.value = state
    }

    private fun postAuditItems(it: List<AuditListItem>) {
        // A copy is stored, so later changes to the caller's list do not alter the emitted value.
        auditItems.value = it.toList()
    }

    private fun setItemMarked(item: AuditListItem, isMarked: Boolean) {
        item.visible = isMarked
    }

    private fun markDeletionCancelled() {
        deletionCancelled = true
    }

    override fun matchesBrand(inputQuery: String): Boolean = false

    /** The search: logins whose file name holds the query stay visible, with their groups' headers. */
    override fun matchesModel(inputQuery: String): Boolean {
        val currentList = duplicateItems
        // An empty query marks every item as matched, which shows the whole list again.
        if (inputQuery.isEmpty()) {
            currentList?.forEach { item ->
                setItemMarked(item, true)
            }
        } else {
            currentList?.forEach { item ->
                val match = if (item.header) {
                    true
                } else {
                    item.passwordItem?.path?.let { FileItemInfoHelper.getFileName(it) }?.lowercase(LocaleUtils2.getCurrentLocale())
                        ?.contains(inputQuery.lowercase(LocaleUtils2.getCurrentLocale())) ?: false
                }
                setItemMarked(item, match)
            }
            // A header stays visible only if a matching item of its group follows it.
            currentList.asSequence().filter { it.visible }
                .toList().let { filteredList ->
                    filteredList.forEach { item ->
                        if (item.header) {
                            // A matched header stays visible only if it is not last and the next
                            // matched item is not a header. For example, with [H1, H2, a] H1 is
                            // hidden and H2 is kept.
                            val match = filteredList.indexOf(item) != filteredList.lastIndex &&
                                    !filteredList[filteredList.indexOf(item) + 1].header
                            setItemMarked(item, match)
                        }
                    }
                }
        }
        refreshList(duplicateItems)
        return true
    }

    override fun onCleared() {
        super.onCleared()
        passwordAuditFlow.removeObserver(passwordAuditStatusObserver)
    }

    fun cancelDeletion() {
        markDeletionCancelled()
    }

    fun openFileItem(fileItem: FileItem) {
        showItem(fileItem.path)
    }

    private fun onPasswordAuditStatus(status: PasswordAuditItems) {
        val result = mutableListOf<AuditListItem>()
        // While the audit is running the current list is left unchanged.
        if (status.state == PasswordAuditState.PROGRESS) {
            return
        } else {
            // The list is rebuilt from the audit result: a header row named by the group's address,
            // then the group's logins. Selection and match flags are copied from the previous
            // items, so a refresh keeps the current selection and search filter.
            status.duplicatesItems.values.forEach { group ->
                AuditListItem().apply { label = group[0].gotoUrl ?: ""; header = true; visible = true }.let { listItem ->
                    auditItems.value?.find {item -> item.header &&
                                item.label == listItem.label}?.let { listItemFromAuditList ->
                        listItem.selected = listItemFromAuditList.selected
                        listItem.visible = listItemFromAuditList.visible
                    }
                    result.add(listItem)
                }
                // Items are matched to their previous entries by the path of the underlying
                // audit item (each audit brings new item objects).
                group.forEach { passwordAuditItem ->
                    AuditListItem().apply { label = ""; passwordItem = passwordAuditItem; visible = true }.let { listItem ->
                        auditItems.value?.find {item ->
                            item.passwordItem?.path == passwordAuditItem.path
                        }?.let { listItemFromAuditList ->
                            listItem.selected = listItemFromAuditList.selected
                            listItem.visible = listItemFromAuditList.visible
                        }
                        result.add(listItem)
                    }
                }
            }
            duplicateItems.clear()
            duplicateItems.addAll(result)
            refreshList(duplicateItems)
        }
    }

    private fun toggleItemMarked(item: AuditListItem) {
        val itemsSelected = auditItems.value?.find { it == item }?.selected
        auditItems.value?.find { it == item }?.selected = !(itemsSelected ?: false)
        auditItems.postValue(auditItems.value)
        // The tab falls back to VIEW once no item is selected and stays in SELECTION while any
        // item is.
        if (areAllUnselected) {
            setTabState(DuplicatesTabState.VIEW)
        } else {
            setTabState(DuplicatesTabState.SELECTION)
        }
    }

    fun confirmDeletion() {
        AppLogger.d(TAG, "confirmDeletion")
        // Files are deleted unless cancelDeletion was called first. Entries without an audit item,
        // such as headers, are dropped by mapNotNull.
        if (!isDeletionCancelled) {
            AppLogger.d(TAG, "isDeletionCancelled = $isDeletionCancelled")

            val files = itemsMarkedForDeletion.mapNotNull {
                val fileItem = it.passwordItem?.let { auditItem ->
                    FileItem.newFileItemFromPath(auditItem.path)
                }
                AppLogger.d(TAG, "confirmDeletion: fileItem = $fileItem")
                fileItem
            }
            viewModelScope.launch { fileSystemProvider.deleteDuplicateFiles(files) }
            // The stash is dropped, so these items can no longer be restored.
            stashedItems = null
        } else {
            returnMarkedItems()
        }
    }

    /**
     * Every item whose path equals the given item's path is selected, then hidden as marked for
     * deletion.
     */
    fun selectDuplicateGroup(file: AuditListItem) {
        auditItems.value?.let { list ->
            stashItems(list)
        }
        auditItems.value?.forEach { item ->
            item.selected = item.passwordItem?.path == file.passwordItem?.path
        }
        file.selected = true
        resetSelection()
        selectedId = -1
    }

    fun resetSelection() {
        auditItems.value?.let { list ->
            stashItems(list)
        }
        setTabState(DuplicatesTabState.VIEW)
        updateMarkedLists()
        // The single-shot event makes observers refresh once.
        refreshEvent.value = Unit
    }
}
