/*
 * Retrieves backup items for a user from RFlib, traced under one name, and returns the native
 * result unchanged.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.NativeCallTrace

internal fun getBackupItems(
    userName: String,
    items: List<String>,
    error: SibErrorInfo) = run {
        NativeCallTrace.begin("getBackupItems")
        val result = RFlib.GetBackupItems(userName, items, error)
        NativeCallTrace.end("getBackupItems")
        result
    }
