package com.evvitia.roboform.web.snackbar

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Set on the indefinite TTS bar, so it can't be swiped away.
 */
class TtsSnackbarBehavior : BaseTransientBottomBar.Behavior() {
    // Disables swipe-to-dismiss for the TTS snackbar
    override fun canSwipeDismissView(child: View): Boolean = false
}
