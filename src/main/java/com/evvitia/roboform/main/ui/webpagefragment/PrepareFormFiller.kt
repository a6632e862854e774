package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Reports the use of the item selected in the form filler.
 */
private suspend fun WebPageFragment.prepareFormFiller(item: FileItem) {
    val path = item.path
    // Same "Fill from" usage report as the path-based fill handlers.
    fileSystemProvider.postUpdateUsageAsync(path, fromLinkedApp = false, itemClicked = true, location = "Fill from")
}
