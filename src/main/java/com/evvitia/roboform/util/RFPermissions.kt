/*
 * Checks a runtime permission for the given context. Below Android 6.0 (API 23), every permission
 * counts as granted, because permissions were then granted at install time.
 */
package com.evvitia.roboform.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class RFPermissions(private val context: Context) {

    fun isPermissionGranted(permissionName: String) : Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED
    }
}
