/*
 * Runs LoadPoliciesInner inside NativeStateGate.withNativeState, then logs any failure instead of
 * throwing it, whether errorInfo reports it or an Exception is thrown.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.restriction.RestrictionManager
import unnamed.AppLog

class LoadPoliciesCheck(
    private val restrictionManager: RestrictionManager,
    private val errorInfo: SibErrorInfo,
) {
    suspend operator fun invoke(): Unit {
        try {
            NativeStateGate.withNativeState("RFlib.loadPolicies") {
                LoadPoliciesInner(restrictionManager, errorInfo)()
            }

            // errorInfo is shared with LoadPoliciesInner, so it is read only after the gated call
            // returns.
            if (!errorInfo.isOk()) {
                AppLog.logWithFlags(12, "RFlib", "RFlib::loadPolicies err:$errorInfo")
            }
        } catch (e: Exception) {
            AppLog.logWithFlags(12, "RFlib", "RFlib::loadPolicies err:$e")
        }
    }
}
