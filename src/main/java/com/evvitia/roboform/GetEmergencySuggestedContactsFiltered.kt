/*
 * Wraps the native GetEmergencySuggestedContactsFiltered call with entry and exit logging.
 * Ordinary exceptions become a false result, with their details put into errorInfo, while
 * cancellation propagates to the caller.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import java.util.concurrent.CancellationException
import unnamed.LocalLog
import unnamed.NativeCallLog

@Throws(CancellationException::class)
fun RFlib.getEmergencySuggestedContactsFiltered(rfoEmail: String, filter: MutableList<String>, errorInfo: SibErrorInfo): Boolean {
    NativeCallLog.enter("getEmergencySuggestedContactsFiltered")
    val result = try {
        try {
            GetEmergencySuggestedContactsFiltered(filter, rfoEmail, errorInfo)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            NativeCallLog.error("RFlib", "getEmergencySuggestedContactsFiltered", e)
            extractError(errorInfo, e)
            false
        }
    } catch (t: Throwable) {
        LocalLog.write("NativeMethod", "NativeMethod: getEmergencySuggestedContactsFiltered <<")
        throw t
    }
    NativeCallLog.exit("getEmergencySuggestedContactsFiltered")
    return result
}
