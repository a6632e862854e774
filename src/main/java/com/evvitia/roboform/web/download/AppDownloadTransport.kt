package com.evvitia.roboform.web.download

// The network a segment prefers, stored by name in its segment row.
enum class AppDownloadTransport { DEFAULT, WIFI, CELLULAR }
