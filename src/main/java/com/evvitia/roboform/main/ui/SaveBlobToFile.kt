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
    // The save (the page's download task) is wrapped in a lambda so a dialog can run it after
    // the user confirms.
    val saveAction: () -> Unit = { webPageFragment?.invoke() }
    if (!needCheckHarmfulFile) {
        // saveBlobResultHandler is skipped here, so the lock must be released on this path too.
        setLockState(false)
        withContext(Dispatchers.Main) {
            // As saveBlobResultHandler does for a file that passed the check: with showWarning a
            // dialog comes before saving; otherwise the save runs at once.
            if (showWarning) {
                showAutoloadBlockedDialog(fileName, saveAction)
            } else {
                saveAction()
            }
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
