package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.evvitia.roboform.filesystem.provider.FileSystemProvider

/**
 * State the security center's tabs share (activity-scoped): the vault's file system, whose
 * password audit (passwordAuditFlow) each tab lists.
 */
class SecurityCenterViewModel(application: Application) : AndroidViewModel(application) {
    val fileSystemProvider: FileSystemProvider = AppComponents.get(application).fileSystemProviderProvider.get()
}
