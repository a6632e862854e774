/*
 * Returns the server string from RFlib.GetLoginMethodServer; LoginMethodTypeSsoCheck reads
 * ssoFlags[0] afterwards.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo

class ServerLoginMethodCall(
    private val ssoFlags: BooleanArray,
    private val errorInfo: SibErrorInfo,
) {
    suspend operator fun invoke(): String = RFlib.GetLoginMethodServer(ssoFlags, errorInfo)
}
