package unnamed

import java.io.File

/** The downloads list against the files in the downloads folder. */
object DownloadedFiles {
    /** The entries whose file is gone from [folder]: those may leave the list. */
    @JvmStatic
    fun selectRemovable(downloads: List<AppDownload>, folder: File): List<AppDownload> =
        downloads.filter { !File(folder, it.name).exists() }
}
