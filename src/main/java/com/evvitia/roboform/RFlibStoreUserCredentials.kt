/*
 * Stores user credentials through the native StoreUserCredentials call, one caller at a time under
 * storeCredentialsMutex, and reports success as a Boolean.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.Logger6
import unnamed.Mutex2

suspend fun RFlib.storeUserCredentials(
    rffsPath: String,
    email: String,
    rfPassword: String,
    machineId: String,
    sibErrorInfo: SibErrorInfo?
): Boolean {
    storeCredentialsMutex.lock()
    try {
        return try {
            // Only a native status of 0 yields true; a thrown Exception is logged to the cloud,
            // copied into sibErrorInfo and also yields false.
            StoreUserCredentials(rffsPath, email, rfPassword, machineId, sibErrorInfo) == 0
        } catch (e: Exception) {
            Logger6.logErrorToCloud("RFlib", "storeUserCredentials", e)
            extractError(sibErrorInfo, e)
            false
        }
    } finally {
        // Only release the mutex while it is still held
        if (storeCredentialsMutex.isLocked()) {
            storeCredentialsMutex.unlock(null)
        }
    }
}
