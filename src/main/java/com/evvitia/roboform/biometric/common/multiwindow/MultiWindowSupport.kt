package com.evvitia.roboform.biometric.common.multiwindow

import android.annotation.SuppressLint
import android.content.res.Resources
import com.evvitia.roboform.ActivityLifecycleTracker

/**
 * Multi-window state of the app's current activity, and the system bar heights the screens lay
 * out around.
 */
object MultiWindowSupport {
    @JvmStatic
    fun get(): MultiWindowSupport = this

    /** True while the current activity is shown in multi-window (split-screen or freeform) mode. */
    fun isEnabled(): Boolean = ActivityLifecycleTracker.getCurrentActivity()?.isInMultiWindowMode == true

    fun getStatusBarHeight(): Int = systemDimen("status_bar_height")

    fun getNavigationBarHeight(): Int = systemDimen("navigation_bar_height")

    /** The platform's own dimension in pixels; 0 when the platform does not define it. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun systemDimen(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
