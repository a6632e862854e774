/*
 * Fills the caller's contact list through RFlib.GetEmergencySuggestedContactsFiltered using the
 * filter, logging start and end around the call; other exceptions are logged, copied into
 * errorInfo and reported as false.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger

internal fun getEmergencySuggestedContactsFiltered(contacts: MutableList<EmergencyUserContact>, filter: String, errorInfo: SibErrorInfo?): Boolean {
    RfLogger.logStart("getEmergencySuggestedContactsFiltered")
    return try {
        RFlib.GetEmergencySuggestedContactsFiltered(contacts, filter, errorInfo)
    } catch (e: java.util.concurrent.CancellationException) {
        throw e
    } catch (e: Exception) {
        RfLogger.logError("RFlib", "getEmergencySuggestedContactsFiltered", e)
        RFlib.extractError(errorInfo, e)
        false
    } finally {
        RfLogger.logEnd("getEmergencySuggestedContactsFiltered")
    }
}
