/*
 * For each tab in a snapshot of the web view references, reports a pause, waits 50 ms, then
 * reports a resume with the view's URL, or about:blank if the reference was cleared.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

internal suspend fun WebPageFragment.notifyTabsResumed() {
    val entries = tabs().webViewRefs.snapshot().entries
    for ((tabId, ref) in entries) {
        viewModel.notifyWebViewPaused(tabId.toLong())
        kotlinx.coroutines.delay(50)
        val url = ref.get()?.url ?: "about:blank"
        viewModel.notifyWebViewResumed(tabId.toLong(), url)
    }
    (activity() as ProtectedFragmentsActivity?)?.showCustomTabUrl("Tabs notified")
}
