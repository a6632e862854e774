package utils

import android.content.Context
import android.content.Intent
import android.provider.Settings
import unnamed.AccessibilityUtils

/**
 * Whether the app's accessibility service is switched on, and whether the system's accessibility
 * settings screen can be opened.
 */
object AccessibilityPermissions {
    /** True when accessibility is on and the app's service is in the enabled-services list. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = AccessibilityUtils.isAccessibilityServiceEnabled(context)

    /** True when some activity answers Settings.ACTION_ACCESSIBILITY_SETTINGS. */
    @JvmStatic
    fun canOpenSettings(context: Context): Boolean =
        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).resolveActivity(context.packageManager) != null
}
