package unnamed

import com.evvitia.roboform.main.startpage.StartPageWebView

/**
 * Messages the start page's content script sends through the legacy filler interface
 * (ContentBridgeHost.onLegacyFillerMessage): while the view is active they go to the script
 * engine's background script like other content messages.
 */
class LegacyFillerBridge(private val host: StartPageWebView) {

    operator fun invoke(name: String?, json: String?) {
        if (json.isNullOrBlank()) {
            LocalLogger.log("LegacyFillerBridge", "Skip empty legacy filler message ".plus(name))
            return
        }
        if (!host.isActive) {
            LocalLogger.log("LegacyFillerBridge", "Skip legacy filler message for inactive view ".plus(host.describeState()))
            return
        }
        host.jsEngine.postMessageToBG(json)
    }
}
