/*
 * Wraps RFlib.GetFileDiff for the named file between start and end log entries, returning its
 * Boolean unchanged.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger

internal fun getFileDiff(name: String, contacts: MutableList<SymmetricKey>, errorInfo: SibErrorInfo?): Boolean {
    RfLogger.logStart("getFileDiff")
    val result = RFlib.GetFileDiff(name, contacts, errorInfo)
    RfLogger.logEnd("getFileDiff")
    return result
}
