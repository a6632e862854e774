/*
 * Replies with the Login list filled by RFlib.GetUserFavoritesListWithData, serialized as a JSON
 * array on the /pinned path.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.Login
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib

import com.google.gson.Gson

suspend fun handleEvent2(service: DataLayerListenerService, requestData: RequestData) {
    val outList = arrayListOf<Login>()
    val errorInfo = SibErrorInfo()
    // Neither the call's return value nor errorInfo is read afterward, so an empty list still
    // produces a reply of [].
    RFlib.GetUserFavoritesListWithData(0, 0, outList, errorInfo)
    RfLogger.logVerbose(
        "wearTag DataLayerService",
        "/request_data/pinned_list_request: parsedObject = ${outList.size}"
    )
    val response = Gson().toJson(outList).toString()
    DataLayerListenerService.sendData(service, requestData, "/pinned", response)
}
