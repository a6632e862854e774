package startup

import com.evvitia.roboform.App
import com.evvitia.roboform.rffs.HomeDir
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Makes sure the app's start-up work is done before a screen calls into the native library: the
 * home folder the library keeps the vault in is set up (HomeDir.init) if the start has not done it
 * yet.
 */
object AppInitializer {
    @JvmStatic
    fun ensureInitialized() {
        if (HomeDir.isReady()) return
        val context = App.appContext ?: return
        runBlocking(Dispatchers.IO) { HomeDir.init(context) }
    }
}
