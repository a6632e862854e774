package com.evvitia.roboform.web

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.evvitia.roboform.main.ui.MainActivity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Tab {
    private val tag = "Tab"

    // searches user input in the rankings and adds to Stored Urls
    private fun updateRankedItems(query: String) {
        scope.launch(Dispatchers.IO) {
            // don't add URL is it's empty or it's one of the pre-defined URLs
            if (UrlUtils2.isEmptyOrInternalUrl(query)) return@launch

            // Private browsing never records typed URLs.
            if (isPrivateBrowsing()) return@launch

            val cr = (activity as MainActivity?)?.contentResolver
            val uri = Uri.Builder().authority("com.evvitia.roboform.rfdataprovider").appendPath("addStoredUrl").build()
            val rankingsCmd = query
            // Null when the provider is unavailable or no activity is attached.
            val cpClient = cr?.acquireContentProviderClient("com.evvitia.roboform.rfdataprovider")

            if (cpClient == null) {
                Logger.logWithFlags(12, "Debug", "Can't connect to the content provider")
                return@launch
            }

            try {
                // The query string travels as the selection; the result rows are never read, only
                // the call's effect matters.
                val cursor = cpClient.query(uri, null, rankingsCmd, null, null)

                if (cursor == null) {
                    Logger.logWithFlags(12, "Debug", "Broken cursor")
                    return@launch
                }

                cursor.close()
            } catch (e: Exception) {
                Logger.logErrorToCloud("Debug", "Exception on query execution", e)

            } finally {
                // Runs on every path, including the broken-cursor return.
                cpClient.close()
            }
        }
    }

    private fun publishRasterDataImagePreviewIfNeeded(base64Data: String) {
        scope.launch(Dispatchers.IO) {
            // return@launch inside runCatching ends the coroutine; Base64 and decode errors are
            // logged instead.
            runCatching {
                // Takes the payload after the first comma, e.g. "data:image/png;base64,AAAA" gives
                // "AAAA"; no comma gives "" and stops.
                val encodedData = base64Data.substringAfter(',', missingDelimiterValue = "")
                if (encodedData.isBlank()) return@launch

                val encodedBytes = Base64.decode(encodedData, Base64.DEFAULT)
                // skips empty data and images larger than 5 MB
                if (encodedBytes.isEmpty() || encodedBytes.size > 5 * 1024 * 1024) return@launch

                val sourceBitmap = BitmapFactory.decodeByteArray(
                    encodedBytes,
                    0,
                    encodedBytes.size,
                ) ?: return@launch
                val squareBitmap = sourceBitmap.fitToSquareBitmap()
                sourceBitmap.recycle()

                val stream = ByteArrayOutputStream()
                // Same format split and quality as publishScreenshot, so both previews are encoded
                // alike.
                val format = if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) {
                    @Suppress("DEPRECATION")
                    Bitmap.CompressFormat.WEBP
                } else {
                    Bitmap.CompressFormat.WEBP_LOSSY
                }
                squareBitmap.compress(format, 75, stream)
                squareBitmap.recycle()

                val bitmapByteArray = stream.toByteArray()
                // Stored before publishing so currentBitmap matches what observers receive.
                currentBitmap = bitmapByteArray
                screenshotData.j(bitmapByteArray)
            }.onFailure { error ->
                Logger.logErrorToCloud(tag, "publishRasterDataImagePreviewIfNeeded", error)
            }
        }
    }

    private fun publishScreenshot(snapshot: Bitmap?) {
        scope.launch(Dispatchers.IO) {
            if (snapshot == null) {
                // Null clears the published preview.
                screenshotData.j(null)
            } else {
                val stream = ByteArrayOutputStream()
                var format = Bitmap.CompressFormat.WEBP
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                    format = Bitmap.CompressFormat.WEBP_LOSSY
                }
                // The snapshot is not recycled here; it stays owned by the caller.
                snapshot.compress(format, 75, stream)
                val bitmapByteArray = stream.toByteArray()
                currentBitmap = bitmapByteArray
                screenshotData.j(bitmapByteArray)
            }
        }
    }

}
