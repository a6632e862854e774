/*
 * Finds the first usable image for a URI by trying the permitted types in order on the IO
 * dispatcher. Each type goes through the download service's freshness check, server image lookup,
 * image request and parsing, and the first valid FileImage wins.
 */
package com.evvitia.roboform.services.fileimage

import kotlinx.coroutines.withContext
import unnamed.DownloadRequest
import kotlinx.coroutines.Dispatchers

class FileImageLoader(private val downloadService: FileImageDownloadService) {

    suspend fun loadFileImageWithType(uri: String, permittedTypes: Array<String>): FileImage? {
        return withContext(Dispatchers.IO) {
            for (type in permittedTypes) {
                // Types with a recent download are skipped without any network request.
                if (downloadService.isNotActualRequest(DownloadRequest(uri, type))) continue
                val serverImage = downloadService.getAppropriateServerImage(uri, type) ?: continue
                // use closes the response after parsing. An exception from the network or from
                // parsing is not caught here and ends the whole search.
                val fileImage = downloadService.getFileImageResponseByServerImage(uri, serverImage).use { response ->
                    downloadService.createFileImageFromResponse(uri, response)
                }
                if (fileImage.isValid) return@withContext fileImage
            }
            // Null when every type was skipped or produced an invalid image.
            null
        }
    }
}
