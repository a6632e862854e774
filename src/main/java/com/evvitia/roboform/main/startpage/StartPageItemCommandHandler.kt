/*
 * Runs a start page item command, sending the parsed first argument to the attached fragment, or
 * to the data provider when no page session exists.
 */
package com.evvitia.roboform.main.startpage

import org.json.JSONArray
import org.json.JSONObject
import unnamed.unwrapJsonArray

internal suspend fun handleStartPageItemCommand(
    bridgeDispatcher: StartPageBridgeDispatcher,
    args: JSONArray,
    bridge: StartPageNativeBridgeManager
): Any? {
    // Objects are copied and strings parsed; unparseable strings and other types give a null
    // payload, which is still passed on.
    val payload = (args.unwrapJsonArray()?.opt(0))?.let { entry ->
        when (entry) {
            is JSONObject -> JSONObject(entry.toString())
            is String -> runCatching { JSONObject(entry) }.getOrNull()
            else -> null
        }
    }
    val pageSession = bridge.pageSession
    // Here "handled" reports whether applyItemCommand returned non-null.
    if (pageSession == null) {
        return JSONObject()
            .put("handled", bridge.dataProvider.applyItemCommand(payload) != null)
    }
    return NewStartPageFragment.handleItemCommand(pageSession.target as NewStartPageFragment, payload)
}
