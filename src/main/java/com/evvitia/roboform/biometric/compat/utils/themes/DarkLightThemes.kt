/*
 * Decides whether the app should draw dark or light, and always returns
 * UiModeManager.MODE_NIGHT_YES or MODE_NIGHT_NO. getNightMode tries its sources in a fixed order
 * and stops at the first one that decides. First comes an optional device rule, then
 * getIsOsDarkTheme, then the system Resources configuration, and last the "ui_night_mode" setting
 * read together with UiModeManager and its custom schedule. The other three methods wrap
 * getNightMode with a preset flag or turn its result into a Boolean.
 */
package com.evvitia.roboform.biometric.compat.utils.themes

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.evvitia.roboform.biometric.common.misc.SettingsHelper
import com.evvitia.roboform.biometric.common.misc.Utils
import com.evvitia.roboform.biometric.common.themes.DarkThemeCheckResult
import com.evvitia.roboform.biometric.common.themes.getIsOsDarkTheme
import com.evvitia.roboform.biometric.compat.utils.DevicesWithKnownBugs
import java.time.LocalTime

object DarkLightThemes {

    fun getNightMode(context: Context, withInscreen: Boolean = false): Int {
        // All four conditions must hold for this rule to apply. It then returns dark before any
        // theme or setting is read.
        if (withInscreen && DevicesWithKnownBugs.isOnePlus && !Utils.isAtLeastT && DevicesWithKnownBugs.hasUnderDisplayFingerprint) {
            return UiModeManager.MODE_NIGHT_YES
        }
        // Only a DARK or LIGHT answer decides here; any other result falls through to the checks
        // below.
        when (context.getIsOsDarkTheme()) {
            DarkThemeCheckResult.DARK -> return UiModeManager.MODE_NIGHT_YES
            DarkThemeCheckResult.LIGHT -> return UiModeManager.MODE_NIGHT_NO
            else -> {}
        }
        val systemConfiguration = Resources.getSystem().configuration
        // Night counts when the uiMode night bits equal UI_MODE_NIGHT_YES, or, where
        // Utils.isAtLeastR is true, when isNightModeActive is set.
        if (systemConfiguration != null && ((systemConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES || Utils.isAtLeastR && systemConfiguration.isNightModeActive)) {
            return UiModeManager.MODE_NIGHT_YES
        }

        val systemService = Context.UI_MODE_SERVICE
        val manager = context.getSystemService(systemService) as UiModeManager?
        return when (SettingsHelper.getInt(context, "ui_night_mode", UiModeManager.MODE_NIGHT_NO)) {
            UiModeManager.MODE_NIGHT_YES -> UiModeManager.MODE_NIGHT_YES
            UiModeManager.MODE_NIGHT_NO -> {
                // Fall back to the mode reported by the system UI mode manager
                val nm = manager?.nightMode ?: UiModeManager.MODE_NIGHT_NO
                when (nm) {
                    UiModeManager.MODE_NIGHT_YES -> UiModeManager.MODE_NIGHT_YES
                    UiModeManager.MODE_NIGHT_NO -> UiModeManager.MODE_NIGHT_NO
                    else -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val start = manager?.customNightModeStart
                            val end = manager?.customNightModeEnd
                            val now = LocalTime.now()
                            // The window wraps past midnight when start is later than end. For
                            // example, with 22:00 to 06:00, now 23:00 is after start and counts as
                            // night, while 07:00 is neither and counts as day.
                            val wraps = start != null && end != null && start.isAfter(end)
                            // Here a time exactly equal to start or end counts as night.
                            if (now == start || now == end || (if (wraps) now.isAfter(start) || now.isBefore(end) else now.isAfter(start) && now.isBefore(end))) {
                                UiModeManager.MODE_NIGHT_YES
                            } else {
                                UiModeManager.MODE_NIGHT_NO
                            }
                        } else {
                            UiModeManager.MODE_NIGHT_NO
                        }
                    }
                }
            }
            else -> {
                // Setting values other than YES or NO skip the manager's nightMode and go straight
                // to the schedule, with no equality case for start or end.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val start = manager?.customNightModeStart
                    val end = manager?.customNightModeEnd
                    val now = LocalTime.now()
                    val wraps = start != null && end != null && start.isAfter(end)
                    if (if (wraps) now.isAfter(start) || now.isBefore(end) else now.isAfter(start) && now.isBefore(end)) {
                        UiModeManager.MODE_NIGHT_YES
                    } else {
                        UiModeManager.MODE_NIGHT_NO
                    }
                } else {
                    UiModeManager.MODE_NIGHT_NO
                }
            }
        }
    }

    fun getNightModeCompatWithInscreen(context: Context): Int = getNightMode(context, true)

    fun isNightMode(context: Context, withInscreen: Boolean = false): Boolean {
        return UiModeManager.MODE_NIGHT_YES == getNightMode(context, withInscreen)
    }

    fun isNightModeCompatWithInscreen(context: Context): Boolean = isNightMode(context, true)
}
