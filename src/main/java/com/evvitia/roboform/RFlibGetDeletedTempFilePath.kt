/*
 * Wraps RFlib.GetDeletedTempFilePath between start and end log entries and returns its result,
 * which may be null, unchanged.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger

internal fun getDeletedTempFilePath(filePath: String, errorInfo: SibErrorInfo?): String? {
    RfLogger.logStart("getDeletedTempFilePath")
    val result = RFlib.GetDeletedTempFilePath(filePath, errorInfo)
    RfLogger.logEnd("getDeletedTempFilePath")
    return result
}
