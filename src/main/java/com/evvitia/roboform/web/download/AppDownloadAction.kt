package com.evvitia.roboform.web.download

/**
 * What a download row's action button does: pause a running download, resume a paused one,
 * cancel it, or retry a failed one.
 */
enum class AppDownloadAction {
    PAUSE,
    RESUME,
    // Third, as the rows' action button reads the ordinal (DownloadsListAdapter.bindAction).
    RETRY,
    CANCEL,
}
