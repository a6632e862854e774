/*
 * Forwards the payload's "args" array, or null when it is absent, to the dispatcher's request
 * handler.
 */
package com.evvitia.roboform.main.startpage

import org.json.JSONObject

internal suspend fun handleNativeBackgroundCallArgs(
    bridgeDispatcher: StartPageBridgeDispatcher,
    payload: JSONObject
): Any? {
    return bridgeDispatcher.handleRfApiRequest(payload.optJSONArray("args"))
}
