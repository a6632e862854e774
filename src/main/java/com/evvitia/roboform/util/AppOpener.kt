package com.evvitia.roboform.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * Starts an installed app by its package name (what a login's exe:// link or an app navigation
 * item names). False when there is no context, no name, or no launchable app of that package.
 */
object AppOpener {
    @JvmStatic
    fun open(context: Context?, packageName: String?): Boolean {
        if (context == null || packageName.isNullOrEmpty()) return false
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
