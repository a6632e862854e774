package com.evvitia.roboform.main.ui

import com.evvitia.roboform.web.HarmfulFileCheck.CheckResult

internal suspend fun MainActivity.saveBlobResultHandler(
    result: CheckResult,
    fileName: String,
    onFallback: () -> Unit,
    showWarning: Boolean,
) {
    // Released before any branch, so every result leaves the lock cleared.
    setLockState(false)
    // States are matched by their ordinal: 3 to 6 block the file, 2 asks about a dangerous one
    when (result.state.ordinal) {
        3, 4, 5, 6,
        -> showHarmfulFileBlockedDialog(result, fileName)

        2 -> {
            showDangerousFileDialog(fileName, onFallback)
        }

        else -> {
            // With showWarning a dialog comes before saving; otherwise the save runs at once.
            if (showWarning) {
                showAutoloadBlockedDialog(fileName, onFallback)
            } else {
                onFallback()
            }
        }
    }
}
