/*
 * Deletes a remote backup through RFlib, wrapped in NativeCallTrace begin and end markers, and
 * returns the native result.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.NativeCallTrace

internal fun deleteRemoteBackup(
    token: String,
    remoteKey: String,
    force: Boolean,
    error: SibErrorInfo
) = run {
    NativeCallTrace.begin("deleteRemoteBackup")
    val result = RFlib.DeleteRemoteBackup(token, remoteKey, force, error)
    NativeCallTrace.end("deleteRemoteBackup")
    result
}
