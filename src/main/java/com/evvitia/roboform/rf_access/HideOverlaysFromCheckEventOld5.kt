/*
 * Hides all overlays; when overlayManager is null, nothing runs and null returns.
 */
package com.evvitia.roboform.rf_access

internal fun RFAccessService.hideOverlaysFromCheckEventOld5(): Unit? = overlayManager?.hideAll()
