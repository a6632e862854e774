/*
 * Gates a caller's action on shared-storage access. From API 30 on, the granted callback runs at
 * once. On older versions, if the read and write storage permissions are already held,
 * FileSystemAccess.onAccessGranted is launched and the callback runs; otherwise both permissions
 * are requested through the activity's permissionLauncher.
 */
package com.evvitia.roboform.util

import android.Manifest
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import filesystem.FileSystemAccess
import unnamed.PermissionsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FsAccessCheck(val activity: ProtectedFragmentsActivity) {

    /**
     * This is called only from the grant lambda below. Because launch does not wait, callback can
     * run before onAccessGranted finishes.
     */
    private fun grantAccess(callback: () -> Unit) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            FileSystemAccess.onAccessGranted(activity)
        }
        callback()
    }

    fun checkAccess(grantedCallback: () -> Unit, deniedCallBack: (() -> Unit)?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            grantedCallback()
        } else if (PermissionsHelper.hasPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        ) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                FileSystemAccess.onAccessGranted(activity)
            }
            grantedCallback()
        } else {
            // Both permissions are requested together under code 100. The success path goes
            // through grantAccess, so it gets the same side effect as the already-granted branch.
            activity.permissionLauncher.requestPermission(
                100,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                {
                    grantAccess(grantedCallback)
                },
                deniedCallBack
            )
        }
    }
}
