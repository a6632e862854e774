/*
 * Forwards the restriction manager and the shared errorInfo to RFlib.LoadPolicies;
 * LoadPoliciesCheck inspects errorInfo afterwards.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.restriction.RestrictionManager

class LoadPoliciesInner(
    private val restrictionManager: RestrictionManager,
    private val errorInfo: SibErrorInfo,
) {
    suspend operator fun invoke() = RFlib.LoadPolicies(restrictionManager, errorInfo)
}
