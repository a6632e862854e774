/*
 * Holds the state behind a tab's pinned-items screen: the current item, whether multi-selection is
 * on, and which paths are picked. It runs clone, move and delete over the picked set. Dependencies
 * are injected for the tab id during construction, so every other method relies on init having run
 * first. Each batch action raises the progress event and processes the selected paths in
 * viewModelScope. It then toasts a success or error count and leaves selection mode, which clears
 * the set and fires the selection-changed event. The remaining calls either forward commands to
 * the tab found by tabId or emit one-shot events for the UI to act on.
 */
package com.evvitia.roboform.main.mvp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.features.source.NotificationFeatureSource
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.ItemsData
import com.evvitia.roboform.permission.OverlayPermission
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.NotificationsSchedule
import com.evvitia.roboform.web.ResultCallback
import com.evvitia.roboform.web.TabCommand
import com.evvitia.roboform.web.TabControl
import toast.ToastUtils
import audit.PasswordAudit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import di.EventBus
import livedata.SingleLiveEvent
import livedata.trigger
import res.RString

class PinnedViewModel(val app: Application, val tabId: Long) : AndroidViewModel(app) {
    lateinit var fileSystemProvider: FileSystemProvider

    lateinit var tabControl: TabControl

    lateinit var notificationFeatureSource: NotificationFeatureSource

    lateinit var passwordAudit: PasswordAudit
    lateinit var notificationSchedule: NotificationsSchedule

    /**
     * One-shot events: each SingleLiveEvent is exposed read-only through the LiveData next to it,
     * so only this class can emit.
     */
    private val initialLoadMutable = SingleLiveEvent<Unit>()
    val initialLoad: LiveData<Unit> = initialLoadMutable

    private val progressLiveData = SingleLiveEvent<Boolean>()
    val progressLive: LiveData<Boolean> = progressLiveData

    private val permissionRequestAction = SingleLiveEvent<Unit>()
    val permissionRequests: LiveData<Unit> = permissionRequestAction

    private val showOverlayAction = SingleLiveEvent<Unit>()
    val showOverlayLive: LiveData<Unit> = showOverlayAction

    private val startRequestAction = SingleLiveEvent<Unit>()
    val startRequests: LiveData<Unit> = startRequestAction

    private val scheduleRequestAction = SingleLiveEvent<Unit>()
    val scheduleRequests: LiveData<Unit> = scheduleRequestAction

    private val selectionChangedAction = SingleLiveEvent<Unit>()
    val selectionChanges: LiveData<Unit> = selectionChangedAction

    private var currentItem: FileItem? = null

    private var selectionMode = false
    /**
     * Full paths of the picked items. It is a set, so picking the same path twice keeps one entry,
     * and it is emptied whenever selection mode is turned off.
     */
    private val selectedPaths = mutableSetOf<String>()

    init {
        // Injects the dependencies of this tab into the lateinit fields
        EventBus.tabComponent(tabId).inject(this)
        // postValue lets this emission work from any thread, and it comes after inject, so the
        // lateinit fields are already set when it is posted.
        initialLoadMutable.postValue(Unit)
    }

    companion object

    fun onItemClicked(path: String) {
        // Loading the item runs on the IO dispatcher. If createOpenAction yields null nothing
        // happens; otherwise a TabCommand passed to the callback is executed on this view model's
        // tab.
        viewModelScope.launch(Dispatchers.IO) {
            val fileItem = PasscardDataCommon.createOpenAction(FileItem.load(path,
                    SibErrorInfo()), app, false)
            fileItem?.run(ResultCallback { command: TabCommand ->
                tabControl.findTab(tabId).execute(command)
            })
        }
    }

    fun updateSelection(path: String, selected: Boolean) {
        // Adding a path that is already present, or removing one that is absent, leaves the set
        // unchanged; no selectionChanges event is fired here.
        if (selected) {
            selectedPaths += path
        } else {
            selectedPaths -= path
        }
    }

    fun setCurrentItem(item: FileItem?) {
        currentItem = item
    }

    fun cancelNotifications() {
        notificationFeatureSource.featureHelper.cancelAll()
    }

    fun setSelectionMode(selection: Boolean) {
        selectionMode = selection
        // Leaving selection mode drops the whole selection, while entering it keeps whatever paths
        // are already in the set.
        if (!selection) {
            selectedPaths.clear()
        }

        selectionChangedAction.trigger()
    }

