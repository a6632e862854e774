package com.evvitia.roboform.main.ui

import com.evvitia.roboform.main.ui.webpagefragment.WebPageDownloadTask
import com.evvitia.roboform.web.FileCheckUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.saveBlobToFile(
    needCheckHarmfulFile: Boolean,
    url: String,
    fileName: String,
    webPageFragment: WebPageDownloadTask?,
    showWarning: Boolean,
) {
    // The save is wrapped in a lambda so a dialog can run it after the user confirms.
    val saveAction: () -> Unit = { saveBlob(fileName, webPageFragment, showWarning) }
    if (!needCheckHarmfulFile) {
        // saveBlobResultHandler is skipped here, so the lock must be released on this path too.
        setLockState(false)
        withContext(Dispatchers.Main) {
            showSavePrompt(showWarning, fileName, saveAction)
        }
        return
    }

    // A cached result is used when present, otherwise the file is checked
    val check = FileCheckUtils.getCachedResult(url, fileName)
        ?: FileCheckUtils.checkFile(url, fileName)

    withContext(Dispatchers.Main) {
        saveBlobResultHandler(
            result = check,
            fileName = fileName,
            onFallback = saveAction,
            showWarning = showWarning,
        )
    }
}
