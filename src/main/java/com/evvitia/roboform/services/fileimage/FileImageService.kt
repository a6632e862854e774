/*
 * Creates FileImageRequests that share one context and one FileImageCache, reports the cached
 * image keys, and resets all stored icon state.
 */
package com.evvitia.roboform.services.fileimage

import android.content.Context
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.preferences.ItemsPreferences
import unnamed.FileImageCache

class FileImageService(
    private val context: Context,
    private val fileImageCache: FileImageCache,
    private val cache: FileImageDownloadService
) {

    init {
        RfLogger.logDebug("FileImageService", "d", RfLogger.Type.LOCAL_ONLY)
    }

    /**
     * Java callers also get a one-argument overload, with force set to false.
     */
    @JvmOverloads
    fun createRequest(
        item: FileItem,
        force: Boolean = false
    ): FileImageRequest {
        return FileImageRequest(context, fileImageCache, item, force)
    }

    fun createRequestByPath(path:String,): FileImageRequest {
        return FileImageRequest(context, fileImageCache, path)
    }

    /**
     * Produces a passkey request.
     */
    fun createRequestByName(name: String): FileImageRequest {
        return FileImageRequest(context, name, fileImageCache)
    }

    /** The keys of the item images held in memory now (the thumbnails already loaded for the user's items). */
    fun getUserThumbRefIds(): List<String> =
        fileImageCache.imageCache.snapshot().keys.map { it.toString() }

    /**
     * Empties the memory cache and ItemsPreferences, the first places getIconData reads. The
     * in-flight keys are cleared while holding the download service's monitor, so code that locks
     * the same object never sees a partly cleared set.
     */
    suspend fun reloadIcons() {
        fileImageCache.imageCache.evictAll()
        ItemsPreferences.clear()
        synchronized(cache) {
            RfLogger.logDebug("clear cache ", "FileImageDownloadService", RfLogger.Type.LOCAL_ONLY)
            cache.inFlightKeys.clear()
        }
    }
}
