/*
 * Carries an error code and description read from the JSON keys sibError and description, and
 * translates the code into a SibErrorInfo.SibErrorType value. Both fields are mutable and default
 * to empty strings. An instance built without arguments therefore has a code that getSibErrorType
 * rejects. toString prints both raw fields whatever the code is.
 */
package com.evvitia.roboform.jscore.models

import com.evvitia.lib_util.SibErrorInfo
import com.google.gson.annotations.SerializedName

data class SibError(
        @SerializedName("sibError") var sibError: String = "",
        @SerializedName("description") var description: String = ""
) {

    /**
     * Each recognized code maps to its SibErrorType (ConnectFinal to SOCKET_CLOSED, Already_Exists
     * to EXIST). Matching is exact and case-sensitive; any other value, including the default, throws
     * RuntimeException, which callers must handle.
     */
    fun getSibErrorType(): SibErrorInfo.SibErrorType {
        // The raw sibError string is compared with no trimming, so a code with surrounding spaces
        // falls to the else branch. Several codes differ in name from their constant:
        // "AuthRejected" yields AUTH_REJECT.
        return when (sibError) {
            "NotInCache" -> SibErrorInfo.SibErrorType.NOT_IN_CACHE
            "MustRetry" -> SibErrorInfo.SibErrorType.MUST_RETRY
            "AuthNeedOTP" -> SibErrorInfo.SibErrorType.AUTH_NEED_OTP

            "Disconnected" -> SibErrorInfo.SibErrorType.DISCONNECTED
            "LockedFile" -> SibErrorInfo.SibErrorType.LOCKED_FILE
            "AuthRejected" -> SibErrorInfo.SibErrorType.AUTH_REJECT
            "EndOfFile" -> SibErrorInfo.SibErrorType.END_OF_FILE
            "Already_Exists" -> SibErrorInfo.SibErrorType.EXIST
            "MemoryFull" -> SibErrorInfo.SibErrorType.MEMORY_FULL
            "UserStop" -> SibErrorInfo.SibErrorType.USER_STOP
            "DiskFull" -> SibErrorInfo.SibErrorType.DISK_FULL
            "TimeOut" -> SibErrorInfo.SibErrorType.TIME_OUT
            "NotEmpty" -> SibErrorInfo.SibErrorType.NOT_EMPTY
            "NotFound" -> SibErrorInfo.SibErrorType.NOT_FOUND
            "NotReady" -> SibErrorInfo.SibErrorType.NOT_READY
            "AccessDenied" -> SibErrorInfo.SibErrorType.ACCESS_DENIED
            "ServerErr" -> SibErrorInfo.SibErrorType.SERVER_ERR
            "LocalErr" -> SibErrorInfo.SibErrorType.LOCAL_ERR
            "ProxyAuthBad" -> SibErrorInfo.SibErrorType.PROXY_AUTH_BAD

            "ConnectFinal" -> SibErrorInfo.SibErrorType.SOCKET_CLOSED
            "Connectivity" -> SibErrorInfo.SibErrorType.CONNECTIVITY
            else -> throw RuntimeException("Unknown error code")
        }
    }

    /**
     * Prints the raw code even when it is unrecognized, so unlike getSibErrorType it never throws.
     */
    override fun toString(): String {
        return "SibError(sibError=$sibError, description=$description)"
    }
}
