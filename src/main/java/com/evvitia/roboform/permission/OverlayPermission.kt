/*
 * Records, in the "OverlayPermission" preferences file, whether the overlay permission appears to
 * be needed, and builds an intent that leads the user to grant it.
 * overlayPermissionSeemsLikeRequired sets the flag, and isOverlayPermissionGranted asks
 * OverlayChecker only after that flag is set. createOverlaySettingsIntent tries three settings
 * screens, from the overlay page to the general app list, and returns the first that
 * canResolveIntent accepts.
 */
package com.evvitia.roboform.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import accessibility.AccessibilityState

import com.evvitia.roboform.App
import com.evvitia.roboform.rf_access.updateAccessService
import com.evvitia.roboform.util.SharedPreferencesManager

import kotlinx.coroutines.launch

import overlay.OverlayChecker

object OverlayPermission {

    /**
     * False when there is no context or preferences object; no method here clears the flag once
     * set.
     */
    fun isOverlayPermissionSeemsLikeRequired(): Boolean {
        val context = App.getContext()
        return context?.let {
            SharedPreferencesManager.getSharedPreferences(it, "OverlayPermission", Context.MODE_PRIVATE)
                ?.getBoolean("overlayPermissionSeemsLikeRequired", false)
        } ?: false
    }

    @JvmStatic
    fun overlayPermissionSeemsLikeRequired() {
        // The access service update is launched only when the accessibility service is enabled,
        // but the flag below is written in every case.
        if (AccessibilityState.isServiceEnabled(App.getContext())) {
            App.getContext()?.let { c ->
                App.getAppScope().launch {
                    c.updateAccessService()
                }
            }
        }
        App.getContext()?.let { c ->
            SharedPreferencesManager.getSharedPreferences(c, "OverlayPermission", Context.MODE_PRIVATE)
        }
            ?.edit()
            ?.putBoolean("overlayPermissionSeemsLikeRequired", true)
            ?.apply()
    }

    fun isOverlayPermissionGranted(): Boolean {
        // Until the flag is set, reports granted without asking the system.
        return if (isOverlayPermissionSeemsLikeRequired())
            OverlayChecker.canDrawOverlays()
        else
            true
    }

    @JvmStatic
    fun createOverlaySettingsIntent(context: Context?): Intent? {
        // The first choice uses a fixed package URI; the fallback below builds it from the
        // context's package name.
        Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:com.evvitia.roboform")
        ).takeIf { canResolveIntent(context, it) }?.let { return it }

        Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context?.packageName, null)
        }.takeIf { canResolveIntent(context, it) }?.let { return it }

        Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            addCategory(Intent.CATEGORY_DEFAULT)
        }.takeIf { canResolveIntent(context, it) }?.let { return it }

        // Reached when no candidate resolves, which is always the case for a null context.
        return null
    }

    /**
     * True only when at least one activity matches; a null context or intent, or any exception
     * from the package manager, gives false.
     */
    fun canResolveIntent(context: Context?, intent: Intent?): Boolean {
        return try {
            intent?.let {
                context?.packageManager?.queryIntentActivities(it, 0)?.isNotEmpty()
            } == true
        } catch (ignored: Throwable) {
            false
        }
    }
}
