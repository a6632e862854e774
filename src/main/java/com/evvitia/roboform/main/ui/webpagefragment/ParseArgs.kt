/*
 * Turns launch arguments into a page load. A stored file item takes precedence over a plain target
 * URL because the branches are checked in that order. A file item with no goto URL raises an error
 * event, and one with a URL publishes its secure-view state and loads it. Each branch removes the
 * key it used, so a later call with the same bundle does nothing.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import unnamed.SecureViewState

internal suspend fun WebPageViewModel.parseArgs(args: Bundle) {
    when {
        args.containsKey("WebPageFragment.BUNDLE_FILE_ITEM") -> {
            // A null value returns early and leaves the key in the bundle.
            val targetLocn = args.getString("WebPageFragment.BUNDLE_FILE_ITEM") ?: return
            // Looks up a known item first and builds one from the path only if the lookup yields
            // null.
            val fileItem = FileItem.findFileItem(targetLocn, SibErrorInfo()) ?: FileItem.fromPath(targetLocn)
            // Missing flags read as false.
            val fillRequired = args.getBoolean("WebPageFragment.BUNDLE_FILL_REQUIRED")
            val submitRequired = args.getBoolean("WebPageFragment.BUNDLE_SUBMIT_REQUIRED")
            val targetUrl = fileItem.gotoUrl.orEmpty()
            if (targetUrl.isEmpty()) {
                uiEvents.error.value = SibErrorInfo(app.getString(R.string.empty_url))
                // Nothing to open: the tab shows its current history entry again (the list it was on).
                webPageView.navigateToEntry(webPageView.getCurrentHistoryEntry(), webPageView.navigation)
            } else {
                uiEvents.secureView.value = SecureViewState(fileItem,fillRequired,submitRequired)
                prepareAndLoadUrl(targetUrl, false, true)
            }
            // Without this, handling the same bundle again would reload the page.
            args.remove("WebPageFragment.BUNDLE_FILE_ITEM")
        }
        args.containsKey("WebPageFragment.BUNDLE_TARGET_URL") -> {
            val targetUrl = args.getString("WebPageFragment.BUNDLE_TARGET_URL")
            // A null URL is passed on as an empty string.
            prepareAndLoadUrl(targetUrl ?: "", false, true)
            args.remove("WebPageFragment.BUNDLE_TARGET_URL")
        }
    }
}
