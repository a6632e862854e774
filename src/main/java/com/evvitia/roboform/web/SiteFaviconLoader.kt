package com.evvitia.roboform.web

import android.graphics.Bitmap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SiteFaviconLoader {
    suspend fun load(url: String): Bitmap? = withContext(Dispatchers.IO) {
        bitmapCache.get(url)?.let { return@withContext it }
        // Cancellation is rethrown so the coroutine still stops; other failures give null, and
        // nothing is cached.
        runCatching { fetchFavicon(url) }
            .getOrElse { error ->
                if (error is CancellationException) throw error
                null
            }
            ?.also { bitmap -> bitmapCache.put(url, bitmap) }
    }
}
