/*
 * Filters accessibility events before the service acts on them. isEventAllowed applies its checks
 * in a fixed order: null event, missing or own package, event type, exact ignored packages,
 * screen-recorder prefixes, a launcher special case based on the event's source node, and last the
 * home-screen package lookup. isLauncherPackage keeps its package list in homePackageCache and
 * refreshes it at most every ten minutes. safeSource fetches the event's source node under a 100
 * ms timeout and turns any failure into null.
 */
package com.evvitia.roboform.rf_access

import com.evvitia.lib_util.util.logs.RfLogger

import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeout
import unnamed.DefaultDialerUtils

class EventsBlacklist() {

    /**
     * Matched by exact equality against the event's package name.
     */
    val ignoredPackages: List<String> = listOf(
        "com.evvitia.roboform",
        "com.google.android.apps.nexuslauncher",
        "com.android.settings",
        "com.evvitia.roboform.alpha",
        "com.sec.android.app.launcher",
        "com.android.keyguard",
        "com.android.systemui",
        "com.android.launcher",
        "com.sec.android.app.launcher",
        "com.google.android.googlequicksearchbox",
        "inputmethod",
        "android",
        "com.google.android.inputmethod.latin",
        "com.samsung.android.incallui",
        "com.mi.android.globalminusscreen",
        "com.candl.athena")
    /**
     * Matched by prefix with startsWith, so a package such as com.miui.screenrecorder.pro is also
     * rejected.
     */
    val screenRecorderPackages: Set<String> = setOf(
        "com.android.systemui",
        "com.android.screenrecord",
        "com.samsung.android.app.screenrecorder",
        "com.miui.screenrecorder",
        "com.huawei.screenrecorder",
        "com.coloros.screenrecorder",
        "com.vivo.screenrecorder",
        "com.az.screenrecorder",
        "com.hecorat.screenrecorder.free",
        "com.mobizen.screenrecorder",
        "com.rsupport.mvagent",
        "com.rsupport.rs.activity.rsupport.aas2",
        "com.kimcy929.screenrecorder",
        "com.inshot.screenrecorder",
        "com.ezscreenrecorder",
        "com.nll.screenrecorder",
        "com.huydeveloper.screenrecorder",
        "com.sarvesh.screenrecorder"
    )
    val trustedPackages: Set<String> = setOf(
        "com.google.android.ext.services",
        "com.google.android.inputmethod.latin",
        "android"
    )

    val autofillViewIds: Set<String> = setOf(
        "android:id/autofill_dataset_picker",
        "android:id/autofill_dataset_list",
        "autofill"
    )

    val urlBarPackages: Set<String> = setOf("com.microsoft.emmx")

    /**
     * Events of any other type are rejected before any package checks run.
     */
    val allowedEventTypes = listOf(
        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
        AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
        AccessibilityEvent.TYPE_WINDOWS_CHANGED,
        AccessibilityEvent.TYPE_VIEW_FOCUSED,
        AccessibilityEvent.TYPE_VIEW_CLICKED
    )

    /**
     * Holds the refresh time in milliseconds and the cached package list. The initial 0L makes the
     * first lookup always refresh.
     */
    var homePackageCache: Pair<Long, List<String>> = 0L to emptyList()

    suspend fun isEventAllowed(
        accessibilityService: RFAccessService,
        event: AccessibilityEvent?,
        ownPackageName: String
    ): Boolean {
        if (event == null) return false

        val eventPackageName = event.packageName?.toString()
        // Null or empty package names are rejected.
        if (eventPackageName.isNullOrEmpty() || event.packageName == ownPackageName) {
            return false
        }

        if (!allowedEventTypes.contains(event.eventType)) {
            return false
        }

        if (eventPackageName.isNotEmpty() && ignoredPackages.contains(eventPackageName)) {
            return false
        }

        if (eventPackageName.isNotEmpty() && screenRecorderPackages.any { eventPackageName.startsWith(it) }) {
            return false
        }

        // A null result from safeSource, whether from a timeout or an error, skips this block.
        // When the source node's package contains "launcher" and the button is showing, the
        // decision is made here and the home-package lookup below is bypassed.
        safeSource(event)?.packageName?.let { pckgName ->
            if (pckgName.contains("launcher") && accessibilityService.isButtonShowing()) {
                val source = event.source
                val hasNavBhv = source != null &&
                    source.packageName == "com.google.android.apps.nexuslauncher" &&
                    accessibilityService.hasNavButtons(source)
                // Only a Pixel launcher source node that has nav buttons is rejected. Every other
                // launcher source passes.
                if (hasNavBhv) return false
                return true
            }
        }

        if (isLauncherPackage(accessibilityService, eventPackageName)) {
            return false
        }

        return true
    }

    /**
     * Returns true when packageName is among the packages that handle the HOME intent, or is the
     * default dialer package.
     */
    fun isLauncherPackage(context: RFAccessService, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false

        val now = System.currentTimeMillis()
        val (cachedTs, cachedLaunchers) = homePackageCache

        // 10 * 60 * 1000 is 600,000 ms. For example, a list cached at 1,000,000 and read at
        // 1,500,000 is 500,000 ms old, so the cached copy is used.
        val launcherPkgs = if (now - cachedTs > 10 * 60 * 1000) {
            // The inner runCatching lets the dialer lookup still run if the activity query throws.
            // An outer failure yields an empty list, which is cached with the current time, so no
            // retry happens for ten minutes.
            val list = runCatching {
                val launcherPkgsList = mutableListOf<String>()
                val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

                launcherPkgsList += runCatching {
                    DefaultDialerUtils.queryFilteredActivityPackages(context, intent)
                }.getOrElse { emptyList() }
                DefaultDialerUtils.getDefaultDialerPackage(context)?.let {
                    launcherPkgsList.add(it)
                }

                launcherPkgsList
            }.getOrElse { emptyList() }
            homePackageCache = now to list
            list
        } else {
            cachedLaunchers
        }

        return launcherPkgs.contains(packageName)
    }

    /**
     * On timeout or any exception, logs with flag 12 and returns null.
     */
    suspend fun safeSource(event: AccessibilityEvent): AccessibilityNodeInfo? =
        runCatching {
            withTimeout(100.milliseconds) {
                event.source
            }
        }.onFailure { e ->
            RfLogger.logWithFlags(
                12,
                "EventsBlacklist",
                "EventsBlacklist::safeSource err:$e"
            )
        }.getOrNull()

}
