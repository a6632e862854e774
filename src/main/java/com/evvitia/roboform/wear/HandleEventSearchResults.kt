/*
 * Runs the query through the search controller when an observer is stored; otherwise clears the
 * query and answers with a handshake response instead of results.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData

internal suspend fun DataLayerListenerService.handleEventSearchResults(
    request: RequestData,
    data: String
) {
    val searchListener = wearListener
    val controller = searchController
    if (searchListener != null) {
        // The observer is attached before the query changes, so it receives the new results.
        controller.results.observeForever(searchListener)
        controller.changeQuery(data)
    } else {
        controller.setQuery("")
        sendDataHandshakeResponse(request)
    }
}
