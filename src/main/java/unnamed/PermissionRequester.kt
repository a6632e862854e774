package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

/** Asks for runtime permissions from any point of an activity's life (not only before it starts). */
object PermissionRequester {
    private val nextKey = AtomicInteger()

    /** Requests the permissions; onDenied runs if any of them is refused (or the request is cancelled). */
    @JvmStatic
    fun request(activity: ComponentActivity, permissions: List<String>, onDenied: () -> Unit) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "PermissionRequester#" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { granted ->
            launcher?.unregister()
            if (granted.isEmpty() || granted.values.any { !it }) {
                onDenied()
            }
        }
        launcher.launch(permissions.toTypedArray())
    }
}
