/*
 * Opens the system screen where the user turns this app's autofill or credential-provider
 * integration on or off, based on state from IntegrationServiceStateRepository. Both suspend
 * methods switch to the main dispatcher and refresh the stored state. They stop if the activity is
 * finishing or destroyed. Otherwise they launch the credential-provider settings intent when the
 * SDK and passkey checks pass, else defer to AutofillHelper, and finally invalidate the
 * repository. isRoboformServiceTurnOn reads getState() without refreshing and is true if either
 * service is enabled.
 */
package com.evvitia.roboform

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.edit
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.statistics.AnalyticsSender.EnableAutofillContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.evvitia.lib_util.util.logs.RfLogger.logErrorToCloud
import unnamed.SdkVersions

object AutofillAndCredentialsHelper {
    private const val TAG = "AutofillAndCredentialsHelper"

    fun isRoboformServiceTurnOn(context: Context): Boolean {
        val state = IntegrationServiceStateRepository.getInstance(context).getState()
        return state.autofillServiceEnabled || state.passkeyServiceEnabled
    }

    suspend fun turnOffRoboformService(activity: Activity): Unit = withContext(Dispatchers.Main.immediate) {
        val repository = IntegrationServiceStateRepository.getInstance(activity)
        val state = repository.refresh()
        // Checked after the suspending refresh, because the activity may have closed meanwhile;
        // this early return also skips invalidate().
        if (activity.isFinishing || activity.isDestroyed) return@withContext
        // Example: on a qualifying SDK with only autofill enabled, passkeyServiceEnabled is false,
        // so AutofillHelper.turnOffRoboformService handles it.
        if (SdkVersions.isAtLeastUpsideDownCake() && state.passkeyServiceEnabled) {
            try {
                val intent = Intent("android.settings.CREDENTIAL_PROVIDER").apply {
                    data = Uri.parse("package:com.evvitia.roboform")
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                logErrorToCloud(TAG, e.message, e)
                AutofillHelper.openAutofillSettings(activity)
            }
        } else if (state.autofillServiceEnabled) {
            AutofillHelper.turnOffRoboformService(activity)
        }
        repository.invalidate()
    }

    suspend fun turnOnRoboformService(activity: Activity, context: EnableAutofillContext): Unit =
        withContext(Dispatchers.Main.immediate) {
            val repository = IntegrationServiceStateRepository.getInstance(activity)
            val state = repository.refresh()
            if (activity.isFinishing || activity.isDestroyed) return@withContext
            // Saves which EnableAutofillContext started the flow before any settings screen opens.
            Preferences.sharedPreferences.edit {
                putString("PREF_ENABLE_AUTOFILL_CONTEXT", context.displayName)
            }
            if (SdkVersions.isAtLeastUpsideDownCake() && !state.passkeyServiceEnabled) {
                try {
                    val intent = Intent("android.settings.CREDENTIAL_PROVIDER").apply {
                        data = Uri.parse("package:com.evvitia.roboform")
                    }
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    logErrorToCloud(TAG, e.message, e)
                    AutofillHelper.openAutofillSettings(activity)
                }
            } else if (!state.autofillServiceEnabled) {
                AutofillHelper.openAutofillSettings(activity)
            }
            repository.invalidate()
        }
}
