/*
 * Calls RFlib to create an account remote backup, tracing the call by name and returning its
 * result unchanged.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.NativeCallTrace

internal fun createAccountRemoteBackup(token: String, enable: Boolean, error: SibErrorInfo) =
    run {
        NativeCallTrace.begin("createAccountRemoteBackup")
        val result = RFlib.CreateAccountRemoteBackup(token, enable, error)
        NativeCallTrace.end("createAccountRemoteBackup")
        result
    }
