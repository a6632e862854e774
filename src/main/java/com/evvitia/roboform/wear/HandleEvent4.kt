/*
 * Fetches passcard items from RFlib.getIdentitiesWithAccessItemsPath and passes them to
 * sendPasscardData under /identity. The fresh SibErrorInfo is not read afterward.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib

suspend fun handleEvent4(service: DataLayerListenerService, requestData: RequestData) {
    val passcardItems = RFlib.getIdentitiesWithAccessItemsPath(SibErrorInfo())
    service.sendPasscardData(requestData, "/identity", passcardItems)
}
