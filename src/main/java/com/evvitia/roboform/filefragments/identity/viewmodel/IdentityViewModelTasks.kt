@file:JvmName("IdentityViewModelTasks")

package com.evvitia.roboform.filefragments.identity.viewmodel

import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine bodies IdentityViewModel and IdentityInstanceViewModel launch in their view model
 * scope (on the main thread): the copy and the move of the identity file, the breach refresh of an
 * identity's emails and the record of the file's use.
 */

/**
 * Copies the identity file to targetPath and opens the copy; on failure the error is shown and the
 * source stays open. The loading flag is lowered either way.
 */
fun cloneBody(vm: IdentityViewModel, sourcePath: String, targetPath: String): suspend CoroutineScope.() -> Unit = {
    transfer(vm, sourcePath, targetPath) {
        vm.getFileSystemProvider().copyFile(true, sourcePath, targetPath)
    }
}

/**
 * Moves the identity file to targetPath and opens it there. A pinned shortcut of the file is
 * pointed at the new path through the browser's activity (none without one).
 */
fun moveBody(vm: IdentityViewModel, sourcePath: String, targetPath: String,
    hasShortcut: Boolean): suspend CoroutineScope.() -> Unit = {
    val moved = transfer(vm, sourcePath, targetPath) {
        vm.getFileSystemProvider().moveFile(false, sourcePath, targetPath, null)
    }
    val activity = vm.getWebTabControl().activity
    if (moved && hasShortcut && activity != null) {
        com.evvitia.roboform.util.ShortcutManager.getInstance().replaceShortcuts(activity, sourcePath, targetPath)
    }
}

private suspend fun transfer(vm: IdentityViewModel, sourcePath: String, targetPath: String, work: suspend () ->
    Unit): Boolean {
    val opened = try {
        work()
        FileItem.fromPath(targetPath)
    } catch (e: Exception) {
        RfLogger.logException("IdentityViewModel", e)
        App.appContext?.let { Toster.showShort(it, e.message ?: "") }
        null
    }
    vm._loadingState.loading.value = false
    vm.openItem(opened ?: FileItem.fromPath(sourcePath))
    return opened != null
}

/** Checks the breaches of the emails of the given identity (or contact) fields. */
fun refreshBreachesBody(vm: IdentityViewModel, emails: ArrayList<String>): suspend CoroutineScope.() -> Unit = {
    vm.breachMonitor.ensureBreachesForEmails(fileTypeOf(vm.fileItem), emails)
}

/** Checks the breaches of the identity's emails. */
fun refreshInstanceBreachesBody(vm: IdentityInstanceViewModel, emails: ArrayList<String>): suspend CoroutineScope.() ->
    Unit = {
    vm.breachMonitor.ensureBreachesForEmails(fileTypeOf(vm.fileItem), emails)
}

private fun fileTypeOf(item: FileItem): com.evvitia.lib_util.data.FileType =
    if (item.fileType == FileType.CONTACT) com.evvitia.lib_util.data.FileType.CONTACT
        else com.evvitia.lib_util.data.FileType.IDENTITY

/** Records that the identity file was opened (recent and popular lists). */
fun setTitleBody(vm: IdentityViewModel): suspend CoroutineScope.() -> Unit = {
    val path = vm.fileItem.path
    withContext(Dispatchers.IO) {
        vm.getFileSystemProvider().postUpdateUsageAsync(path, false, false, null)
    }
}
