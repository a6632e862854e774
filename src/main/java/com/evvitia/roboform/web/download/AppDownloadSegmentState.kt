package com.evvitia.roboform.web.download

// State of one byte range of a segmented download, stored by name in its segment row.
enum class AppDownloadSegmentState { ACTIVE, COMPLETE }
