/*
 * Proceeds after secure protection at once when logged out; otherwise only if still logged in
 * after network access and post-processing is incomplete.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.secure.unlock.UnlockPostProcessor

internal suspend fun LockActivity.onSecureProtectionDoneCheck() {
    if (!SessionManager2.current().isLoggedIn()) {
        proceedAfterSecureProtection()
        return
    }

    ensureServerNetworkAccess()

    // The login state is read again after the suspending network step.
    if (!SessionManager2.current().isLoggedIn()) return
    if (UnlockPostProcessor.isCompleted()) return

    proceedAfterSecureProtection()
}
