/*
 * Asks for runtime permissions for one activity and reports each outcome to a granted or denied
 * callback. A request whose permissions are all held answers at once. Other requests wait in
 * pendingRequests under their request code and go out through the launcher, or through
 * ActivityCompat when no launcher is set. onResult or onRequestPermissionsResult then removes the
 * waiting request and hands it the grant results.
 */
package com.evvitia.roboform.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

class PermissionManager(private val activity: Activity) {
    /**
     * Keyed by request code. A new request that reuses a pending code replaces the old one, and
     * the old request's callbacks then never run.
     */
    private val pendingRequests: MutableMap<Int, PermissionRequest> = LinkedHashMap()

    /**
     * Below API 23 this is true without any check, and an empty array is also true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                val granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                if (!granted) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The granted callback runs only when every result is granted, and a null deniedCallback makes
     * a denial silent. When nothing needs asking, the callback runs before this returns.
     */
    fun requestPermission(requestCode: Int, permissions: Array<String>, grantedCallback: () -> Unit, deniedCallback: (() -> Unit)?) {
        startRequest(PermissionRequest(requestCode, permissions, object : PermissionRequestCallback {
            override fun onResult(request: PermissionRequest) {
                if (request.isAllGranted()) {
                    grantedCallback.invoke()
                } else {
                    deniedCallback?.invoke()
                }
            }
        }))
    }


    /**
     * The activity's system permission launcher (registered by ProtectedFragmentsActivity); without
     * one the request goes through ActivityCompat and comes back in onRequestPermissionsResult.
     */
    var launcher: ActivityResultLauncher<Array<String>>? = null

    /**
     * The request code whose permissions the launcher is asking for now.
     */
    private var launchedRequestCode: Int? = null

    /**
     * requestPermission as the screens call it; the system is asked at once whatever [direct]
     * says.
     */
    fun requestPermissions(requestCode: Int, permissions: Array<String>, grantedCallback: () -> Unit,
                           deniedCallback: (() -> Unit)?, direct: Boolean) {
        requestPermission(requestCode, permissions, grantedCallback, deniedCallback)
    }

    /**
     * The launcher's answer: permission -> granted.
     */
    fun onResult(result: Map<String, Boolean>) {
        // The launcher's result carries no request code, so the code saved at launch selects the
        // request. Results follow the order of request.permissions, and a missing entry counts as
        // denied: asking for A and B and getting only A=true gives GRANTED, DENIED.
        val requestCode = launchedRequestCode ?: return
        launchedRequestCode = null
        val request = pendingRequests.remove(requestCode) ?: return
        request.setGrantResults(request.permissions.map {
            if (result[it] == true) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray())
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        pendingRequests.remove(requestCode)?.setGrantResults(grantResults)
    }

    private fun startRequest(request: PermissionRequest) {
        if (hasPermissions(request.permissions)) {
            request.markAllGranted()
        } else {
            pendingRequests[request.requestCode] = request
            val permissionLauncher = launcher
            if (permissionLauncher != null) {
                // Only one launched code is kept, so launching again before the first answer
                // overwrites it.
                launchedRequestCode = request.requestCode
                permissionLauncher.launch(request.permissions)
            } else {
                request.requestPermissions(activity)
            }
        }
    }

}
