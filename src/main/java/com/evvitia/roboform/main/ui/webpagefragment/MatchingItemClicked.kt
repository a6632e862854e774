package com.evvitia.roboform.main.ui.webpagefragment

/**
 * Reports the use of the clicked item at [path].
 */
private suspend fun WebPageFragment.onMatchingItemClicked(path: String) {
    // Uses the same "Fill from" location as the other fill handlers.
    fileSystemProvider.postUpdateUsageAsync(path, fromLinkedApp = false, itemClicked = true, location = "Fill from")
}
