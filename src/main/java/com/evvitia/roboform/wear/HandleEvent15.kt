/*
 * Answers a handshake request by leaving the whole reply to the service's handshake sender.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData

suspend fun handleEvent15(service: DataLayerListenerService, requestData: RequestData) {
    DataLayerListenerService.sendDataHandshakeResponse(service, requestData)
}
