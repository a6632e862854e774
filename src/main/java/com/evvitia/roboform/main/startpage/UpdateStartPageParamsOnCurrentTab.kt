/*
 * Forwards the first element of the command array as a host command. Returns "ok" on success and
 * throws IllegalStateException when sending fails.
 */
package com.evvitia.roboform.main.startpage

import org.json.JSONArray

internal suspend fun StartPageNativeBridgeManager.updateStartPageParamsOnCurrentTab(commandArray: JSONArray?): String? {
    // A null array or an absent first element throws IllegalArgumentException.
    val params = commandArray?.opt(0) ?: throw IllegalArgumentException(
        "UpdateStartPageParamsOnCurrentTab requires commandInfo"
    )
    return if (sendHostCommand(params, null, true)) {
        "ok"
    } else {
        error("Failed to send start page params to view")
    }
}
