/*
 * Forwards search item data to the watch unchanged on /search_items, then logs what was sent.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.util.logs.RfLogger

import com.evvitia.lib_util.wearcommon.RequestData

internal suspend fun DataLayerListenerService.handleEventSearchItems(
    request: RequestData,
    data: String
) {
    sendData(request, "/search_items", data.toString())
    RfLogger.logWithFlags(12, "wearTag DataLayerService", "<< $data")
}
