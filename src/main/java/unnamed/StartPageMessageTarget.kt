package unnamed

import org.json.JSONObject

/**
 * Where the script engine sends messages for a tab's start page content script.
 */
interface StartPageMessageTarget {
    fun sendMessageToContentScript(message: JSONObject): Boolean
}
