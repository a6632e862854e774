/*
 * Signals search readiness to the watch by sending the JSON literal true on /search_ready.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import com.google.gson.Gson

internal suspend fun DataLayerListenerService.handleEventSearchReady(request: RequestData) {
    val gson = Gson()
    val translated = gson.toJson(true).toString()
    sendData(request, "/search_ready", translated)
}
