package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks the user for runtime permissions on behalf of an activity and calls back once with the answer:
 * onGranted when every permission asked for is granted, onDenied otherwise.
 */
class PermissionRequester(private val activity: Activity) {

    fun request(requestCode: Int, permissions: Array<String>, onGranted: () -> Unit, onDenied: () -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        if (activity is ComponentActivity) {
            val key = "PermissionRequester:$requestCode:${System.nanoTime()}"
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                key, ActivityResultContracts.RequestMultiplePermissions()
            ) { results ->
                launcher?.unregister()
                if (missing.all { results[it] == true }) onGranted() else onDenied()
            }
            launcher.launch(missing.toTypedArray())
        } else {
            // Without a result registry the answer can't be heard here: ask, and report what is granted now.
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
            onDenied()
        }
    }
}
