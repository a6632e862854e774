/*
 * Returns an installed app's user-visible label from the package manager; when the package is not
 * found, the package name itself is returned instead.
 */
package com.evvitia.roboform.util

import android.content.Context
import android.content.pm.PackageManager

class PackageManagerHelper {
    companion object {
        fun getAppLabel(context: Context, packageName: String): String {
            val packageManager = context.packageManager
            return try {
                val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                packageManager.getApplicationLabel(applicationInfo).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                packageName
            }
        }
    }
}
