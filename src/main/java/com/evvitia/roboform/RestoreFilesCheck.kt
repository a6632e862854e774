/*
 * Calls RFlib.RestoreFiles between start and end log markers and returns its Boolean. The path,
 * flag, files, errorInfo and results are passed through unchanged.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.AppLog

class RestoreFilesCheck(
    private val path: String,
    private val flag: Boolean,
    private val files: List<Any?>,
    private val errorInfo: SibErrorInfo,
    private val results: HashMap<Any?, Any?>,
) {
    suspend operator fun invoke(): Boolean {
        AppLog.logNativeMethodStart("restoreFile")
        val res = RFlib.RestoreFiles(path, flag, files, errorInfo, results)
        AppLog.logNativeMethodEnd("restoreFile")
        return res
    }
}
