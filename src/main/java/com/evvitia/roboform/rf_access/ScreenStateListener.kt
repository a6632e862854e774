package com.evvitia.roboform.rf_access

/**
 * Hides the accessibility overlays and forgets the shown button when the screen goes off.
 */
class ScreenStateListener(private val service: RFAccessService) {
    fun onScreenStateChanged(screenOn: Boolean) {
        if (screenOn) return
        service.overlayManager?.hideAll()
        service.resetButtonState()
    }
}
