/*
 * Hides everything shown by overlayManager; it does nothing when overlayManager is null.
 */
package com.evvitia.roboform.rf_access

internal suspend fun RFAccessService.hideOverlay() {
    overlayManager?.hideAll()
}
