package unnamed

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds runtime permissions, checked against the application's context. */
object PermissionsHelper {
    /** True when every permission is granted; an empty array gives true. */
    @JvmStatic
    fun hasPermissions(permissions: Array<String>): Boolean {
        val context = PreferenceStore.context ?: return false
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
