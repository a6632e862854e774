/*
 * Fetches the online password from RFlib, passing a fresh error-info object.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib

internal suspend fun currentPassword(): String? = RFlib.getOnlinePassword(SibErrorInfo())
