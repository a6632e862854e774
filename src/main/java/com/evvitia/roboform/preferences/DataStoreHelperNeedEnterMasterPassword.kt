/*
 * Decides whether to ask for the master password again by comparing the time since its last entry
 * with the stored expiry.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import java.util.Date

internal suspend fun DataStoreHelper.needEnterMasterPassword(context: Context): Boolean {
    val curDate = Date().time
    val lastDate = getLastMPEnterTimeStamp(context)
    val spent = curDate - lastDate
    val askPasswordTime = getPasswordExpire(context)
    // -1 disables the master password prompt
    if (askPasswordTime == -1L) {
        return false
    }
    // The boundary counts as expired: with an expiry of 60000, a spent time of exactly 60000
    // returns true.
    if (spent >= askPasswordTime) {
        return true
    }
    return false
}
