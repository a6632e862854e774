package com.evvitia.roboform.web

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Judges whether a download is harmful from what HarmfulFileCheck knows: the name (program and
 * archive extensions, a document name that hides a program), the MIME type and, for a file on disk,
 * its first bytes. Each verdict is kept (HarmfulFileCheck.cacheResult), so a url asked again is
 * answered from the cache.
 */
object FileCheckUtils {

    @JvmStatic
    fun getCachedResult(url: String, fileName: String): HarmfulFileCheck.CheckResult? =
        HarmfulFileCheck.findStateByUrl(url)?.let {
            HarmfulFileCheck.CheckResult(url, it, HarmfulFileCheck.CheckSource.WEB_URL, fileName)
        }

    /** A file about to be downloaded from [url], judged by its name. */
    suspend fun checkFile(url: String, fileName: String): HarmfulFileCheck.CheckResult = withContext(Dispatchers.IO) {
        HarmfulFileCheck.cacheResult(
            HarmfulFileCheck.CheckResult(url, stateByName(fileName, null), HarmfulFileCheck.CheckSource.WEB_URL, fileName)
        )
    }

    /** A file already on disk, judged by its name, type and content; an apk is named by its label. */
    suspend fun checkFile(context: Context, fileName: String, file: File, mimeType: String?): HarmfulFileCheck.CheckResult =
        withContext(Dispatchers.IO) {
            var state = stateByName(fileName, mimeType)
            val content = HarmfulFileCheck.detectContentState(HarmfulFileCheck.readMagicBytes(file))
            if (content.ordinal > state.ordinal) state = content
            val detail = if (HarmfulFileCheck.getExtension(fileName) == "apk") HarmfulFileCheck.getApkName(context, file) else null
            HarmfulFileCheck.cacheResult(
                HarmfulFileCheck.CheckResult(fileName, state, HarmfulFileCheck.CheckSource.FILE_LOCAL, detail)
            )
        }

    private fun stateByName(fileName: String, mimeType: String?): HarmfulFileCheck.CheckState {
        val extension = HarmfulFileCheck.getExtension(fileName)
        return when {
            HarmfulFileCheck.hasDoubleExtension(fileName) -> HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION
            HarmfulFileCheck.isDangerous(extension, mimeType) -> HarmfulFileCheck.CheckState.DANGER
            HarmfulFileCheck.needsWarning(extension, mimeType) -> HarmfulFileCheck.CheckState.WARNING
            else -> HarmfulFileCheck.CheckState.SAFE
        }
    }
}
