package com.evvitia.roboform.main.ui.webpagefragment

/**
 * Reports the use of the item at [path] selected from the form filler.
 */
private suspend fun WebPageFragment.onRequestFillForms(path: String) {
    // Reported exactly like a matching item click, with location "Fill from".
    fileSystemProvider.postUpdateUsageAsync(path, fromLinkedApp = false, itemClicked = true, location = "Fill from")
}
