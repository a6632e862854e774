/*
 * Shows a completion toast on success and an error toast otherwise.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.roboform.R

internal fun WebPageViewModel.showDownloadResult(success: Boolean) {
    if (success) {
        showToast(R.string.file_download_complete, 0)
    } else {
        showToast(R.string.error_download_file, 0)
    }
}
