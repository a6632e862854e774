package unnamed

import android.content.Context
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.web.TabControl

/**
 * The services a file screen's view model works with; FileBaseViewModel fills them from the app
 * component when it is created. kind and flag are the values its creator passes (12, false).
 */
class Environment(val kind: Int, val flag: Boolean) {
    lateinit var context: Context
    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var restrictionManager: RestrictionManager
    lateinit var tabControl: TabControl
}
