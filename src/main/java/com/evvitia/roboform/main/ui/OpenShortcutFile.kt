package com.evvitia.roboform.main.ui

import android.graphics.Color
import unnamed.StringIds
import unnamed.ToastHelper

/**
 * Shows an error toast when a shortcut file is not found.
 */
internal suspend fun MainActivity.showFileNotFoundError() {
    ToastHelper.showMessageRes(
        this,
        StringIds.file_not_found_error, Color.RED,
    )
}
