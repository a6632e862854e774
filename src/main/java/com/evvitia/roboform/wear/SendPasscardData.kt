/*
 * Serializes a list of passcard items into one JSON array and sends it in reply to requestData
 * under the caller's data path.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.data.PasscardDataItem
import com.evvitia.lib_util.wearcommon.RequestData
import com.google.gson.Gson

suspend fun DataLayerListenerService.sendPasscardData(
    requestData: RequestData,
    dataUrl: String,
    passcards: List<PasscardDataItem>
) {
    val message = Gson().toJson(passcards).toString()
    DataLayerListenerService.sendData(this, requestData, dataUrl, message)
}
