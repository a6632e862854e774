/*
 * Fills the list via RFlib.GetRegionalServers, logging start and end; any Exception, cancellation
 * included, is logged, copied into errorInfo and reported as false.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger

internal fun getRegionalServers(list: MutableList<RegionalServerUpdate>, errorInfo: SibErrorInfo?): Boolean {
    RfLogger.logStart("getRegionalServers")
    return try {
        RFlib.GetRegionalServers(list, errorInfo)
    } catch (e: Exception) {
        RfLogger.logError("RFlib", "getRegionalServers", e)
        RFlib.extractError(errorInfo, e)
        false
    } finally {
        RfLogger.logEnd("getRegionalServers")
    }
}
