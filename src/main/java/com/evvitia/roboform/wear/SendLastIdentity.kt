package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DataLayerListenerService.sendLastIdentity(requestData: RequestData) {
    DataLayerListenerService.coroutineScope.launch {
        // A stored path that no longer loads falls through to the handshake reply in
        // sendFileItemData.
        val filePath = Preferences.instance.priorityIdentityPath
        // The file item is loaded and sent on the IO dispatcher
        DataLayerListenerService.coroutineScope.launch(Dispatchers.IO) {
            sendFileItemData(requestData, filePath)
        }
    }
}
