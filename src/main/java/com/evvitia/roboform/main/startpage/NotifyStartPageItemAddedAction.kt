/*
 * Reads the current tab type, whether the start page is visible and the added item's file type,
 * then passes all three to the fragment's start page refresh.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Refreshes the start page after an item is added.
 */
internal class NotifyStartPageItemAddedAction(
    private val fragment: NewStartPageFragment,
    private val itemName: String,
    private val item: FileItem
) {
    suspend fun run() {
        val currentType = fragment.currentTabType()
        val isVisible = fragment.isStartPageVisible()
        val fileType = item.fileType
        fragment.refreshStartPage(
            currentType = currentType,
            fileType = fileType,
            isVisible = isVisible
        )
    }
}
