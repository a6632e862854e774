/*
 * Helpers for the accessibility service: checking its window-retrieval setup, finding the window
 * an event belongs to, detecting a stored accessibility check that has gone stale, and switching
 * the service off. getActiveWindow tries cheap sources first and calls isServiceConfigured only
 * before falling back to the full windows list. isAccessibilityHangs reads the check from
 * Preferences and writes it back marked as reported, so each timed-out check is logged once.
 * turnOffRFAccessService sends a disable broadcast and can then open the system accessibility
 * settings through openAccessibilitySettings.
 */
package com.evvitia.roboform.rf_access

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityWindowInfo
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.AutofillSettingsInteractor
import kotlinx.coroutines.delay
import utils.AccessibilityPermissions
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The windows list is only usable when the service has both the window-content capability and the
 * interactive-windows flag; a null serviceInfo gives false.
 */
internal fun AccessibilityService.isServiceConfigured(): Boolean {
    val accessibilityService = serviceInfo ?: return false
    val (isAccCapMet, isAccFlagsMet) = accessibilityService.let {
        val isAccCapMet = (it.capabilities and AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT) != 0 || it.canRetrieveWindowContent
        val isAccFlagsMet = (it.flags and AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS) != 0
        isAccCapMet to isAccFlagsMet
    }

    return isAccCapMet && isAccFlagsMet
}

@Suppress("DEPRECATION")
fun AccessibilityService.getActiveWindow(event: AccessibilityEvent?): AccessibilityWindowInfo? {
    try {
        // The event's source window comes first, then the root of the active window; neither
        // lookup needs the capability check below.
        event?.source?.window?.let { return it }
        rootInActiveWindow?.window?.let { return it }

        if (!isServiceConfigured()) return null

        windows?.let { windows ->
            val target = windows.find {
                (event != null && it.id == event.windowId) || (event == null && it.isActive)
            }
            return target
        }

        return null
    } catch (ex: Exception) {
        RfLogger.logError("RFAccessService", "getActiveWindow err:$ex")
    }
    return null
}

internal fun isAccessibilityHangs(context: Context): Boolean {
    try {
        // When the service is off or settings can't be opened, the stored check is cleared and no
        // hang is reported.
        if (!AccessibilityPermissions.isEnabled(context) || !AccessibilityPermissions.canOpenSettings(context)) {
            Preferences.setAccessibilityCheck("")
            return false
        }

        val serializedCheck = Preferences.getAccessibilityCheck()
        // A missing or unparsable stored check means no hang.
        val a11yCheck = RFA11yCheck.parse(serializedCheck) ?: return false
        // A stored check older than five minutes counts as a hang
        val isTimeouted = Date().time - a11yCheck.checkTimestamp >= TimeUnit.MINUTES.toMillis(5)

        // Example: a check stored six minutes ago with reported false is logged, rewritten as
        // reported and returns true; the next call still returns true but logs nothing.
        if (isTimeouted && !a11yCheck.reported) {
            val e: Exception = RFAccessibilityHangsException(serializedCheck)

            Preferences.setAccessibilityCheck(RFA11yCheck.serialize(a11yCheck.copy(reported = true)))
            RfLogger.logException("RFAccessService", "isAccessibilityHangs", e)
        }

        return isTimeouted
    } catch (t: Throwable) {
        RfLogger.logException("RFAccessService", "isAccessibilityHangs", t)
    }
    return false
}

internal suspend fun turnOffRFAccessService(context: Context, openSettings: Boolean = true) {
    // Does nothing when the service is not enabled.
    if (!AccessibilityPermissions.isEnabled(context)) return

    LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("com.evvitia.roboform.RFAccessService.disable"))

    if (openSettings) {

        val openSettingsRunnable = Runnable {
            openAccessibilitySettings(context)
        }

        // The 250 ms wait suspends the coroutine, not the thread, before the settings screen
        // opens.
        delay(250)
        openSettingsRunnable.run()
    }
}

internal fun openAccessibilitySettings(context: Context) {
    // Returns without launching anything when settings can't be opened.
    if (!AccessibilityPermissions.canOpenSettings(context)) return

    val intent =
        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    AutofillSettingsInteractor.launchAutofillSettings(context, intent)
}
