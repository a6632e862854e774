package com.evvitia.roboform.jscore.models

import com.evvitia.lib_util.SibErrorInfo
import com.google.gson.annotations.SerializedName

/**
 * Both fields have defaults, so an instance can exist before any code is set.
 */
data class SibError(
        @SerializedName("sibError") var sibError: String = "",
        @SerializedName("description") var description: String = ""
) {

    /**
     * Every recognized code maps to NONE, so the result only separates known codes from unknown
     * ones. Matching is exact and case-sensitive; any other value, including the default, throws
     * RuntimeException, which callers must handle.
     */
    fun getSibErrorType(): SibErrorInfo.SibErrorType {
        return when (sibError) {
            "NotInCache" -> SibErrorInfo.SibErrorType.NONE
            "MustRetry" -> SibErrorInfo.SibErrorType.NONE
            "AuthNeedOTP" -> SibErrorInfo.SibErrorType.NONE

            "Disconnected" -> SibErrorInfo.SibErrorType.NONE
            "LockedFile" -> SibErrorInfo.SibErrorType.NONE
            "AuthRejected" -> SibErrorInfo.SibErrorType.NONE
            "EndOfFile" -> SibErrorInfo.SibErrorType.NONE
            "Already_Exists" -> SibErrorInfo.SibErrorType.NONE
            "MemoryFull" -> SibErrorInfo.SibErrorType.NONE
            "UserStop" -> SibErrorInfo.SibErrorType.NONE
            "DiskFull" -> SibErrorInfo.SibErrorType.NONE
            "TimeOut" -> SibErrorInfo.SibErrorType.NONE
            "NotEmpty" -> SibErrorInfo.SibErrorType.NONE
            "NotFound" -> SibErrorInfo.SibErrorType.NONE
            "NotReady" -> SibErrorInfo.SibErrorType.NONE
            "AccessDenied" -> SibErrorInfo.SibErrorType.NONE
            "ServerErr" -> SibErrorInfo.SibErrorType.NONE
            "LocalErr" -> SibErrorInfo.SibErrorType.NONE
            "ProxyAuthBad" -> SibErrorInfo.SibErrorType.NONE

            "ConnectFinal" -> SibErrorInfo.SibErrorType.NONE
            "Connectivity" -> SibErrorInfo.SibErrorType.NONE
            else -> throw RuntimeException("Unknown error code")
        }
    }

    override fun toString(): String {
        return "SibError(sibError=$sibError, description=$description)"
    }
}
