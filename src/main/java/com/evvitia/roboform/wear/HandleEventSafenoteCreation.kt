/*
 * Tells the watch that safenote creation is ready by sending the JSON literal true on
 * /safenote_creation_ready.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import com.google.gson.Gson

internal suspend fun DataLayerListenerService.handleEventSafenoteCreation(request: RequestData) {
    val gson = Gson()
    val translated = gson.toJson(true).toString()
    sendData(request, "/safenote_creation_ready", translated)
}
