/*
 * Decides whether the app must lock. It does nothing when dialogs can't be shown or protection
 * already holds; otherwise it clears overlays, publishes LOCKED, sets the autofill-notify
 * preference and opens the lock screen.
 */
package com.evvitia.roboform.uielements

import android.content.Intent

import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.SecureController
import com.evvitia.roboform.secure.SecureProtectionState

import unnamed.AuthLog

internal suspend fun ProtectedFragmentsActivity.checkSecureStatusAction() {
    if (!canShowDialogs) {
        handleSecureProtectionDone()
        return
    }

    AuthLog.logMethodTrace("Secure")
    val secureController = SecureController()
    if (secureController.isProtected(this)) {
        handleSecureProtectionDone()
        return
    }
    dismissOverlays()
    mainViewModel.publishProtectionState(SecureProtectionState.LOCKED)
    val pref = Preferences.sharedPreferences
    pref.edit().putBoolean("PREF_AUTOFILL_NOTIFY", true).apply()
    // The lock screen is already in front, so starting it again is not needed.
    if (this is LockActivity) {
        return
    }
    if (LockActivity.isActivityStarted) {
    }
    val lockActivity = Intent(this, LockActivity::class.java)
    // SINGLE_TOP reuses a lock activity already on top instead of stacking a duplicate.
    lockActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    startActivity(lockActivity)
}
