/*
 * Logs entry and exit around the native GetFileDiff call and returns its result unchanged; an
 * exception propagates without the exit log.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.NativeCallLog

fun RFlib.getFileDiff(rfoEmail: String?, diffs: MutableList<String>?, errorInfo: SibErrorInfo?): Boolean {
    NativeCallLog.enter("getFileDiff")
    val result = GetFileDiff(rfoEmail, diffs, errorInfo)
    NativeCallLog.exit("getFileDiff")
    return result
}
