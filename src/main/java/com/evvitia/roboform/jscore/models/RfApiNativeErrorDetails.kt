/*
 * Describes a native API error: a status defaulting to "error", an error code and its description.
 */
package com.evvitia.roboform.jscore.models

data class RfApiNativeErrorDetails(
        val status: String = "error",
        val sibError: String,
        val description: String
) {
    override fun toString(): String {
        return "RfApiNativeErrorDetails(status=$status, sibError=$sibError, description=$description)"
    }
}
