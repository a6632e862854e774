package com.evvitia.roboform.web.download

import unnamed.PathUtils

/** A download's progress as text: "1.5 MB / 3 MB", or only the bytes so far when the total is unknown. */
object SizeFormatter {
    @JvmStatic
    fun formatProgress(downloadedBytes: Long, totalBytes: Long): String =
        if (totalBytes > 0) PathUtils.formatByteSize(downloadedBytes) + " / " + PathUtils.formatByteSize(totalBytes)
        else PathUtils.formatByteSize(downloadedBytes)
}
