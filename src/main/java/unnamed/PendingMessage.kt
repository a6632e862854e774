package unnamed

import org.json.JSONObject

/**
 * A message for the start page's content script held until the page can take it (StartPageWebView
 * queue); tabId is the tab it was meant for, or null for whichever tab is bound.
 */
class PendingMessage(val message: JSONObject, val tabId: Long?)
