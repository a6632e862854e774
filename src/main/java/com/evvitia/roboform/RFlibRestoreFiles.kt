/*
 * Passes a restore request straight to RFlib.RestoreFiles inside an RfLogger section named
 * restoreFile, and returns its result.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import java.util.HashMap

fun restoreFiles(path: String, flag: Boolean, files: List<*>, ei: SibErrorInfo, mobjToRet: HashMap<*, *>): Boolean {
    RfLogger.beginSection("restoreFile")
    val result = RFlib.RestoreFiles(path, flag, files, ei, mobjToRet)
    RfLogger.endSection("restoreFile")
    return result
}
