package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

/** Keeps a page from handing the app its own private files (a file: uri into the app's data folder). */
object FileUriGuard {
    @JvmStatic
    fun isAllowed(context: Context, uri: Uri): Boolean {
        if (uri.scheme != "file") return true
        val path = uri.path ?: return false
        val dataDir = context.applicationInfo.dataDir ?: return true
        return try {
            val target = File(path).canonicalPath
            val own = File(dataDir).canonicalPath
            target != own && !target.startsWith(own + File.separator)
        } catch (e: Exception) {
            false
        }
    }
}
