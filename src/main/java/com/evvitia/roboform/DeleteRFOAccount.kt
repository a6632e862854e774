/*
 * Forwards account deletion straight to RFlib without tracing and returns its result.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo

internal fun deleteRFOAccount(accountName: String, password: String, xKey: String, error: SibErrorInfo) =
    RFlib.DeleteRFOAccount(accountName, password, xKey, error)
