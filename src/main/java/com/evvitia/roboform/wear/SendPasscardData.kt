package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import unnamed.e53

suspend fun DataLayerListenerService.sendPasscardData(
    requestData: RequestData,
    dataUrl: String,
    passcards: List<DashboardItem>
) {
    // The whole list goes out as one message on dataUrl.
    val message = e53().j(passcards).toString()
    DataLayerListenerService.sendData(this, requestData, dataUrl, message)
}
