package com.evvitia.roboform.main.mvp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.data.FileType as LibFileType
import com.evvitia.roboform.features.source.NotificationFeatureSource
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.DataSortState
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.util.NotificationsSchedule
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabCommand
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.launch
import unnamed.AppComponents
import com.evvitia.lib_util.util.logs.RfLogger

/**
 * State of one file-list tab (all items, logins, safenotes, bookmarks, contacts): the page's items
 * at the tab's current folder in the page's sort order, its view and sort type, and multi-select.
 */
class NavigatorTabViewModel(
    app: Application,
    val pageInfo: NavigatorPageInfo,
    val tabId: Long,
    val tabType: TabType
) : AndroidViewModel(app) {

    private val appComponent = AppComponents.tabComponents(tabId).appComponent
    val tabControl: TabControl = appComponent.tabControlProvider.get()
    val fileSystemProvider: FileSystemProvider = appComponent.fileSystemProviderProvider.get()
    val restrictionManager: RestrictionManager = appComponent.restrictionManagerProvider.get()
    private val paramsController: NavigatorPageParamsController =
        appComponent.navigatorPageParamsControllerProvider.get()
    val notificationFeatureSource = NotificationFeatureSource(app)
    val notificationSchedule: NotificationsSchedule = notificationFeatureSource.notificationsSchedule

    /** The browser tab this list lives in. */
    val tab: Tab
        get() = tabControl.getTabById(tabId)

    var multiSelect = false
        private set

    /** The list's first visible row, kept as the tab's list scrolls (FileItemsFragment's scroll listener). */
    var firstVisiblePosition: Int = 0
    private val selectedPaths = LinkedHashSet<String>()
    private val selectionMutable = MutableLiveData<Set<String>>(emptySet())
    val selection: LiveData<Set<String>> = selectionMutable

    /** The item whose context menu was opened last. */
    var selectedItem: FileItem? = null

    /** The tab's folder (its path manager's), which Home and the tab's history set too. */
    @Suppress("UNCHECKED_CAST")
    private val pathMutable = tab.pathManager.pathInput as MutableLiveData<String>
    val path: LiveData<String> = pathMutable

    // Inside a folder every type is listed (as ALL); the root follows the page's own types and its
    // folders, which open in the list.
    private val sortState = MediatorLiveData<DataSortState>().apply { addSource(pathMutable) { value = sortStateFor(it) } }
    val items: LiveData<List<FileItem>> = sortState.switchMap { fileSystemProvider.sortResultFlow(it) }
    val emptyState: LiveData<Boolean> = items.map { it.isEmpty() }
    /** True until the items arrive (and again while a delete, move or clone runs). */
    val loading = MediatorLiveData(true).apply { addSource(items) { value = false } }
    val showLearnHow = MutableLiveData(false)
    val pageViewType = MutableLiveData<NavigatorPageViewType?>(tab.getPageViewType(tabType))
    val pageInfoEvent = MutableLiveData<NavigatorPageInfo>(pageInfo)
    val layoutRequest = MutableLiveData<Unit>()
    val enableAutofillRequest = MutableLiveData<Unit>()

    private fun sortStateFor(path: String): DataSortState {
        val types = if (path.isEmpty()) listOf(FileType.FOLDER) + pageInfo.fileTypes
        else listOf(FileType.FOLDER, FileType.UPFOLDER) + NavigatorPageInfo.ALL.fileTypes
        // The data set keys its types by the library's FileType, which has the same names.
        return DataSortState(path, paramsController.getSortType(pageInfo), types.map { LibFileType.valueOf(it.name) })
    }

    /** A folder opened or left in the list goes onto the tab's history and path, as the tab's start page. */
    private fun openPath(path: String) {
        tab.navigateToStartPage()
        tab.navigateToStartPage(path = path)
        tab.pathManager.setPath(path)
        layoutRequest.value = Unit
    }

    /** Folders open in the list; other items open in the tab. */
    fun onItemClick(item: FileItem) {
        if (multiSelect) {
            toggleSelection(item)
            return
        }
        when (item.fileType) {
            FileType.UPFOLDER -> openPath(item.parentPath.trimEnd('/').substringBeforeLast('/', ""))
            FileType.FOLDER -> openPath(item.path)
            else -> tab.execute(TabCommand.OpenItem(item))
        }
    }

    fun setSelectionMode(selection: Boolean) {
        multiSelect = selection
        // Leaving selection mode drops the selection.
        if (!selection) selectedPaths.clear()
        selectionMutable.value = selectedPaths.toSet()
    }

    fun startSelection(item: FileItem) {
        setSelectionMode(true)
        toggleSelection(item)
    }

    fun toggleSelection(item: FileItem) {
        if (!selectedPaths.remove(item.path)) selectedPaths.add(item.path)
        selectionMutable.value = selectedPaths.toSet()
    }

    fun isAllSelected(): Boolean {
        val list = items.value ?: return false
        return list.isNotEmpty() && list.all { selectedPaths.contains(it.path) }
    }

    /** Selects every listed item, or clears the selection when all are selected. */
    fun toggleSelectAll() {
        if (isAllSelected()) {
            selectedPaths.clear()
        } else {
            items.value?.forEach { selectedPaths.add(it.path) }
        }
        selectionMutable.value = selectedPaths.toSet()
    }

    /** Home leaves multi-select first, then goes up one folder. */
    fun onHomePressed() {
        val current = pathMutable.value.orEmpty()
        if (multiSelect) {
            setSelectionMode(false)
        } else if (current.isNotEmpty()) {
            openPath(current.trimEnd('/').substringBeforeLast('/', ""))
        }
    }

    fun deleteSelected() {
        val paths = selectedPaths.toList()
        if (paths.isEmpty()) return
        loading.value = true
        viewModelScope.launch {
            for (path in paths) {
                items.value?.firstOrNull { it.path == path }?.let { fileSystemProvider.deleteFileAsync(it) }
            }
            setSelectionMode(false)
            reload()
        }
    }

    /** A move or clone of the selection waiting for its destination folder: "move" or "clone". */
    val folderPickRequest = MutableLiveData<String?>()

    /** The edit bar's move and clone ask the list for a destination folder first. */
    fun moveSelected() {
        if (selectedPaths.isNotEmpty()) folderPickRequest.value = "move"
    }

    fun cloneSelected() {
        if (selectedPaths.isNotEmpty()) folderPickRequest.value = "clone"
    }

    fun moveSelected(dirPath: String) = transferSelected(dirPath, copy = false)

    fun cloneSelected(dirPath: String) = transferSelected(dirPath, copy = true)

    /**
     * Moves or copies each selected item into dirPath under its own name; an item that fails is
     * skipped and the rest go on. Then selection mode ends and the list reloads.
     */
    private fun transferSelected(dirPath: String, copy: Boolean) {
        val paths = selectedPaths.toList()
        if (paths.isEmpty()) return
        loading.value = true
        viewModelScope.launch {
            for (path in paths) {
                val target = dirPath.trimEnd('/') + "/" + path.substringAfterLast('/')
                try {
                    if (copy) {
                        fileSystemProvider.copyFile(false, path, target)
                    } else {
                        fileSystemProvider.moveFile(false, path, target, null)
                    }
                } catch (e: Exception) {
                    RfLogger.logError("NavigatorTabViewModel", "transfer of $path failed", e)
                }
            }
            setSelectionMode(false)
            reload()
        }
    }

    /** The empty page's learn-how button: the list asks to turn the autofill service on. */
    fun onLearnHowClicked() {
        enableAutofillRequest.value = Unit
    }

    /** The view type the tab keeps for this page. */
    fun currentPageViewType(): NavigatorPageViewType = tab.getPageViewType(tabType)

    fun reload() {
        sortState.value = sortStateFor(pathMutable.value.orEmpty())
    }

    /** The view type is kept per tab (and as every tab's default), where the tab menu reads it. */
    fun setViewType(viewType: NavigatorPageViewType) {
        tab.setPageViewType(tabType, viewType)
        pageViewType.value = viewType
    }

    fun setSortType(sortType: NavigatorPageSortType) {
        paramsController.setSortType(pageInfo, sortType)
        pageInfoEvent.value = pageInfo
        reload()
    }

    /** Groups are an enterprise feature. */
    fun canCreateGroup(): Boolean = restrictionManager.isEnterpriseAccount

    /** The index bar helps only when the list is in alphabetic order. */
    fun showFastScroller(): Boolean =
        paramsController.getSortType(pageInfo) == NavigatorPageSortType.ALPHABETIC
}
