package com.evvitia.roboform.web.download

import android.content.Context
import android.webkit.MimeTypeMap
import com.evvitia.lib_util.util.logs.RfLogger
import java.io.File

/**
 * Files a page hands over (blob and data URLs): [createDownloadFile] makes the file the bytes are
 * written to in the app's download folder, [saveFileToEvvitiaBox] keeps a written file in the
 * app's private box folder under the title the page suggested.
 */
class FileDownloadService(private val context: Context) {

    private val downloadDir: File
        get() = File(context.getExternalFilesDir(null) ?: context.filesDir, DOWNLOAD_FOLDER)

    private val boxDir: File
        get() = File(context.filesDir, BOX_FOLDER)

    /** A new file named after [title] with the extension of [mimeType]; null when it can't be made. */
    fun createDownloadFile(title: String, mimeType: String): File? {
        return try {
            val dir = downloadDir
            if (!dir.exists() && !dir.mkdirs()) return null
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            val base = safeName(title).ifEmpty { DEFAULT_NAME }
            val name = if (ext.isNullOrEmpty() || base.endsWith(".$ext")) base else "$base.$ext"
            uniqueFile(dir, name)
        } catch (e: Exception) {
            RfLogger.logError(TAG, "createDownloadFile failed: ${e.message}")
            null
        }
    }

    /** Copies [file] into the box folder as [title] (keeping its extension); [url] is the page it came from. */
    fun saveFileToEvvitiaBox(file: File, title: String, url: String): File? {
        return try {
            val dir = boxDir
            if (!dir.exists() && !dir.mkdirs()) return null
            val base = safeName(title).ifEmpty { file.nameWithoutExtension }
            val name = if (file.extension.isEmpty() ||
                base.endsWith(".${file.extension}")) base else "$base.${file.extension}"
            val target = uniqueFile(dir, name)
            file.copyTo(target)
            RfLogger.debug(TAG, "saved ${target.name} from $url")
            target
        } catch (e: Exception) {
            RfLogger.logError(TAG, "saveFileToEvvitiaBox failed: ${e.message}")
            null
        }
    }

    private fun safeName(name: String): String =
        name.substringAfterLast('/').substringAfterLast('\\').trim().let { if (it == "." || it == "..") "" else it }

    private fun uniqueFile(dir: File, name: String): File {
        var file = File(dir, name)
        var i = 1
        while (file.exists()) {
            val dot = name.lastIndexOf('.')
            file = if (dot > 0) File(dir, "${name.substring(0, dot)} ($i)${name.substring(dot)}") else File(dir,
                "$name ($i)")
            i++
        }
        return file
    }

    companion object {
        private const val TAG = "FileDownloadService"
        private const val DOWNLOAD_FOLDER = "downloads"
        private const val BOX_FOLDER = "box"
        private const val DEFAULT_NAME = "download"
    }
}
