/*
 * Factory that builds a Downloads for a context and a WebDownloader wired to a given Downloads.
 */
package com.evvitia.roboform.web.download

import android.content.Context

class WebDownloadModule {
    fun createDownloads(context: Context): Downloads {
        return Downloads(context)
    }

    fun createWebDownloader(context: Context, downloads: Downloads): WebDownloader {
        return WebDownloader(context, downloads)
    }
}
