/*
 * Checks whether the RoboForm autofill service is enabled and stores the result in preferences.
 * The check runs on the Default dispatcher, and the preferences are written on Main.
 */
package com.evvitia.roboform.autofillservice

import android.content.Context
import com.evvitia.roboform.AutofillAndCredentialsHelper
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutofillServiceSystemSettingDispatcher(private val context: Context) {

    suspend fun checkRoboFormAutofillServiceIsSet() = withContext(Dispatchers.Default) {
        val isTurnOn = AutofillAndCredentialsHelper.isRoboformServiceTurnOn(context)
        withContext(Dispatchers.Main) {
            if (isTurnOn) {
                Preferences.setRoboformServiceTurnedOn(true)
            } else {
                // The closing count is reset only when the service moves from on to off. A count
                // of 0 makes the notification schedule's condition due at once.
                if (Preferences.isRoboformServiceTurnedOn()) {
                    Preferences.setAutofillNotificationClosingCount(0)
                }
                Preferences.setRoboformServiceTurnedOn(false)
            }
        }
    }

    companion object
}
