/*
 * Fetches image metadata and image descriptors for a domain from an icon service whose endpoint is
 * cached in DataStore. getAppropriateServerImage requests the info for one type and picks a
 * ServerImageInfo. getFileImageResponseByServerImage then requests that image, and
 * createFileImageFromResponse parses the reply into a FileImage. isNotActualRequest uses the
 * stored download times to decide whether a fetch can be skipped. All requests share one OkHttp
 * client.
 */
package com.evvitia.roboform.services.fileimage

import android.content.Context
import android.graphics.Color
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.performance.InFlightRequestCoalescer
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.ItemsPreferences
import com.evvitia.roboform.services.fileimage.exception.ParseBackgroundColorException
import com.evvitia.roboform.services.fileimage.response.ServerImageInfo
import com.evvitia.roboform.util.WebUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.DownloadRequest
import unnamed.FileDownloadInfo
import unnamed.Logger6
import unnamed.OkHttpClientFactory
import com.google.gson.Gson
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.sync.Semaphore

class FileImageDownloadService(val context: Context) {

    val inFlightKeys = ConcurrentHashMap.newKeySet<Any>()
    val requestCoalescer = InFlightRequestCoalescer()

    val requestDispatcher: Semaphore = Semaphore(MAX_DOWNLOAD_REQUEST_THREAD_COUNT)
    val gson = Gson()
    /**
     * Captured once at construction. Every freshness check measures elapsed time from this moment,
     * not from the current time.
     */
    val screenCreatedAt = System.currentTimeMillis()

    val httpClient: OkHttpClient = OkHttpClientFactory.configure(
        OkHttpClient.Builder(),
        "FileImageDownloadService"
    ).apply {
        // A two-minute connect timeout is added on top of the factory's configuration.
        connectTimeout(2, TimeUnit.MINUTES)
    }.build()

    fun createFileImageFromResponse(domain: String, response: Response): FileImage {
        // The body can be read only once. The "size", "type" and "url" keys are required, and a
        // missing key makes JSONObject throw.
        val responseBody = response.body!!.string()
        val json = JSONObject(responseBody)
        val downloadInfo = FileDownloadInfo()
        downloadInfo.size = json.getInt("size")
        downloadInfo.type = json.getString("type")
        downloadInfo.url = json.getString("url")
        // A missing ETag header is stored as an empty string.
        downloadInfo.etag = response.header("ETag") ?: ""

        AppLogger.logVerbose(TAG, "create file image from response $downloadInfo")

        if (json.has("background")) {
            val background = json.getString("background")
            try {
                downloadInfo.revision = Color.parseColor(background)
            } catch (e: IllegalArgumentException) {
                val error = ParseBackgroundColorException(e, background, domain, downloadInfo.type)
                Logger6.logErrorDetail(TAG, error)
                downloadInfo.revision = 0
            }
        } else {
            downloadInfo.revision = 0
        }

        return FileImage.fromServerResponse(domain, downloadInfo)
    }

    suspend fun getAppropriateServerImage(
        domain: String,
        fileImageType: String
    ): ServerImageInfo? {
        val requestServerImages = createGetServerImageRequest(domain, fileImageType)
        val fileImageServerListResponse = FirebasePerfOkHttpClient.execute(httpClient.newCall(requestServerImages))
        val fileImages: ServerImageInfo = fileImageServerListResponse.use { response ->
            val code = response.code
            // A non-200 code is logged and yields no image.
            if (code != 200) {
                AppLogger.logVerbose(TAG, "request server image info list failed with code $code")
                // Returning from inside use still closes the response.
                return null
            }
            val responseBody = response.body!!.string()

            AppLogger.logVerbose(TAG, "response body $responseBody")

            return@use gson.fromJson(
                responseBody,
                ServerImageInfo::class.java
            )
        }

        AppLogger.logVerbose(TAG, "get server image info list response $fileImages")

        // The list holds only the single parsed response. The background filter and smallest-size
        // loop therefore return that image, and the else branch's minByOrNull, which picks the
        // size closest to 120, returns it too.
        if (fileImageType == "logo") {
            val allImages = listOf(fileImages)
            var fileImageWithBackground: List<ServerImageInfo> = allImages
            val images = allImages.filter { it.haveBackground() }
            if (images.isEmpty().not()) {
                fileImageWithBackground = images
            }

            AppLogger.logVerbose(TAG, "images after background filter $allImages")
            if (fileImageWithBackground.isEmpty().not()) {
                var resultFileImage = fileImageWithBackground[0]
                val prevImageKb = fileImageWithBackground[0].size
                for (serverImage in fileImageWithBackground) {
                    if (serverImage.size < prevImageKb) {
                        resultFileImage = serverImage
                    }
                }
                return resultFileImage
            }
        } else {
            return listOf(fileImages)
                .minByOrNull {
                    abs(it.size - PREFERRED_IMAGE_SIZE)
                }
        }

        return null
    }

