package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import unnamed.e53

private suspend fun DataLayerListenerService.handleEventSearchReady(request: RequestData) {
    val gson = e53()
    // The payload is always the constant true; the path carries the meaning.
    val translated = gson.j(true).toString()
    sendData(request, "/search_ready", translated)
}
