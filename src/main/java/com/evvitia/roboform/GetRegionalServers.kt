/*
 * Wraps the native GetRegionalServers call with entry and exit logging. Any Exception, including
 * CancellationException, is logged, recorded into error and turned into false.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import unnamed.LocalLog
import unnamed.NativeCallLog

fun RFlib.getRegionalServers(servers: MutableList<String?>?, error: SibErrorInfo?): Boolean {
    NativeCallLog.enter("getRegionalServers")
    val result = try {
        try {
            RFlib.GetRegionalServers(servers, error)
        } catch (e: Exception) {
            NativeCallLog.error("RFlib", "getRegionalServers", e)
            extractError(error, e)
            false
        }
    } catch (t: Throwable) {
        LocalLog.write("NativeMethod", "NativeMethod: getRegionalServers <<")
        throw t
    }
    NativeCallLog.exit("getRegionalServers")
    return result
}
