package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.LocalLog
import unnamed.NativeCallLog

/**
 * Fills a new SwitchLoginMethodData through the native loginMethodToSwitch call, using the stored
 * account email when email is empty. On an exception the error goes into errorInfo, and info is
 * still returned, possibly unfilled; the result is never null.
 */
fun RFlib.getLoginMethodToSwitch(email: String, password: String?, errorInfo: SibErrorInfo?): SwitchLoginMethodData? {
    val info = SwitchLoginMethodData()
    try {
        loginMethodToSwitch(if (email.isEmpty()) RFlib.getRFOAccountEmail(SibErrorInfo()) else email, password, info, errorInfo)
        LocalLog.write("RFlib", "getLoginMethodToSwitch = " + info + "; " + errorInfo)
    } catch (e: Exception) {
        NativeCallLog.error("RFlib", "getLoginMethodToSwitch", e)
        extractError(errorInfo, e)
    }
    return info
}
