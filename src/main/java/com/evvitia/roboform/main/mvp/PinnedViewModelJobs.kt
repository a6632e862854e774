package com.evvitia.roboform.main.mvp

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.web.TabCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ToastHelper

/**
 * The coroutine bodies PinnedViewModel launches on its scope: cloning, moving and deleting the
 * selected pinned items, and opening a clicked one in the view model's tab.
 */
object PinnedViewModelJobs {

    /** Copies every selected item into dirPath; see [transfer]. */
    @JvmStatic
    fun cloneSelected(viewModel: PinnedViewModel, dirPath: String): suspend CoroutineScope.() -> Unit = {
        transfer(viewModel, dirPath, true)
    }

    /** Moves every selected item into dirPath; see [transfer]. */
    @JvmStatic
    fun moveSelected(viewModel: PinnedViewModel, dirPath: String): suspend CoroutineScope.() -> Unit = {
        transfer(viewModel, dirPath, false)
    }

    /**
     * Deletes every selected item. Failures are counted from the provider's answer and the loop
     * goes on; the toast tells the count deleted, or the count that failed. Busy is cleared and
     * selection mode left afterwards (which clears the selection the message counted).
     */
    @JvmStatic
    fun deleteSelected(viewModel: PinnedViewModel): suspend CoroutineScope.() -> Unit = {
        val app = viewModel.getApplication<android.app.Application>()
        val paths = viewModel.selectedItems.toList()
        var errorCount = 0
        for (fullPath in paths) {
            try {
                viewModel.fileSystemProvider.deleteFileAsync(FileItem.fromPath(fullPath as String))
            } catch (e: Throwable) {
                ++errorCount
            }
        }
        val message = if (errorCount == 0) {
            app.getString(R.string.cm_StartPage_Delete_Multiselect_Notification, paths.size.toString())
        } else {
            app.getString(R.string.cm_StartPage_Delete_Multiselect_Error, errorCount.toString())
        }
        ToastHelper.show(app, message)
        viewModel.busyLiveData.setValue(false)
        viewModel.setSelectionMode(false)
    }

    /**
     * Loads the clicked item off the main thread and asks the view model's tab to open it; a path
     * that names no item opens nothing.
     */
    @JvmStatic
    fun onItemClicked(viewModel: PinnedViewModel, path: String): suspend CoroutineScope.() -> Unit = {
        val item = withContext(Dispatchers.IO) { FileItem.getFileItem(path, SibErrorInfo()) }
        if (item != null) {
            viewModel.tabControl.getTab(viewModel.profileId).execute(TabCommand.OpenItem(item))
        }
    }

    /**
     * Copies or moves each selected item into dirPath under its own name and type. A failed item
     * is counted and the rest go on; the toast tells the count done (with the folder) or the count
     * that failed. Busy is cleared and selection mode left afterwards.
     */
    private suspend fun transfer(viewModel: PinnedViewModel, dirPath: String, copy: Boolean) {
        val app = viewModel.getApplication<android.app.Application>()
        val paths = viewModel.selectedItems.toList()
        var errorCount = 0
        for (fullPath in paths) {
            val source = fullPath as String
            try {
                // The path helper reports the library's file type; the item's type of the same name
                // builds the target path (a type the items lack fails this item).
                val target = FileItem.buildPath(
                    dirPath,
                    FileItemInfoHelper.getName(source),
                    FileType.valueOf(FileItemInfoHelper.getFileType(source).name)
                )
                if (copy) {
                    viewModel.fileSystemProvider.copyFile(false, source, target)
                } else {
                    viewModel.fileSystemProvider.moveFile(false, source, target, null)
                }
            } catch (e: Throwable) {
                ++errorCount
            }
        }
        val message = if (errorCount == 0) {
            app.getString(
                if (copy) R.string.cm_StartPage_Clone_Multiselect_Notificaton
                    else R.string.cm_StartPage_Move_Multiselect_Notificaton,
                paths.size.toString(),
                dirPath
            )
        } else {
            app.getString(
                if (copy) R.string.cm_StartPage_Clone_Multiselect_Error else R.string.cm_StartPage_Move_Multiselect_Error,
                errorCount.toString()
            )
        }
        ToastHelper.show(app, message)
        viewModel.busyLiveData.setValue(false)
        viewModel.setSelectionMode(false)
    }
}
