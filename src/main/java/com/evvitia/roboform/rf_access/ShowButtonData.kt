/*
 * Mutable record of a package name, focus node id and event time.
 */
package com.evvitia.roboform.rf_access

import androidx.annotation.Keep

@Keep
data class ShowButtonData(
        var packageName: String = "",
        var focusNodeId: String = "",
        var eventTime: Long = 0
){
    /**
     * Resets every field to its constructor default.
     */
    fun clear() {
        packageName = ""
        focusNodeId = ""
        eventTime = 0
    }
}
