/*
 * Runs protection-state recovery on the IO context, then, if it succeeded and finishing was
 * requested, finishes the activity and schedules post-unlock work.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.App
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineContexts

suspend fun LockActivity.completeSecureProtection(finishOnSuccess: Boolean) {
    var enabled = false
    withContext(CoroutineContexts.io) {
        enabled = recoverProtectionState(finishOnSuccess)
    }
    if (enabled && finishOnSuccess) {
        // Launched in the app scope so the work can outlive the activity that finish() closes
        // right after.
        App.appScope.launch {
            this@completeSecureProtection.finishAfterSuccessfulUnlock()
        }
        finish()
    }
}
