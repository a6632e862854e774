package filesystem

import android.content.Context
import com.evvitia.roboform.web.download.DownloadsMigration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Work that waits for broad storage access: once FsAccessCheck sees it granted, files the app
 * kept in its own Downloads dir move to the public Downloads dir.
 */
object FileSystemAccess {

    suspend fun onAccessGranted(context: Context) {
        withContext(Dispatchers.IO) {
            DownloadsMigration.migrateIfPermitted(context.applicationContext)
        }
    }
}
