/*
 * Loads policies natively from the RestrictionManager inside NativeStateGate.withNativeState and
 * rethrows cancellation. Other exceptions are logged and stored in info before returning.
 * Otherwise a non-OK info status is only logged.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.restriction.RestrictionManager
import java.util.concurrent.CancellationException

suspend fun loadPolicies(info: SibErrorInfo, restrictionManager: RestrictionManager) {
    try {
        NativeStateGate.withNativeState("RFlib.loadPolicies") {
            RFlib.LoadPolicies(restrictionManager, info)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        RfLogger.logError("RFlib", "RFlib::loadPolicies err:$e")
        // The failure is kept in info, so callers reading it don't take the policies as loaded.
        info.setErrorMessage(e.toString())
        return
    }

    // A failure while reading or logging info never propagates to the caller.
    try {
        if (info.isOkStatus.not()) {
            RfLogger.logError("RFlib", "RFlib::loadPolicies err:$info")
        }
    } catch (th: Exception) {
        RfLogger.logError("RFlib", "RFlib::loadPolicies err:$th")
    }
}
