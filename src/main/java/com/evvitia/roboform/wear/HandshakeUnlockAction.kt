/*
 * Caches the request's secret under the watch's id, then hands the request to the service's event
 * handling with the flag true.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.HandshakeRequest
import com.evvitia.lib_util.wearcommon.RequestData

internal fun handshakeUnlockAction(
    service: DataLayerListenerService,
    request: HandshakeRequest,
    secret: String,
    requestData: RequestData,
) {
    DataLayerListenerService.storeCachedPassword(service, request.id, secret)
    service.handleEvent(requestData, true)
}
