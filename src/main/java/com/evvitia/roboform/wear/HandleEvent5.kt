/*
 * Collects items from RFlib.GetRecentSafenotes into a list and forwards them to sendPasscardData
 * under /safenotes. Serialization is left to that method.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.PasscardDataItem
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib

suspend fun handleEvent5(service: DataLayerListenerService, requestData: RequestData) {
    val list = arrayListOf<PasscardDataItem>()
    val errorInfo = SibErrorInfo()
    RFlib.GetRecentSafenotes(0, 0, list, errorInfo)
    service.sendPasscardData(requestData, "/safenotes", list)
}
