package com.evvitia.roboform.main.ui.webpagefragment

import unnamed.LoginItem
import unnamed.StartPageItem

/**
 * Reports the use of the selected start page login item.
 */
private suspend fun WebPageFragment.onViewCreatedStartPageItem(item: StartPageItem) {
    // Throws ClassCastException if the start page item is not a LoginItem.
    val path = (item as LoginItem).fileItem.path
    fileSystemProvider.postUpdateUsageAsync(path, fromLinkedApp = false, itemClicked = true, location = "Fill from")
}