    /**
     * Returns true while the last recorded download for this url and type is still fresh, so the
     * caller can skip it. No record (0 or less) means false.
     */
    suspend fun isNotActualRequest(downloadRequest: DownloadRequest): Boolean {
        val reqTimeInMilis = ItemsPreferences.getFileImageDownloadTime(
            downloadRequest.url,
            downloadRequest.type
        )
        AppLogger.logVerbose(TAG, "Last $reqTimeInMilis  : current $screenCreatedAt")
        if (reqTimeInMilis <= 0) {
            return false
        }

        val day = 1000L * 60 * 60 * 24
        var malWeek = false
        val currentImage = ItemsPreferences.getFileImageByDomainAndType(
            downloadRequest.url,
            downloadRequest.type
        )
        // A stored image whose data is empty widens the window from one day to 30 days.
        if (currentImage != null && currentImage.data.isNotEmpty().not()) {
            malWeek = true
        }

        val actualTime = if (malWeek) day * 30 else day
        // For example, a download recorded two days before construction, for a stored image with
        // data, gives 2 days > 1 day. The result is false and the time is reset below.
        val result = (screenCreatedAt - reqTimeInMilis) <= actualTime
        if (result.not()) {
            // Resetting to -1 makes later checks return false at once until a new time is
            // recorded.
            ItemsPreferences.setFileImageDownloadTime(downloadRequest.url, downloadRequest.type, -1L)
        }

        return result
    }

    suspend fun createGetServerImageRequest(
        domain: String,
        iconType: String
    ): Request {
        // The pixel size requested per type is 24 for icons, 60 for logos and 48 for apple. Any
        // other type sends 0.
        val size = when (iconType) {
            "icon"  -> SIZE_ICON_TYPE
            "logo"  -> SIZE_LOGO_TYPE
            "apple" -> SIZE_APPLE_TYPE
            else    -> 0
        }

        // For "example.com" and "icon", the query becomes
        // "?json=data&type=icon&size=24&url=example.com" appended to the endpoint.
        val url = URL(
            (getIconUrl() + "?json=data") +
                    "&type=" + iconType +
                    "&size=" + size +
                    "&url=" + domain
        )

        return Request.Builder()
            .url(url)
            .header("User-Agent", WebUtils.buildUserAgent("", true))
            .build()
    }

    /**
     * Unlike the info request, this always asks for size 72. The caller must close the returned
     * response.
     */
    suspend fun getFileImageResponseByServerImage(
        domain: String,
        image: ServerImageInfo
    ): Response {
        val url = URL(
            (getIconUrl() + "?json=data") +
                    "&type=" + image.type +
                    "&size=72" +
                    "&url=" + domain
        )

        val request = Request.Builder()
            .url(url)
            .header("User-Agent", WebUtils.buildUserAgent("", true))
            .build()

        return FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
    }

    /**
     * A cached endpoint wins. Otherwise it is fetched from the native library and cached. An empty
     * result is logged and returned uncached, so the next call asks again.
     */
    suspend fun getIconUrl(): String {
        val cachedUrl = DataStoreHelper.getIconsServiceEndpointUrl(context).orEmpty()
        if (cachedUrl.isNotEmpty()) {
            return cachedUrl
        }

        val errorInfo = SibErrorInfo()
        val url = RFlib.GetIconsServiceEndpointUrl(errorInfo)
        if (url.isEmpty()) {
            Logger6.logWithFlags(
                12,
                "FileImageDownloadService",
                "FileImageDownloadService::getIconUrl url.isEmpty error:$errorInfo"
            )
            return url
        }
        DataStoreHelper.setIconsServiceEndpointUrl(context, url)
        return url
    }

    companion object {
        private const val TAG = "FileImageDownloadService"
        private const val MAX_DOWNLOAD_REQUEST_THREAD_COUNT = 4
        private const val SIZE_ICON_TYPE = 24
        private const val SIZE_LOGO_TYPE = 60
        private const val SIZE_APPLE_TYPE = 48
        private const val PREFERRED_IMAGE_SIZE = 120
    }
}
