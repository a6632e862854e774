/*
 * Looks up the deleted temp file path for an id through RFlib, tracing the call and returning the
 * path.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.NativeCallTrace

internal fun getDeletedTempFilePath(id: String, error: SibErrorInfo) =
    run {
        NativeCallTrace.begin("getDeletedTempFilePath")
        val path = RFlib.GetDeletedTempFilePath(id, error)
        NativeCallTrace.end("getDeletedTempFilePath")
        path
    }
