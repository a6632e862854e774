package com.evvitia.roboform.rf_access

/**
 * Passes the current restriction manager to the service.
 */
suspend fun RFAccessService.checkRestrictionPolicies() {
    // The manager is fetched through get() on every call, not cached here.
    val manager = restrictionManager.get()
    ensureLoadPoliciesObserverRegistered(manager)
}
