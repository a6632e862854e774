/*
 * Forwards a remote backup status change to the native RFlib call, bracketing it with
 * NativeCallTrace begin and end markers under one name and returning the native result.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.NativeCallTrace

internal fun changeAccountRemoteBackupStatus(
    token: String,
    remoteKey: String,
    enable: Boolean,
    force: Boolean,
    error: SibErrorInfo
) = run {
    NativeCallTrace.begin("changeAccountRemoteBackupStatus")
    val result = RFlib.ChangeAccountRemoteBackupStatus(token, remoteKey, enable, force, error)
    NativeCallTrace.end("changeAccountRemoteBackupStatus")
    result
}
