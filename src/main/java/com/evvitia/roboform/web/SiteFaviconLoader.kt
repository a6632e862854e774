package com.evvitia.roboform.web

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import unnamed.IconLruCache

/**
 * Loads a site's `/favicon.ico` over HTTPS.
 */
object SiteFaviconLoader {

    /**
     * The client is built lazily on the first fetch and then shared by all later fetches, so every
     * favicon request uses the same 20-second call timeout.
     */
    private val httpClient = lazy {
        OkHttpClient.Builder()
            .callTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /** Shared favicon bitmap cache. */
    val bitmapCache: IconLruCache = IconLruCache(100)

    suspend fun loadFavicon(url: String): Bitmap? = withContext(Dispatchers.IO) {
        (bitmapCache.get(url) as? Bitmap)?.let { return@withContext it }
        // Cancellation is rethrown so the coroutine stops rather than returning null. Any other
        // error gives null and caches nothing, so the next call for the same key tries the network
        // again.
        runCatching { fetchFavicon(url) }
            .getOrElse { error ->
                if (error is CancellationException) throw error
                null
            }
            ?.also { bitmap -> bitmapCache.put(url, bitmap) }
    }

    /** Blocking network read; call only from an IO dispatcher. */
    internal fun fetchFavicon(domain: String): Bitmap? {
        // A subdomain's first label is dropped ("www.example.com" gives "example.com"); a host that
        // is its own registrable domain keeps it.
        val host = domain.lowercase().let { name ->
            val registrable = runCatching { PublicSuffixDatabase.get().getEffectiveTldPlusOne(name) }.getOrNull()
            // A name without a dot stays whole, because substringAfter returns the string itself
            // when the delimiter is missing. When the public suffix lookup fails, registrable is
            // null, so the first label is still dropped.
            if (registrable == name) name else name.substringAfter('.')
        }
        val httpUrl = when {
            // Empty, localhost and numeric-address hosts are never fetched. The URL is used only
            // if it parses with the same host and allowHttpUpgrade agrees, so only a host that is
            // its own registrable domain is requested. For example, "a.b.example.com" is narrowed
            // to "b.example.com"; that is not registrable, so the result is null.
            host.isBlank() || host == "localhost" || host.endsWith(".localhost") ||
                android.net.InetAddresses.isNumericAddress(host) ->
                null
            else -> "https://$host/$FAVICON_PATH".toHttpUrlOrNull()
                ?.takeIf { it.host == host && allowHttpUpgrade(host, it) }
        } ?: return null

        val request = Request.Builder()
            .url(httpUrl)
            .header(FAVICON_ACCEPT_HEADER.first, FAVICON_ACCEPT_HEADER.second)
            .build()
        return FirebasePerfOkHttpClient.execute(httpClient.value.newCall(request)).use { response ->
            if (!response.isSuccessful) return@use null
            response.body?.let { body ->
                if (body.contentLength() > MAX_FAVICON_BYTES) return null
                body.byteStream().use { stream ->
                    val buf = ByteArray(8 * 1024)
                    val out = ByteArrayOutputStream()
                    while (true) {
                        val n = stream.read(buf)
                        if (n <= 0) break
                        // The limit is checked before each write, so the buffer never holds more
                        // than 512 KiB. A larger body returns null without decoding anything.
                        if (out.size() + n > MAX_FAVICON_BYTES) return null
                        out.write(buf, 0, n)
                    }
                    decodeSampled(out.toByteArray())
                }
            }
        }
    }

    /**
     * Returns true only when the URL parsed to the same host and the public suffix database names
     * that host as its own registrable domain; a failed lookup gives false.
     */
    private fun allowHttpUpgrade(host: String, httpUrl: HttpUrl?): Boolean {
        if (httpUrl == null || httpUrl.host != host) return false
        val registrable = runCatching {
            PublicSuffixDatabase.get().getEffectiveTldPlusOne(host)
        }.getOrNull()
        return registrable != null && registrable == host
    }

    fun decodeSampled(raw: ByteArray): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(raw, 0, raw.size, options)
        // This first decode reads only the dimensions. Bytes that BitmapFactory cannot read leave
        // outWidth and outHeight at -1, which fail the range check, as does any side over 512 px.
        if (options.outWidth !in 1..FAVICON_MAX_PX || options.outHeight !in 1..FAVICON_MAX_PX) return null
        var sample = 1
        // The sample size doubles until both sides fit in 96 px. For 300x200: 150x100 at 2 is
        // still too big, 75x50 at 4 fits, so the sample is 4. For 512x512 the sample is 8, giving
        // 64 px.
        while (options.outWidth / sample > FAVICON_TARGET_PX || options.outHeight / sample > FAVICON_TARGET_PX) {
            sample *= 2
        }
        val load = BitmapFactory.Options().apply {
            inSampleSize = sample.toInt()
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return BitmapFactory.decodeByteArray(raw, 0, raw.size, load)
    }

    /**
     * 512 * 1024 = 524,288 bytes; both the Content-Length check and the streaming check compare
     * against this value.
     */
    private const val MAX_FAVICON_BYTES: Long = 512 * 1024
    private const val FAVICON_TARGET_PX = 96
    private const val FAVICON_MAX_PX = 512
    private const val FAVICON_PATH = "favicon.ico"
    private val FAVICON_ACCEPT_HEADER = "Accept" to
        "image/avif,image/webp,image/apng,image/*,*/*;q=0.8"
}
