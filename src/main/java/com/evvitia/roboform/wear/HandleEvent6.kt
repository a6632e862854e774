/*
 * Replies with TOTP items as JSON on /totp_items, ordered by addDate.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.TotpItem as TotpListItemData
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib

import com.google.gson.Gson

suspend fun handleEvent6(service: DataLayerListenerService, requestData: RequestData) {
    val list = arrayListOf<TotpListItemData>()
    val errorInfo = SibErrorInfo()
    RFlib.GetTotpItemsWithData(0, 0, list, errorInfo)
    // also sorts the list in place and yields the same list. Larger addDate values come first,
    // e.g. 30 before 10, and items with equal dates keep their order.
    val parsedObject = list.also { it.sortWith(compareByDescending { it.addDate }) }
    val response = Gson().toJson(parsedObject).toString()
    DataLayerListenerService.sendData(service, requestData, "/totp_items", response)
}
