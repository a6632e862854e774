package com.evvitia.roboform.main.ui

/**
 * Shows license warning dialog on resume.
 *
 * Must be called on main dispatcher.
 */
internal suspend fun MainActivity.showLicenseDialogOnResume() {
    // Touches UI, so callers must already be on Dispatchers.Main, as checkLicenseOnResume ensures.
    showLicenseDialog()
}
