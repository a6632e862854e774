/*
 * Answers a watch icon request by loading the icon for the given data string and replying with it
 * as JSON on /icons.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.lib_util.wearcommon.RfWearIcon
import com.google.gson.Gson

internal suspend fun DataLayerListenerService.handleEventIcon(request: RequestData, data: String) {
    val gson = Gson()
    val icon = loadIcon(data)
    val message = gson.toJson(RfWearIcon(data, icon)).toString()
    sendData(request, "/icons", message)
}
