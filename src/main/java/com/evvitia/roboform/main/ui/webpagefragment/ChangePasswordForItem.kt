/*
 * After a 100 ms pause, posts a change-password navigation event for the item to the current tab.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.roboform.filesystem.fileitem.FileItem

import kotlinx.coroutines.delay

import unnamed.ChangePasswordEvent

internal suspend fun WebPageFragment.changePasswordForItem(item: FileItem) {
    delay(100)
    tabs().getTab(currentTabId()).navigationEvents.postValue(ChangePasswordEvent(item))
}
