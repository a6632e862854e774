/*
 * Starts a watch search by storing a result observer bound to this request, then runs the query
 * handler on the main thread, where LiveData observers must be attached.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataLayerListenerService.handleEventSearch(request: RequestData, data: String) {

    wearListener = SyncResultObserver(
            this,
            request
    )
    withContext(Dispatchers.Main) {
        handleEventSearchResults(request, data)
    }
}
