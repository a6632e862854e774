/*
 * Fetches icon images over HTTP(S) or from base64 data URLs and decodes them into downsampled
 * bitmaps. loadBitmapSmart is the entry point: it picks the source from the URL's form, gets raw
 * bytes from downloadBytes or decodeDataUrlImageBytes, and passes them to bytesToIcon. bytesToIcon
 * reads the image bounds first and picks a power-of-two sample size before the real decode.
 * downloadBytes follows redirects one hop at a time and checks every hop with RFWebView.isSameSite
 * against the page's base URL. The urlPolicy instance is the only state, and it is passed to each
 * of those site checks.
 */
package com.evvitia.roboform.web

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

/**
 * Loads icon bitmaps from web URLs or from inline base64 data.
 */
class WebResourceLoader(val urlPolicy: RFWebView) {

    companion object {
        /**
         * The number of requests per download: a fifth hop is never fetched, and the call returns
         * null.
         */
        private const val MAX_ICON_REDIRECTS = 4
        private const val MAX_ICON_DOWNLOAD_BYTES = 5 * 1024 * 1024
        /**
         * This is compared with the whole data URL's character count, prefix included, before any
         * decoding.
         */
        private const val MAX_BASE64_FAVICON_BYTES = 4 * 1024 * 1024
        private const val MAX_ICON_PIXELS = 1024
        /**
         * A 1024x1024 icon fills both MAX_ICON_PIXELS sides and this area cap exactly.
         */
        private const val MAX_ICON_MEMORY_PIXELS = 1024 * 1024

        /**
         * Decodes an icon either from an HTTP(S) URL that passes the site check against [baseUrl]
         * or from an inline base64 payload (size-capped, no network).
         */
        suspend fun loadBitmapSmart(
            resourceLoader: WebResourceLoader,
            url: String?,
            baseUrl: String
        ): Bitmap? {
            if (url.isNullOrBlank()) return null
            val bytes = when {
                url.startsWith("http://") || url.startsWith("https://") -> {
                    // This check runs before any request, and downloadBytes repeats it for every
                    // redirect hop.
                    if (!RFWebView.isSameSite(resourceLoader.urlPolicy, url, baseUrl)) return null
                    resourceLoader.downloadBytes(url, baseUrl)
                }
                url.contains("base64,") -> {
                    // The length is checked before the regex and Base64 run, so an oversized
                    // payload costs no decoding.
                    if (url.length > MAX_BASE64_FAVICON_BYTES) return null
                    decodeDataUrlImageBytes(url)
                }
                else -> null
            }
            return bytes?.let(::bytesToIcon)
        }

        private fun decodeDataUrlImageBytes(url: String): ByteArray? {
            val encodedPayload = if (url.isNotBlank()) {
                // When this prefix is not at the start, the fallback below takes everything after
                // the first "base64,", whatever precedes it.
                val dataUrlPrefix = Regex("^data:image/[a-zA-Z0-9+.-]+;base64,", RegexOption.IGNORE_CASE)
                if (dataUrlPrefix.containsMatchIn(url)) {
                    dataUrlPrefix.replace(url, "")
                } else {
                    // substringAfter returns the whole url when the delimiter is missing, so
                    // takeIf turns that case into null.
                    url.substringAfter("base64,", url).takeIf { it != url }
                }
            } else {
                null
            }
            return encodedPayload?.let {
                try {
                    Base64.decode(it, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

        private fun bytesToIcon(bytes: ByteArray): Bitmap? {
            if (bytes.isEmpty() || bytes.size > MAX_ICON_DOWNLOAD_BYTES) return null

            // The bounds-only pass allocates no pixels; bytes that are not an image leave the
            // width or height non-positive, and the method returns null.
            val bitmapSize = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bitmapSize)
            if (bitmapSize.outWidth <= 0 || bitmapSize.outHeight <= 0) return null

            val options = BitmapFactory.Options().apply {
                inSampleSize = calculateInSampleSize(bitmapSize.outWidth, bitmapSize.outHeight)
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }

        /**
         * Example: a 3000x2000 image is 1500x1000 at 2, still wider than 1024, and 750x500 at 4,
         * so 4 is returned.
         */
        private fun calculateInSampleSize(width: Int, height: Int): Int {
            if (width <= 0 || height <= 0) return 1

            // Smallest power of two whose rounded-up scaled size fits the pixel limits.
            var sample = 1
            // The bound stops the shift before it overflows an Int.
            while (sample < 1 shl 30) {
                // Long arithmetic keeps width plus sample minus one from overflowing, and the area
                // product below is Long as well.
                val scaledWidth = (width + sample.toLong() - 1L) / sample
                val scaledHeight = (height + sample.toLong() - 1L) / sample
                if (scaledWidth <= MAX_ICON_PIXELS &&
                    scaledHeight <= MAX_ICON_PIXELS &&
                    scaledWidth * scaledHeight <= MAX_ICON_MEMORY_PIXELS
                ) {
                    break
                }
                sample = sample shl 1
            }
            return sample
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun downloadBytes(url: String, baseUrl: String): ByteArray? {
        var current = url
        var redirectCount = 0
        while (redirectCount < MAX_ICON_REDIRECTS) {
            // A redirect target that fails the site check ends the download here, on the next pass
            // of the loop.
            if (!RFWebView.isSameSite(urlPolicy, current, baseUrl)) return null

            var nextUrl: String? = null
            val bytes = suspendCancellableCoroutine<ByteArray?> { cont ->
                val call = RFWebView.lazyFallbackAgent.value.newCall(
                    Request.Builder()
                        .url(current)
                        .get()
                        .build()
                )
                // Cancelling the coroutine cancels the OkHttp call so it does not keep running.
                cont.invokeOnCancellation { call.cancel() }
                FirebasePerfOkHttpClient.enqueue(
                    call,
                    callback(cont) { response ->
                        val location = response.header("Location")
                        // nextUrl is set only for a redirect with a Location header, resolved
                        // against the request URL so relative paths work.
                        if (response.isRedirect && !location.isNullOrBlank()) {
                            nextUrl = response.request.url.resolve(location)?.toString()
                            if (nextUrl.isNullOrBlank() || !RFWebView.isSameSite(urlPolicy, nextUrl!!, baseUrl)) {
                                return@callback null
                            }
                            return@callback null
                        }

                        if (!response.isSuccessful) return@callback null

                        val body = response.body
                        val contentLength = body.contentLength()
                        // contentLength is -1 when the size is unknown, so the per-read check
                        // below also enforces the cap.
                        if (contentLength > MAX_ICON_DOWNLOAD_BYTES) return@callback null

                        val out = ByteArrayOutputStream()
                        val buffer = ByteArray(8 * 1024)
                        body.byteStream().use { input ->
                            while (true) {
                                val read = input.read(buffer)
                                if (read <= 0) break
                                // The cap applies to the total size before each write, so no more
                                // than MAX_ICON_DOWNLOAD_BYTES is ever buffered.
                                if (out.size() + read > MAX_ICON_DOWNLOAD_BYTES) return@callback null
                                out.write(buffer, 0, read)
                            }
                        }
                        out.toByteArray()
                    }
                )
            }

            // nextUrl is written inside the response lambda and read here only after the
            // suspension has returned.
            if (nextUrl != null) {
                current = nextUrl!!
                redirectCount++
            } else {
                return bytes
            }
        }
        return null
    }
}
