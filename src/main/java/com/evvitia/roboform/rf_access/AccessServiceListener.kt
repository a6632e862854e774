package com.evvitia.roboform.rf_access

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The app's finish, move-to-background and show-secure broadcasts close every accessibility
 * overlay.
 */
class AccessServiceListener(val service: RFAccessService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        service.overlayManager?.hideAll()
        service.resetButtonState()
    }
}
