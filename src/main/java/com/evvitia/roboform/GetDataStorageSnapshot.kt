/*
 * Requests a data storage snapshot from RFlib, passing the alive, deleted and filter options
 * through unchanged, tracing the call by name and returning its result.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.NativeCallTrace

internal fun getDataStorageSnapshot(
    userName: String,
    xKey: String,
    withAlive: Boolean,
    withDeleted: Boolean,
    filterValue: String,
    error: SibErrorInfo) = run {
        NativeCallTrace.begin("getDataStorageSnapshot")
        val result = RFlib.GetDataStorageSnapshot(userName, xKey, withAlive, withDeleted, filterValue, error)
        NativeCallTrace.end("getDataStorageSnapshot")
        result
    }
