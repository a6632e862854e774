/*
 * Fetches remote backups for a list of tokens from RFlib, traced by name, and returns whatever the
 * native call yields.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.NativeCallTrace

internal fun getAccountRemoteBackups(
    tokens: List<String>,
    error: SibErrorInfo) = run {
        NativeCallTrace.begin("getAccountRemoteBackups")
        val result = RFlib.GetAccountRemoteBackups(tokens, error)
        NativeCallTrace.end("getAccountRemoteBackups")
        result
    }
