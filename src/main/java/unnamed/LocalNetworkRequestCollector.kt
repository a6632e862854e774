package unnamed

import com.evvitia.roboform.permission.ServerLocalNetworkAccess
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * Collects ServerLocalNetworkAccess's pending requests on a screen and asks the user for the local
 * network permission, once for each request.
 */
class LocalNetworkRequestCollector(
    val target: ServerLocalNetworkAccess,
    val owner: ProtectedFragmentsActivity
) {

    fun emit(value: Any?) {
        val currentPermState = value as StringBufferHolder?
        val permissionState = target
        // Requests only for the current request state and only once per state object.
        if (currentPermState != null &&
            permissionState.requestState.first.value === currentPermState && !currentPermState.dirty
        ) {
            // Marked before launching so a repeated emission cannot start a second
            // request.
            currentPermState.dirty = true
            val activity = owner
            val lnPerm = "android.permission.ACCESS_LOCAL_NETWORK"
            val cb = SetPermissionAction(permissionState, currentPermState, 0)
            val errCb = SetPermissionAction(permissionState, currentPermState, 1)

            activity.permissionLauncher.requestPermissions(12347, arrayOf(lnPerm), cb, errCb, true)
        }
    }
}
