/*
 * Asks RFlib which login method the account should switch to and returns the filled
 * SwitchLoginMethodData; exceptions are logged and copied into errorInfo, and the object is still
 * returned.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger

internal fun getLoginMethodToSwitch(accountEmail: String, aid: String?, errorInfo: SibErrorInfo): SwitchLoginMethodData {
    // Built before the try so a failed lookup still returns an object.
    val result = SwitchLoginMethodData()
    try {
        // An empty e-mail means the current account's e-mail
        val email = if (accountEmail.isEmpty()) RFlib.getRFOAccountEmail(SibErrorInfo()) else accountEmail
        RFlib.loginMethodToSwitch(email, aid, result, errorInfo)
        RfLogger.log("RFlib", "getLoginMethodToSwitch = $result; $errorInfo")
    } catch (e: Exception) {
        RfLogger.logError("RFlib", "getLoginMethodToSwitch", e)
        RFlib.extractError(errorInfo, e)
    }
    return result
}
