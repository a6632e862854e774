/*
 * Holds a report's subject, message and diagnostic text, bound by Gson to JSON keys of the same
 * names.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class Report(
        @SerializedName("subject") var subject: String = "",
        @SerializedName("message") var message: String = "",
        @SerializedName("diagnosticInfo") var diagnosticInfo: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (other !is Report) return false
        // Equal only when all three fields match; null or any non-Report gives false.
        return other.subject == subject && other.message == message && other.diagnosticInfo == diagnosticInfo
    }

    override fun hashCode(): Int {
        var result = 17
        // Fields are folded in the same order equals compares them, so equal reports hash equal.
        result = 31 * result + subject.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + diagnosticInfo.hashCode()
        return result
    }

    override fun toString(): String {
        // Only subject and message are printed; diagnosticInfo does not appear.
        return "subject:$subject , message:$message }"
    }
}
