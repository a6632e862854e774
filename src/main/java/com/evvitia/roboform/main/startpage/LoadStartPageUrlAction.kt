package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo
import unnamed.Logger6
import unnamed.RoboFormUrls

/**
 * Loads the start page URL into the WebView, first waiting for the start page job
 * when requested. If the WebView already shows that URL, the current UI state is
 * delivered to the page instead.
 */
internal class LoadStartPageUrlAction(
    private val fragment: NewStartPageFragment,
    private val forceReload: Boolean
) {
    suspend fun run() {
        if (forceReload) {
            // A null job skips the wait, so the URL may be resolved before the start page job is
            // ready.
            fragment.startPageJob?.awaitReady()
        }
        val url = fragment.resolveStartPageUrl()
        // Set before the check so a normal load records it; the same-URL branch clears it again.
        fragment.pendingUrl = url
        val view = fragment.webView
        val current = view?.url
        // A null or non-RoboForm current URL never counts as a match, so it falls through to
        // loadUrl.
        val isSameUrl = RoboFormUrls.isRoboFormHost(current) &&
            current == url
        if (isSameUrl) {
            fragment.pendingUrl = null
            fragment.nativeBridgeManager?.flushPendingHostCommands()
            fragment.resetStartPageState()
            fragment.clearSelection()
            fragment.bridgeHost.sourceTag = "sameUrl"
            val state = fragment.viewModel.startPageSource().uiStateFlow.value as MobileStartPageUIStateInfo?
            fragment.bridgeHost.deliverState(state, reset = true, currentTabId = fragment.currentTabId(), sendModeCommand = { mode -> fragment.sendStartPageModeCommand(mode) })
            // Returning here skips loadUrl; the page gets fresh state instead of a reload.
            return
        }
        fragment.bridgeHost.sourceTag = "loadStartPageUrl"
        if (view != null) {
            view.loadUrl(url)
        } else {
            // With no WebView, pendingUrl stays set.
            Logger6.w(12, "NewStartPageFragment", "loadStartPageUrl: WebView is null tabHostId=${fragment.tabHostId()}")
        }
    }
}
