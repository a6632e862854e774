/*
 * Gets the online password from RFlib, passes it as authToken to look up the login method to
 * switch to, and saves the result to Preferences, using an empty string when the method is null;
 * both RFlib calls share one SibErrorInfo.
 */
package com.evvitia.roboform.setup.fragments

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences

internal suspend fun switchLoginMethodAction() {
    val sibErrorInfo = SibErrorInfo()
    val onlinePassword: String = RFlib.getOnlinePassword(sibErrorInfo)
    val loginMethodToSwitch =
        RFlib.getLoginMethodToSwitch(authToken = onlinePassword, info = sibErrorInfo).loginMethod
    Preferences.setLoginMethodToSwitch(
        RFlib.loginMethod(
            loginMethodToSwitch ?: ""
        )
    )
}
