/*
 * Hides all overlays; when overlayManager is null, nothing runs and null returns.
 */
package com.evvitia.roboform.rf_access

internal fun RFAccessService.hideOverlaysFromCheckEventOld7(): Unit? = overlayManager?.hideAll()
