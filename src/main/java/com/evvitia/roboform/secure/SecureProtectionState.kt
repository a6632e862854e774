package com.evvitia.roboform.secure

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.roboform.App
import unnamed.SessionManager

/**
 * How far the app's protected data is open: LOCKED until the master password (or another unlock
 * method) is accepted, FULL_OPEN once it is; password dialogs close themselves on FULL_OPEN.
 */
enum class SecureProtectionState {
    LOCKED,
    FULL_OPEN;

    /**
     * Asks for the user to unlock again: the session is locked with no automatic unlock, so the
     * lock screen shows and the activity's onSecureProtectionDone runs once the user is through it.
     */
    fun requestProtection() {
        SessionManager.getInstance().lock(false)
        // The resumed activity checks its protection again
        // (ProtectedFragmentsActivity.checkSecureStatus) and so shows the lock screen now.
        App.appContext?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("com.evvitia.roboform.action_show_secure"))
        }
    }

    /**
     * A vault call that failed while the session is LOCKED failed because of the lock: the lock
     * screen is asked for and the error counts as handled (true). Once FULL_OPEN the caller
     * handles the error itself (false).
     */
    fun handleError(@Suppress("UNUSED_PARAMETER") message: String?): Boolean {
        if (this != LOCKED) return false
        requestProtection()
        return true
    }
}
