/*
 * Replies with the Login list filled by RFlib.GetRecentLoginWithData, serialized as a JSON array
 * on /logins, and logs the list's size first.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.Login
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib

import com.google.gson.Gson

suspend fun handleEvent3(service: DataLayerListenerService, requestData: RequestData) {
    val outList = arrayListOf<Login>()
    val errorInfo = SibErrorInfo()
    RFlib.GetRecentLoginWithData(0, 0, outList, errorInfo)
    val parsedObject = outList
    // firstOrNull makes the log print null rather than throw when the list is empty.
    RfLogger.logVerbose(
        "wearTag DataLayerService",
        "onMessageReceived: parsedObject = ${parsedObject.size} type = ${parsedObject.firstOrNull()?.fileType}"
    )
    val response = Gson().toJson(parsedObject).toString()
    DataLayerListenerService.sendData(service, requestData, "/logins", response)
}
