package com.evvitia.roboform.web.download

// A managed download's state, stored by name in app_downloads.state.
enum class AppDownloadState {
    QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, CANCELED
}
