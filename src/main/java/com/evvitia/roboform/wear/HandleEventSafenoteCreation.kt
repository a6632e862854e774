package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import unnamed.e53

private suspend fun DataLayerListenerService.handleEventSafenoteCreation(request: RequestData) {
    val gson = e53()
    // The payload is always the constant true; the path signals readiness.
    val translated = gson.j(true).toString()
    sendData(request, "/safenote_creation_ready", translated)
}
