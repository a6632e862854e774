/*
 * Shows the license dialog each time the activity resumes, and cancels it when the activity leaves
 * that state.
 */
package com.evvitia.roboform.uielements

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun ProtectedFragmentsActivity.showLicenseDialogOnStart() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        showLicenseDialog()
    }
}