    fun cloneSelected(dirPath: String) {
        if (selectedPaths.isEmpty()) {
            return
        }
        // LiveData setValue must run on the main thread, and viewModelScope launches on the main
        // dispatcher, so the later reset to false happens there too.
        progressLiveData.value = true

        viewModelScope.launch {
            var errorCount = 0
            for (fullPath in selectedPaths) {
                // A failure on one path is counted and the loop goes on with the rest, so one bad
                // item does not stop the batch.
                try {
                    val isFolder = FileItemInfoHelper.isFolder(fullPath)
                    val newPath = FileItem.buildPath(dirPath, FileItemInfoHelper.getItemName(fullPath),
                            FileItemInfoHelper.getFileType(fullPath))
                    fileSystemProvider.copyFile2(isFolder, fullPath, newPath, null)
                } catch (ex: Exception) {
                    ++errorCount
                }
            }
            val message: String
            // Example: with 3 paths and one throwing, errorCount is 1 and the error string gets
            // "1"; with none throwing, the success string gets "3" and dirPath. The size is read
            // here, before setSelectionMode(false) empties the set.
            if (errorCount == 0) {
                message = app.getString(RString.cm_StartPage_Clone_Multiselect_Notificaton,
                        selectedPaths.size.toString(), dirPath)
            } else {
                message = app.getString(RString.cm_StartPage_Clone_Multiselect_Error,
                        errorCount.toString())
            }
            ToastUtils.show(app, message)
            progressLiveData.value = false
            // Ends the batch by clearing the selection and telling the UI it changed.
            setSelectionMode(false)
        }
    }

    fun deleteSelected() {
        if (selectedPaths.isEmpty()) {
            return
        }
        progressLiveData.value = true

        viewModelScope.launch {
            var errorCount = 0
            for (fullPath in selectedPaths) {
                val item = FileItem.fromPath(fullPath)
                val result = fileSystemProvider.deleteFileAsync(item)
                // Here failures come back through result.error rather than as exceptions; deleting
                // 2 paths that both report errors yields the error string with "2".
                if (result.error != null) {
                    ++errorCount
                }
            }
            val message: String
            if (errorCount == 0) {
                message = app.getString(RString.cm_StartPage_Delete_Multiselect_Notification,
                        selectedPaths.size.toString())
            } else {
                message = app.getString(RString.cm_StartPage_Delete_Multiselect_Error,
                        errorCount.toString())
            }
            ToastUtils.show(app, message)
            progressLiveData.value = false
            setSelectionMode(false)
        }
    }

    fun checkOverlayPermission() {
        // Without overlay permission the UI is asked to request it; with it, the overlay is shown
        // directly.
        if (!OverlayPermission.isOverlayPermissionGranted()) {
            permissionRequestAction.value = Unit
        } else {
            showOverlayAction.call()
        }
    }

    fun requestStart() {
        startRequestAction.call()
    }

    fun scheduleNotifications() {
        // The UI event is emitted before scheduling starts.
        scheduleRequestAction.call()
        notificationSchedule.schedule()
    }

    fun getTabUrl() = tabControl.findTab(tabId).currentPage().url()

    fun getSelectedCount() = selectedPaths.size

    fun getCurrentItem() = currentItem

    fun isAllSelected(): Boolean {
        val list = fileSystemProvider.allItemsLiveData.value?.items
        // Compares counts only: a null item list gives false, and equal sizes give true.
        return list != null && list.size == selectedPaths.size
    }

    fun isSelectionMode() = selectionMode

    /**
     * Three states for rendering an item: null outside selection mode, otherwise whether the path
     * is in the set.
     */
    fun isPathSelected(path: String): Boolean? {
        return if (selectionMode) {
            selectedPaths.contains(path)
        } else {
            null
        }
    }

    fun openItemInTab(item: FileItem) {
        tabControl.findTab(tabId).execute(TabCommand.OpenItemCommand(item))
    }

    fun moveSelected(dirPath: String) {
        if (selectedPaths.isEmpty()) {
            return
        }
        progressLiveData.value = true

        viewModelScope.launch {
            var errorCount = 0
            // Same flow as cloneSelected, using moveFile2 in place of copyFile2 and the move
            // strings for the toast.
            for (fullPath in selectedPaths) {
                try {
                    val isFolder = FileItemInfoHelper.isFolder(fullPath)
                    val newPath = FileItem.buildPath(dirPath, FileItemInfoHelper.getItemName(fullPath),
                            FileItemInfoHelper.getFileType(fullPath))
                    fileSystemProvider.moveFile2(isFolder, fullPath, newPath, null)
                } catch (ex: Exception) {
                    ++errorCount
                }
            }
            val message: String
            if (errorCount == 0) {
                message = app.getString(RString.cm_StartPage_Move_Multiselect_Notificaton,
                        selectedPaths.size.toString(), dirPath)
            } else {
                message = app.getString(RString.cm_StartPage_Move_Multiselect_Error,
                        errorCount.toString())
            }
            ToastUtils.show(app, message)
            progressLiveData.value = false
            setSelectionMode(false)
        }
    }

    fun selectAll() {
        val list = fileSystemProvider.allItemsLiveData.value?.items
        list ?: return
        // Acts as a toggle: when the counts already match, the selection is emptied; otherwise
        // every listed item is added. A missing list returns before any change or event.
        if (isAllSelected()) {
            selectedPaths.clear()
        } else {
            selectedPaths.addAll(list)
        }

        selectionChangedAction.trigger()
    }
}
