/*
 * Completes launch once secure protection is set: it starts web recovery, records a tab reset when
 * the login holder asks for one, waits, then picks the screen to show. It then may show the
 * purchase validation timeout dialog and, when the sync period has passed, the sync reminder. The
 * purchaseValidationDialogShown field and the purchase service's verification flag together keep
 * that dialog from being raised again on later calls.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import androidx.appcompat.app.AlertDialog
import com.evvitia.roboform.secure.LoginHolder
import kotlinx.coroutines.delay
import unnamed.LocalLog
import unnamed.ScreenProtector
import unnamed.StringIds

/**
 * Finalizes activity launch after secure protection setting is done.
 *
 * Handles: recovery start, screen selection, purchase validation timeout dialog, sync reminder.
 */
internal suspend fun MainActivity.finishSecureProtection(secureState: LoginHolder) {
    webRecoveryHandler?.startRecovery(intent, savedInstanceState)
    if (secureState.isResetTabsNeeded()) {
        SecurePreferences.setLastResetTabs()
    }
    // delay suspends the coroutine for 250 ms without blocking the thread before the screen is
    // chosen.
    delay(250L)
    determineWhatToShow()
    if (!purchaseValidationDialogShown) {
        val verificationDone = purchaseService.get().licenseVerificationDone
        LocalLog.debug("PurchaseService", "stateLicenseVerificationIsDone: ${verificationDone.get()}")
        // The dialog needs license verification to be done and the activity to be started.
        if (verificationDone.get() && !isNotStarted()) {
            // A missing preference reads as true, so the dialog appears only when the flag was
            // stored as false.
            if (!Preferences.sharedPreferences.getBoolean("pref_purchase_done_dialog_is_shown", true)) {
                // Warn that the purchase validation timed out
                purchaseValidationDialogShown = true
                try {
                    val builder = AlertDialog.Builder(this, Preferences.alertDialogTheme)
                    builder.setMessage(StringIds.purchase_validation_timeout_dialog_message)
                    // Not cancelable, so the dialog is closed through its OK button. Closing it
                    // marks the dialog as shown.
                    builder.setCancelable(false)
                    builder.setOnCancelListener { markPurchaseDialogShown() }
                    builder.setPositiveButton(StringIds.ok) { _, _ -> markPurchaseDialogShown() }
                    val dialog = builder.create()
                    dialog.show()
                    val dialogWindow = dialog.window
                    try {
                        ScreenProtector.setProtection(dialogWindow, !Preferences.isScreenshotsAllowed, true)
                    } catch (e: Exception) {
                        LocalLog.logError("ScreenProtection", e.message, e)
                    }
                    val service = purchaseService.get()
                    LocalLog.debug("PurchaseService", "setStateLicenseVerificationIsNotDone")
                    // Clearing the verification flag keeps later calls from reaching the dialog
                    // until verification is done again.
                    service.licenseVerificationDone.set(false)
                } catch (e: Exception) {
                    // If building or showing the dialog throws, the field is cleared so a later
                    // call can try again.
                    purchaseValidationDialogShown = false
                }
            }
        }
    }
    // A missing timestamp reads as 0, so elapsed time is the full current epoch time and the
    // reminder shows; with a one-day period of 86,400,000 ms and a last time 90,000,000 ms ago, it
    // also shows.
    if (!Preferences.isSyncReminderDisabled() && Preferences.syncPeriod != 0L &&
        System.currentTimeMillis() - Preferences.sharedPreferences.getLong(
            "syncReminderDialogLastTime",
            0L,
        ) > Preferences.syncPeriod
    ) {
        // sync reminder dialog
        showDialogById(16)
    }
}
