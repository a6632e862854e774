package com.evvitia.roboform

import android.content.Context
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.passkeyservice.PasskeyServiceHelper
import unnamed.AccessibilityUtils
import unnamed.AppLogger

/** Which of the app's system integrations are on: accessibility fill, Android Autofill, the passkey provider. */
data class IntegrationServiceState(
    val accessibilityServiceConfigured: Boolean,
    val accessibilityServiceEnabled: Boolean,
    val autofillServiceEnabled: Boolean,
    val passkeyServiceEnabled: Boolean,
    /** This app is the autofill service picked in the system settings (Settings.Secure "autofill_service"). */
    val autofillSelected: Boolean
) {
    companion object {
        /** Reads each integration's state from the system. */
        @Suppress("TooGenericExceptionCaught")
        fun read(context: Context): IntegrationServiceState {
            // Each check fails independently to false and is logged, so one broken helper doesn't lose the
            // other flags.
            val accessibilityServiceConfigured = try {
                AccessibilityUtils.isServiceConfigured(context)
            } catch (throwable: Throwable) {
                AppLogger.logErrorDetail("IntegrationServiceState", throwable)
                false
            }
            // The enabled check runs only when configured, so an unconfigured service is never reported
            // enabled.
            val accessibilityServiceEnabled = accessibilityServiceConfigured && try {
                AccessibilityUtils.isAccessibilityServiceEnabled(context)
            } catch (throwable: Throwable) {
                AppLogger.logErrorDetail("IntegrationServiceState", throwable)
                false
            }
            val autofillServiceEnabled = try {
                AutofillHelper.readRoboformServiceEnabled(context)
            } catch (throwable: Throwable) {
                AppLogger.logErrorDetail("IntegrationServiceState", throwable)
                false
            }
            val passkeyServiceEnabled = try {
                PasskeyServiceHelper.INSTANCE.readRoboformCredentialsServiceEnabled(context)
            } catch (throwable: Throwable) {
                AppLogger.logErrorDetail("IntegrationServiceState", throwable)
                false
            }
            val autofillSelected = try {
                val selected = android.provider.Settings.Secure.getString(context.contentResolver, "autofill_service")
                selected != null && android.content.ComponentName.unflattenFromString(selected)
                    ?.packageName == context.packageName
            } catch (throwable: Throwable) {
                AppLogger.logErrorDetail("IntegrationServiceState", throwable)
                false
            }
            return IntegrationServiceState(
                accessibilityServiceConfigured = accessibilityServiceConfigured,
                accessibilityServiceEnabled = accessibilityServiceEnabled,
                autofillServiceEnabled = autofillServiceEnabled,
                passkeyServiceEnabled = passkeyServiceEnabled,
                autofillSelected = autofillSelected
            )
        }
    }
}
