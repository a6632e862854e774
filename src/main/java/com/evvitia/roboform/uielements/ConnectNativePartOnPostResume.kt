package com.evvitia.roboform.uielements

import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.rffs.HomeDir

/**
 * On every resume: waits for the native part, then checks protection (lock screen, or the
 * screen's own start through handleSecureProtectionDone).
 */
internal suspend fun ProtectedFragmentsActivity.connectNativePartIfReady() {
    AppCompanion.awaitNativePartConnected("ProtectedFragmentsActivity")
    // Checked only after the connection completes; without it the check is skipped.
    if (HomeDir.ready) {
        checkSecureStatusAction()
    }
}
