package com.evvitia.roboform.web.download

// Which downloader carries a download, stored by name in its record.
enum class DownloadRoute { APP_MANAGED }
