/*
 * Finds the file items that match the current tab's full URL, query included.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill

internal suspend fun WebPageViewModel.matchedItems(): List<FileItem> {
    return MatcherForNativeAutofill
        .findMatchingItems(tab.url)
}
