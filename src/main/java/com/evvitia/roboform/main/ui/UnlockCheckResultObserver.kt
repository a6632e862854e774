/*
 * Collects UnlockPostProcessor events in the activity's lifecycle scope and runs the done-check on
 * each Completed event; other events are ignored.
 */
package com.evvitia.roboform.main.ui

import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.secure.unlock.UnlockPostProcessor
import kotlinx.coroutines.launch

internal fun LockActivity.observeUnlockCheckResult() {
    lifecycleScope.launch {
        UnlockPostProcessor.events.collect { event ->
            if (event is UnlockCheckEvent.Completed) {
                onSecureProtectionDoneCheck()
            }
        }
    }
}
