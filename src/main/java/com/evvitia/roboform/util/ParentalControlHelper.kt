/*
 * Detects whether parental control appears to be active on the device and records the yes/no
 * answer in Preferences. It also switches between two app components. An instance runs a check
 * when it is constructed and again whenever a secure setting changes. Each check replaces the
 * previous one and runs scanApps on the IO dispatcher. scanApps reads three independent sources,
 * compares them with a JSON snapshot in shared preferences, and logs an error for each source that
 * newly reports something.
 */
package com.evvitia.roboform.util

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ParentalControlHelper(private val context: Context) {

    init {
        // Re-check whenever any secure setting changes.
        context.contentResolver.registerContentObserver(
            Settings.Secure.CONTENT_URI,
            true,
            object : ContentObserver(Handler(Looper.getMainLooper())) {
                // The handler is on the main looper, so onChange runs on the main thread;
                // checkComponent moves the actual scan off it.
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    checkComponent()
                }
            })
        checkComponent()
    }

    private var checkJob: Job? = null
    private fun checkComponent() {
        // A new check supersedes the previous one: the earlier job is cancelled before a fresh
        // scan is launched on the IO dispatcher, which keeps the blocking content-resolver and
        // device-policy queries off the main thread.
        checkJob?.cancel()
        checkJob = App.appScope.launch(Dispatchers.IO) {
            val currentState = hasParentalControl()
            RfLogger.log(
                "ParentalControlHelper",
                "getCurrentParentalControlState=$currentState"
            )
            // Writes only when the result differs from the stored flag, so repeated identical
            // scans cause no preference write.
            if (currentState != Preferences.isParentalControlDetected()) {
                Preferences.setParentalControlDetected(currentState)
            }
        }
    }

    /**
     * True if any one of the three sources found something; false only when the settings flag is
     * off and both lists are empty.
     */
    private fun hasParentalControl(): Boolean {
        val parentalControlApps = scanApps(context)
        return parentalControlApps.isSettingsDetected || parentalControlApps.listAdmins.isNotEmpty() || parentalControlApps.listA11y.isNotEmpty()
    }

    companion object Detector {
        /**
         * Case-insensitive suffix match on either the package or the class name. For example,
         * package com.example.kids matches, com.example.kidsapp does not, and package com.a.b with
         * class com.a.b.Family matches through the class name.
         */
        private fun isParentalComponent(name: ComponentName): Boolean {
            return (
                    name.packageName.endsWith(".parental", ignoreCase = true)
                            || name.packageName.endsWith(".kids", ignoreCase = true)
                            || name.packageName.endsWith(".family", ignoreCase = true)
                            || name.packageName.endsWith(".child", ignoreCase = true)
                            || name.className.endsWith(".parental", ignoreCase = true)
                            || name.className.endsWith(".kids", ignoreCase = true)
                            || name.className.endsWith(".family", ignoreCase = true)
                            || name.className.endsWith(".child", ignoreCase = true)
                    )
        }

        // Looks for parental control in secure settings, device admins and accessibility services,
        // and reports changes against the last stored result.
        private fun scanApps(
            context: Context
        ): DetectedParentalControlApps {
            // Each source is read in its own try block. A failure in one leaves its default (false
            // or an empty list), and the other sources are still checked.
            var isSettingsDetected = false
            val listAdmins = mutableListOf<String>()
            val listAccessibility = mutableListOf<String>()
            try {
                // The plain key is tried first; the full table scan below runs only when that key
                // is not set to 1.
                isSettingsDetected = Settings.Secure.getInt(context.contentResolver,
                    "parental_control_enabled",
                    0) == 1

                if (!isSettingsDetected) {
                    // Queries every row of the secure settings table; a null cursor simply skips
                    // the loop.
                    val databaseCursor: Cursor? = context.contentResolver.query(
                        Settings.Secure.CONTENT_URI, null, null, null, null
                    )
                    while (databaseCursor != null && databaseCursor.moveToNext()) {
                        val key = databaseCursor.getString(
                            databaseCursor.getColumnIndex(Settings.NameValueTable.NAME)
                        )?.lowercase()

                        // Names are lowercased only for matching, so PARENTAL_CONTROL_X matches.
                        // parental_lock_control matches the second form, while parental_lock alone
                        // matches neither.
                        if (key != null && (key.contains("parental_control")
                                    ||
                                    (key.contains("parental_")
                                            && key.contains("_control")))
                        ) {
                            // The value is read back by the original, not lowercased, name. Only
                            // an integer value of exactly 1 counts, and the first such key ends
                            // the scan.
                            if (Settings.Secure.getInt(
                                    context.contentResolver,
                                    databaseCursor.getString(databaseCursor.getColumnIndex(Settings.NameValueTable.NAME)),
                                    0
                                ) == 1
                            ) {
                                isSettingsDetected = true
                                break
                            }
                        }
                    }
                    databaseCursor?.close()
                }
            } catch (e: Throwable) {
                RfLogger.logError("ParentalControlHelper", e)
            }

            try {
                val devicePolicyManager =
                    context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                // activeAdmins can be null when no admin is active, hence the safe call. A package
                // that owns several matching admin components is added once per component.
                devicePolicyManager.activeAdmins?.forEach {
                    if (isParentalComponent(it))
                        listAdmins.add(it.packageName)
                }
            } catch (e: Throwable) {
                RfLogger.logError("ParentalControlHelper", e)
            }

            try {
                val accessibilityEnabled = Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.ACCESSIBILITY_ENABLED,
                    0
                )
                // Services are read only when accessibility is switched on globally; otherwise the
                // list stays empty even if the enabled-services string has entries.
                if (accessibilityEnabled == 1) {
                    val settingValue: String = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                    ) ?: ""
                    // The setting holds flattened component names separated by colons, e.g.
                    // com.a.kids/.Svc:com.b/.Reader. The first entry unflattens to package
                    // com.a.kids and is added; the second is skipped. Entries that unflatten to
                    // null are ignored.
                    val colonSplitter = TextUtils.SimpleStringSplitter(':')
                    colonSplitter.setString(settingValue)
                    while (colonSplitter.hasNext()) {
                        val service = colonSplitter.next()
                        val services = ComponentName.unflattenFromString(service)
                        services?.let { componentName ->
                            if (isParentalComponent(componentName)) {
                                listAccessibility.add(componentName.packageName)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                RfLogger.logError("ParentalControlHelper", e)
            }
            // The lists are passed as they are, so duplicates and the scan order are kept in the
            // result.
            val resultApp = DetectedParentalControlApps(
                isSettingsDetected = isSettingsDetected,
                listAdmins = listAdmins,
                listA11y = listAccessibility
            )
            try {
                RfLogger.log("ParentalControlHelper", "$resultApp")
                // The previous snapshot is Gson JSON under a fixed key. Null or empty means no
                // snapshot yet, which the else branch handles.
                val sharedPref: SharedPreferences = Preferences.sharedPreferences
                val oldAppsString = sharedPref.getString("DetectedParentalControlApps", null)
                val newAppsString: String =
                    Gson().toJson(resultApp, DetectedParentalControlApps::class.java)
                if (!oldAppsString.isNullOrEmpty()) {
                    val oldApp =
                        Gson().fromJson(oldAppsString, DetectedParentalControlApps::class.java)
                    // True when the flag changed in either direction. A change in any source
                    // rewrites the whole snapshot, but an error is logged only when the new state
                    // reports something, so a source turning off is stored silently.
                    if (resultApp.isSettingsDetected == !oldApp.isSettingsDetected) {
                        sharedPref.edit()
                            .putString("DetectedParentalControlApps", newAppsString)
                            .apply()
                        if (resultApp.isSettingsDetected) {
                            RfLogger.logError(
                                "ParentalControlHelper",
                                ParentalControlInSettingsException()
                            )
                        }
                    }
                    // Compared as sets, so reordering or duplicates alone do not count as a
                    // change: [a, a] equals [a].
                    if (resultApp.listAdmins.toSet() != oldApp.listAdmins.toSet()) {
                        sharedPref.edit()
                            .putString("DetectedParentalControlApps", newAppsString)
                            .apply()
                        if (resultApp.listAdmins.isNotEmpty()) {
                            RfLogger.logError(
                                "ParentalControlHelper",
                                ParentalControlAdminDetectException("${resultApp.listAdmins}")
                            )
                        }
                    }
                    if (resultApp.listA11y.toSet() != oldApp.listA11y.toSet()) {
                        sharedPref.edit()
                            .putString("DetectedParentalControlApps", newAppsString)
                            .apply()
                        if (resultApp.listA11y.isNotEmpty()) {
                            RfLogger.logError(
                                "ParentalControlHelper",
                                ParentalControlAccessibilityDetectException("${resultApp.listA11y}")
                            )
                        }
                    }
                } else {
                    // First run: the snapshot is stored unconditionally, and every source that
                    // found something is logged.
                    sharedPref.edit()
                        .putString("DetectedParentalControlApps", newAppsString)
                        .apply()
                    if (resultApp.isSettingsDetected) {
                        RfLogger.logError(
                            "ParentalControlHelper",
                            ParentalControlInSettingsException()
                        )
                    }
                    if (resultApp.listAdmins.isNotEmpty()) {
                        RfLogger.logError(
                            "ParentalControlHelper",
                            ParentalControlAdminDetectException("${resultApp.listAdmins}")
                        )
                    }
                    if (resultApp.listA11y.isNotEmpty()) {
                        RfLogger.logError(
                            "ParentalControlHelper",
                            ParentalControlAccessibilityDetectException("${resultApp.listA11y}")
                        )
                    }
                }
            } catch (e: Throwable) {
                RfLogger.logError("ParentalControlHelper", e)
            }
            // The result is returned even if storing or logging the snapshot failed.
            return resultApp
        }

        /**
         * Flips which of two components in StarterActivity's package is enabled. With enable true,
         * BrowserConfig is turned on and BrowserConfigWithDeepLinks off; false does the reverse,
         * so normally one of the pair is active. DONT_KILL_APP keeps the running process alive
         * across the change.
         */
        fun setComponentEnabled(context: Context, enable: Boolean) {
            try {
                val packageManager = context.packageManager
                val componentName =
                    ComponentName(
                        context,
                        "${StarterActivity::class.java.`package`?.name}.BrowserConfig"
                    )
                val componentNameAppLinks =
                    ComponentName(
                        context,
                        "${StarterActivity::class.java.`package`?.name}.BrowserConfigWithDeepLinks"
                    )
                RfLogger.log(
                    "ParentalControlHelper",
                    "setEnabledComponent componentName=$componentName"
                )
                // The default state (0, as declared in the manifest) and explicit enabled (1) both
                // count as enabled; the disabled states are above 1. Only BrowserConfig is
                // inspected, so a call matching its state returns without touching the deep-link
                // component.
                val componentState =
                    (context.packageManager.getComponentEnabledSetting(componentName) <= PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                RfLogger.log(
                    "ParentalControlHelper",
                    " >> setEnabledComponent currentState=$componentState $$ newState=$enable"
                )
                if (enable == componentState)
                    return
                if (enable) {
                    packageManager.setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    packageManager.setComponentEnabledSetting(
                        componentNameAppLinks,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                } else {
                    packageManager.setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    packageManager.setComponentEnabledSetting(
                        componentNameAppLinks,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
                // Reads the setting again after the writes so the log shows the resulting state.
                RfLogger.log(
                    "ParentalControlHelper",
                    " << setEnabledComponent=" + (context.packageManager.getComponentEnabledSetting(
                        componentName
                    ) <= PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                )
            } catch (e: Throwable) {
                RfLogger.logError("ParentalControlHelper", e)
            }
        }
    }

    @Keep
    data class DetectedParentalControlApps(
        val isSettingsDetected: Boolean,
        val listAdmins: List<String>,
        val listA11y: List<String>
    )

    /**
     * These exceptions serve only as payloads for RfLogger.logError, labelling which source was
     * newly found; they are never thrown.
     */
    private class ParentalControlAdminDetectException(message: String) : IllegalStateException(message)
    private class ParentalControlAccessibilityDetectException(message: String) : IllegalStateException(message)
    private class ParentalControlInSettingsException : IllegalStateException()
}
