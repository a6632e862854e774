/*
 * Removes all views from the service's overlay manager, if one exists.
 */
package com.evvitia.roboform.rf_access

internal class ButtonOnScreen3(val service: RFAccessService) {

    suspend operator fun invoke() {
        service.overlayManager?.removeAllViews()
    }
}
