package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AuthLog
import unnamed.FileItemNavigation
import unnamed.ShortcutHelper

/**
 * Opens a shortcut's file, focusing a tab that already shows that path or else opening it in a new
 * current tab.
 */
class OpenShortcutFileCoroutine(private val activity: MainActivity, private val filePath: String) {
    suspend fun run() {
        AuthLog.logMethodEnter()

        val errorInfo = SibErrorInfo()
        var consumableFile: FileItem? = null

        consumableFile = FileItem.createFromPathAsync(filePath, errorInfo)

        if (consumableFile != null) {
            // reuse a tab that already shows this file
            var opened = false
            // Tabs match by exact path string, and the first match wins; that tab gets a
            // navigation event instead of a second tab.
            for (tab in activity.tabControl.tabs) {
                val tabFileItem = tab.pathManager.fileItem
                if (tabFileItem != null && tabFileItem.path == filePath) {
                    activity.tabControl.setCurrentTab(tab)
                    activity.showCurrentTab(false)
                    tab.navigationEvents.post(FileItemNavigation(consumableFile!!))
                    opened = true
                    break
                }
            }
            if (!opened) {
                val tabHost = activity.tabHostFragmentManager
                val tabControl = tabHost.tabControl
                val newTab = tabControl.createTab(false)
                tabControl.setCurrentTab(newTab)
                newTab.setTitle(consumableFile?.title() ?: "")
                tabHost.openFileItem(consumableFile, false)
            }
        } else {
            AuthLog.log("MainActivity", errorInfo.message)

            // Only NOT_FOUND disables the shortcut; any other failure is just logged before the
            // result is shown.
            if (errorInfo.errorType == SibErrorInfo.SibErrorType.NOT_FOUND) {
                consumableFile = FileItem.createFromPath(filePath)
                // shared instance is created on first use
                if (ShortcutHelper.mInstance == null) {
                    ShortcutHelper.mInstance = ShortcutHelper(9)
                }
                ShortcutHelper.mInstance!!.disableShortcut(consumableFile, activity)
            }

            // Every failure ends with the result shown on the main thread.
            withContext(Dispatchers.Main) {
                showOpenShortcutFileResult(activity)
            }
        }
    }
}
