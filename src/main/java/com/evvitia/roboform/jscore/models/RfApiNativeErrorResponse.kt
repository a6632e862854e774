/*
 * Wraps one RfApiNativeErrorDetails under a single response property.
 */
package com.evvitia.roboform.jscore.models

data class RfApiNativeErrorResponse(
        val response: RfApiNativeErrorDetails
) {
    override fun toString(): String {
        return "RfApiNativeErrorResponse(response=$response)"
    }
}
