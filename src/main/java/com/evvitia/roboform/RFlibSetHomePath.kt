/*
 * Wraps the native setHomePath call with start and end logging, passes every argument through
 * unchanged and returns the native Int result.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.rffs.NativeCommandsHandlerCompanion
import unnamed.AppLogger
import unnamed.Logger6

suspend fun RFlib.setHomePath(path: String,
                      flag: String,
                      backupPath: String,
                      keyFilePath: String,
                      callback: NativeCommandsHandlerCompanion,
                      errorInfo: SibErrorInfo): Int {
        Logger6.logNativeMethodStart("setHomePath")
        // The native call runs as the block of NativeStateGate.withNativeState; if it throws, the
        // closing log line below is skipped.
        val result = com.evvitia.roboform.NativeStateGate.withNativeState("RFlib.setHomePath") {
                setHomePathNative(path, flag, backupPath, keyFilePath, callback, errorInfo)
        }
        AppLogger.log("NativeMethod", "NativeMethod: setHomePath <<")
        return result
}
