/*
 * Shows the autostart-limitations prompt only when the autofill service is active, read on the IO
 * dispatcher, and the activity is UI-active.
 */
package com.evvitia.roboform.uielements

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AutostartLimitationsPrompt

internal suspend fun ProtectedFragmentsActivity.scheduleAutostartLimitationsPrompt() {
    val hasBackgroundService = withContext(Dispatchers.IO) {
        isAutofillServiceActive
    }
    if (hasBackgroundService && isActiveForUi) {
        AutostartLimitationsPrompt.show(this)
    }
}
