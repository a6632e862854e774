package com.evvitia.roboform.tools.securecenter.ui.duplicates

import android.app.Application
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import common.livedata.SingleLiveEvent
import unnamed.AppLogger
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.main.ui.TabHostFragmentManager
import com.evvitia.roboform.di.AppComponentHolder
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus
import com.evvitia.roboform.passwordaudit.list.AuditListItem
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseViewModel
import com.evvitia.roboform.util.localehelper.LocaleHelper
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject

class SecurityCenterDuplicateViewModel (app: Application, f: Long) : SecurityCenterBaseViewModel(app, f), SearchView.OnQueryTextListener {

    enum class DuplicatesTabState {
        VIEW,
        SELECTION
    }

    companion object{
        private const val TAG = "SecurityCenterDuplicateTabViewModel"
    }

    val tabStateData: LiveData<DuplicatesTabState>
        get() {return tabState}

    val itemClickListener: (AuditListItem, Int) -> Unit

    private val refreshEvent = SingleLiveEvent<Unit>()

    val refreshEventData: LiveData<Unit> get() = refreshEvent

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var tabHostFragmentManager: TabHostFragmentManager

    @Inject
    lateinit var tabControl: TabControl

    private val auditItems = MutableLiveData<List<AuditListItem>>()
    val auditItemsData: LiveData<List<AuditListItem>> get() = auditItems

    private val tabState = MutableLiveData(DuplicatesTabState.VIEW)

    private var stashedItems: List<AuditListItem>? = null

    private val itemsMarkedForDeletion: MutableList<AuditListItem> = mutableListOf()

    private var deletionCancelled = false

    private val isDeletionCancelled get() = deletionCancelled

    private val passwordAuditStatusObserver = Observer<PasswordAuditStatus> {
        onPasswordAuditStatus(it)
    }

    private val areAllUnselected get() = auditItems.value?.none { it.isSelected() } ?: true

    init {
        AppComponentHolder.Instance.getAppComponent().inject(this)
        // observeForever is not tied to any lifecycle, so this observer stays registered until
        // onCleared removes it.
        getAuditRepository().getStatus().observeForever(passwordAuditStatusObserver)
        // In VIEW mode a click opens the item through tab f's file handler, and headers have no
        // item to open. In SELECTION mode a click toggles the item.
        itemClickListener = { item, _ ->
            when (tabStateData.value) {
                DuplicatesTabState.VIEW -> {
                    item.getItem()?.apply {
                        tabControl.getTab(f).getFileActionHandler()?.let { fileActionHandler ->
                            fileActionHandler.openItem(FileItem(this))
                        }
                    }
                }
                DuplicatesTabState.SELECTION -> {
                    toggleItemMarked(item)
                }
                else -> {}
            }
        }
    }

    /**
     * Selected items move into the deletion list and are removed from the visible list. The stash
     * is what allows them to come back.
     */
    private fun updateMarkedLists() {
        itemsMarkedForDeletion.apply {
            clear()
            addAll(auditItems.value?.filter { it.isSelected() } ?: emptyList())
        }
        postAuditItems(auditItems.value?.filter { !it.isSelected() } ?: emptyList())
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
        auditItems.value?.let { list ->
            list.find { it == item }?.setMatched(isMarked)
        }
        // The item was changed in place, so the same list is posted again to make observers
        // redraw.
        auditItems.postValue(auditItems.value)
    }

    private fun markDeletionCancelled() {
        deletionCancelled = true
    }

    override fun onQueryTextSubmit(inputQuery: String?): Boolean = false

    override fun onQueryTextChange(inputQuery: String): Boolean {
        val currentList = auditItems.value
        // An empty query marks every item as matched, which shows the whole list again.
        if (inputQuery.isEmpty()) {
            currentList?.forEach { item ->
                setItemMarked(item, true)
            }
        } else {
            currentList?.forEach { item ->
                val match = if (item.isHeader()) {
                    true
                } else {
                    item.getItem()?.title?.lowercase(LocaleHelper.getLocale())
                        ?.contains(inputQuery.lowercase(LocaleHelper.getLocale())) ?: false
                }
                setItemMarked(item, match)
            }
            // A header stays visible only if a matching item of its group follows it.
            auditItems.value?.asSequence()?.filter { it.isMatched }
                ?.toList()?.let { filteredList ->
                    filteredList.forEach { item ->
                        if (item.isHeader()) {
                            // A matched header stays visible only if it is not last and the next
                            // matched item is not a header. For example, with [H1, H2, a] H1 is
                            // hidden and H2 is kept.
                            val match = filteredList.indexOf(item) != filteredList.lastIndex &&
                                    !filteredList[filteredList.indexOf(item) + 1].isHeader()
                            setItemMarked(item, match)
                        }
                    }
                }
        }
        return true
    }

    override fun onCleared() {
        super.onCleared()
        getAuditRepository().getStatus().removeObserver(passwordAuditStatusObserver)
    }

    fun cancelDeletion() {
        markDeletionCancelled()
    }

    fun openFileItem(fileItem: FileItem) {
        tabHostFragmentManager.openFileItem(fileItem)
    }

    private fun onPasswordAuditStatus(status: PasswordAuditStatus) {
        val result = mutableListOf<AuditListItem>()
        // The placeholder shows while the audit is running, or when it is empty and found no
        // duplicates. In that case the current list is left unchanged.
        if ((status.state == PasswordAuditState.EMPTY && status.result.duplicates.isEmpty()) || status.state == PasswordAuditState.PROGRESS) {
            getShowPlaceholder().value = true
        } else {
            getShowPlaceholder().value = false
            // The list is rebuilt from the audit result. Selection and match flags are copied from
            // the previous items, so a refresh keeps the current selection and search filter.
            status.result.duplicates.values.forEach { group ->
                AuditListItem(group[0].name).let { listItem ->
                    auditItems.value?.find {item -> item.isHeader() &&
                                listItem.getGroupName() == group[0].name}?.let { listItemFromAuditList ->
                        listItem.setSelected(listItemFromAuditList.isSelected())
                        listItem.isMatched = listItemFromAuditList.isMatched
                    }
                    result.add(listItem)
                }
                // Items are matched to their previous entries by equality with the underlying
                // audit item.
                group.forEach { passwordAuditItem ->
                    AuditListItem(passwordAuditItem).let { listItem ->
                        auditItems.value?.find {item ->
                            item.getItem() == passwordAuditItem
                        }?.let { listItemFromAuditList ->
                            listItem.setSelected(listItemFromAuditList.isSelected())
                            listItem.isMatched = listItemFromAuditList.isMatched
                        }
                        result.add(listItem)
                    }
                }
            }
            postAuditItems(result)
        }
    }

    private fun toggleItemMarked(item: AuditListItem) {
        val itemsSelected = auditItems.value?.find { it == item }?.isSelected()
        auditItems.value?.find { it == item }?.setSelected(!(itemsSelected ?: false))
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

            fileSystemProvider.deleteFiles(itemsMarkedForDeletion.mapNotNull {
                val fileItem = it.getItem()?.let { auditItem ->
                    FileItem(auditItem.path, auditItem.name, "", FileItem.AccessType.FULL_ACCESS, false, false, 0, FileType.PASSCARD.extension)
                }
                AppLogger.d(TAG, "confirmDeletion: fileItem = $fileItem")
                fileItem
            }, false)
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
            item.setSelected(item.getItem()?.path == file.getItem()?.path)
        }
        updateMarkedLists()
        file.setSelected(true)
        resetSelection()
        setSelectedPosition(-1)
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
