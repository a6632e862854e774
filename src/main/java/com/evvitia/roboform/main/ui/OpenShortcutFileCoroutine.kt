/*
 * Opens the file a shortcut points to. If the path resolves to a FileItem, a tab already showing
 * that path is brought forward and sent an OpenFileEvent; otherwise the file opens in a new tab.
 * On failure the error is logged, a NOT_FOUND error disables the shortcut, and a not-found toast
 * is shown on the main thread.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AuthLog
import unnamed.OpenFileEvent
import unnamed.ToastHelper

class OpenShortcutFileCoroutine(private val activity: MainActivity, private val filePath: String) {
    suspend fun run() {
        AuthLog.logMethodEnter()

        val errorInfo = SibErrorInfo()
        var consumableFile: FileItem? = null

        // A null result means failure, and errorInfo then holds the message and error type read
        // below.
        consumableFile = FileItem.getFileItem(filePath, errorInfo)

        if (consumableFile != null) {
            // reuse a tab that already shows this file
            var opened = false
            for (tab in activity.tabControl.tabs) {
                val tabFileItem = tab.pathManager.currentItem
                // Matches on the exact path string, and the loop stops at the first matching tab.
                if (tabFileItem != null && tabFileItem.path == filePath) {
                    activity.tabControl.setCurrentTab(tab)
                    activity.showCurrentTabOnMain(false)
                    tab.navigation.postValue(OpenFileEvent(consumableFile!!))
                    opened = true
                    break
                }
            }
            if (!opened) {
                val tabHost = activity.tabHostFragmentManager
                val tabControl = tabHost.tabManager
                val newTab = tabControl.createNewTab(false)
                tabControl.setCurrentTab(newTab)
                newTab.setTitle(consumableFile?.title ?: "")
                tabHost.openNewTab(consumableFile, false)
            }
        } else {
            AuthLog.log("MainActivity", errorInfo.message)

            if (errorInfo.sibErrorType == SibErrorInfo.SibErrorType.NOT_FOUND) {
                // A bare item is built from the path because the lookup returned none, so the
                // shortcut can still be disabled.
                consumableFile = FileItem.fromPath(filePath)
                // shared instance is created on first use
                com.evvitia.roboform.util.ShortcutManager.getInstance().disableShortcut(consumableFile, activity)
            }

            // Shown for every failure type, not only NOT_FOUND.
            withContext(Dispatchers.Main) {
                showOpenShortcutFileResult(activity)
            }
        }
    }

    /**
     * The shortcut's file could not be opened: tells the user it was not found.
     */
    private fun showOpenShortcutFileResult(activity: MainActivity) {
        ToastHelper.showShortRes(activity, R.string.file_not_found_error)
    }
}
