package unnamed

import android.os.Environment

/**
 * Where downloads are published: the public Downloads folder, as the downloads screen shows it.
 */
object DownloadLocation {

    @JvmStatic
    fun getDisplayPath(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
}
