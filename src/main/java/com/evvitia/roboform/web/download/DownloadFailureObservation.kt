package com.evvitia.roboform.web.download

/**
 * How WebDownloader came to look at a download's record: PASSIVE from a reconcile pass,
 * TERMINAL_EVENT from the manager's completion broadcast. Only a terminal event reports a failure.
 */
enum class DownloadFailureObservation {
    PASSIVE,
    TERMINAL_EVENT,
}
