/*
 * Looks up one credit card instance for a wear request and replies with it as JSON. The request
 * payload supplies the lookup path and the instance name. A reply is sent on
 * /identity_instance_data even when nothing matches.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.CreditCardData
import com.evvitia.lib_util.data.GroupData
import com.evvitia.lib_util.data.GroupType
import com.evvitia.lib_util.data.IdentityInstanceData
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib

import com.google.gson.JsonParser
import com.google.gson.Gson

suspend fun handleEvent14(service: DataLayerListenerService, requestData: RequestData, data: String) {
    // Gson's JsonParser throws if data is not valid JSON or is not a JSON object, so a malformed
    // payload ends the handler before any reply.
    val requestedObject = Gson().fromJson(JsonParser.parseString(data).getAsJsonObject(), CreditCardData::class.java)
    val outList = arrayListOf<GroupData>()
    val errorInfo = SibErrorInfo()
    var parsedObject = IdentityInstanceData()
    if (RFlib.getIdentity(outList, requestedObject.path, errorInfo)) {
        // Take the first credit card instance with the requested name from any group
        groups@ for (group in outList) {
            for (instance in group.instances) {
                if (instance.name == requestedObject.instanceName &&
                    instance.type == GroupType.CREDIT_CARD
                ) {
                    parsedObject = instance
                    break@groups
                }
            }
        }
    }
    // When getIdentity returns false or no instance matches, the default IdentityInstanceData is
    // serialized instead.
    val response = Gson().toJson(parsedObject).toString()
    DataLayerListenerService.sendData(
        service,
        requestData,
        "/identity_instance_data",
        response
    )
}
