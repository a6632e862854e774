package com.evvitia.roboform.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

class PermissionRequest(val requestCode: Int, val permissions: Array<String>, private val callback: PermissionRequestCallback) {
    lateinit private var grantResult: IntArray

    fun requestPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun markAllGranted() {
        // Builds one PERMISSION_GRANTED entry per permission. An empty permissions array gives an
        // empty result, which still counts as all granted.
        setGrantResults(IntArray(permissions.size).map { PackageManager.PERMISSION_GRANTED }.toIntArray())
    }

    /**
     * The callback fires synchronously on every call.
     */
    fun setGrantResults(grantResult: IntArray) {
        this.grantResult = grantResult
        callback.onResult(this)
    }

    /**
     * setGrantResults or markAllGranted must run first, or the lateinit read throws. Only
     * PERMISSION_DENIED, or an empty result for a non-empty request, counts against the request.
     */
    fun isAllGranted(): Boolean {
        if (grantResult.isEmpty() && permissions.isNotEmpty()) {
            return false
        }
        for (result in grantResult) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }
}
