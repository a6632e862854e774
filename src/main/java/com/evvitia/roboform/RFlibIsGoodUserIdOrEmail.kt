/*
 * Validates a user ID or e-mail through RFlib, passing info along.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo

fun isGoodUserIdOrEmail(userIdOrEmail: String, info: SibErrorInfo): Boolean {
    return RFlib.IsGoodUserIdOrEmail(userIdOrEmail, info)
}
