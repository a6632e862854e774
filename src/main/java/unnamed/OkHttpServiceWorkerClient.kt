/*
 * Fetches WebView service-worker requests over http or https through OkHttp. Each request to a
 * host that is not whitelisted is checked by WebViewClientPolicy and may be answered with an empty
 * 403. Allowed requests are rebuilt with their original headers plus WebView cookies, executed
 * synchronously, reported to the response listener and returned as a streamed WebResourceResponse.
 * Returning null, whether disabled, for other schemes or on errors, lets WebView load the request
 * itself.
 */
package unnamed

import com.evvitia.lib_util.util.logs.RfLogger

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ServiceWorkerClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.evvitia.roboform.web.webviewclients.WebViewClientPolicy
import java.io.ByteArrayInputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Service worker client that loads intercepted http(s) requests through OkHttp.
 */
class OkHttpServiceWorkerClient(
    val httpClient: OkHttpClient,
    val cookieManager: CookieManager,
    val responseListener: ResponseListener
) : ServiceWorkerClient() {
    /**
     * Volatile because WebView calls shouldInterceptRequest off the main thread, while the flag
     * may be changed from another thread.
     */
    @Volatile
    var enabled = true

    override fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {
        if (!enabled) return null
        val scheme = request.url.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return null
        val url = request.url.toString()

        if (!WhitelistHelper.isDomainWhitelisted(url)) {
            val targetUrl = url
            val requestHeaders = request.requestHeaders
            // The first of Referer and Origin with an http or https scheme is taken. Without one,
            // the target URL is passed as the referrer.
            val refererHeader = listOf("referer", "origin")
                .asSequence()
                .mapNotNull { h -> requestHeaders[h] }
                .firstOrNull { r -> Uri.parse(r).scheme.let { sch -> sch.equals("http", ignoreCase = true) || sch.equals("https", ignoreCase = true) } }
            val referer = refererHeader
            if (!WebViewClientPolicy.isAllowed(targetUrl, referer ?: targetUrl, request)) {
                val blocked = ByteArrayInputStream(ByteArray(0))
                return WebResourceResponse("text/plain", "utf-8", blocked).apply {
                    // Setter failures are swallowed, so the empty blocked body is returned even if
                    // its status or headers could not be set.
                    try {
                        setStatusCodeAndReasonPhrase(403, "Blocked by policy")
                        setResponseHeaders(
                            mapOf(
                                "Cache-Control" to "no-store, no-cache, must-revalidate",
                                "Pragma" to "no-cache"
                            )
                        )
                    } catch (_: Throwable) { }
                }
            }
        }

        val requestMethod = request.method.uppercase()
        // OkHttp rejects a body on GET and HEAD and requires one for methods such as POST. Every
        // other method therefore gets an empty body with no media type.
        val requestBody = when (requestMethod) {
            "GET", "HEAD", "TRACE", "OPTIONS" -> null
            else -> "".toRequestBody(null)
        }
        val requestBuilder = Request.Builder()
            .url(url)
            .method(request.method, requestBody)
        val requestHeaders = request.requestHeaders
        if (requestHeaders != null) {
            for (header in requestHeaders) {
                val key = header.key
                val value = header.value
                // The body sent is empty, so the incoming length would not match it.
                if (key.equals("content-length", ignoreCase = true)) {
                    continue
                }

                // OkHttp throws IllegalArgumentException on an invalid header; that header alone
                // is skipped and logged.
                try {
                    val safeValue = value.sanitizeHeaderValue()
                    requestBuilder.header(key, safeValue)
                } catch (e: IllegalArgumentException) {
                    RfLogger.logErrorToCloud("SwOkHttpClient", "Skipping invalid request header $key", e)
                }
            }
        }

        // Building the request exposes any Cookie header the page sent. WebView's stored cookies
        // are added only when there is none.
        val cookieHeader = requestBuilder.build().header("Cookie")
        if (cookieHeader.isNullOrEmpty()) {
            val cookie = cookieManager.getCookie(url)
            if (!cookie.isNullOrEmpty()) {
                requestBuilder.header("Cookie", cookie.sanitizeHeaderValue())
            }
        }

        try {
            val call = httpClient.newCall(requestBuilder.build())
            val response = FirebasePerfOkHttpClient.execute(call)
            val code = response.code
            val rawReason = response.message
            // WebResourceResponse rejects an empty reason phrase, and HTTP/2 responses carry none.
            val reason = if (rawReason.isBlank()) "OK" else rawReason

            val contentTypeHeader = response.header("content-type") ?: "application/octet-stream"
            // "text/html; charset=utf-8" becomes "text/html"; an empty result falls back to
            // octet-stream.
            val mime = contentTypeHeader.substringBefore(";").trim()
            val finalMime = mime.ifEmpty { "application/octet-stream" }

            var encoding: String? = null
            // When the pattern yields a match, group 1 is used unless it is empty, then group 2;
            // otherwise encoding stays null.
            response.header("content-type")?.let { ct ->
                (HTTP_CONTENT_TYPE_CHARSET_PATTERN.b(ct))?.let { m ->
                    val charset = m.groupValues[1]
                    encoding = if (charset.isEmpty()) m.groupValues[2] else charset
                }
            }

            // Set-Cookie is withheld from WebView and the listener. A repeated header name keeps
            // only its last value.
            val headers = mutableMapOf<String, String>()
            for (p in response.headers) {
                val k = p.first
                val v = p.second
                if (!k.equals("set-cookie", ignoreCase = true)) {
                    headers[k] = v
                }
            }

            // The listener is notified before the response object is built, so it also sees
            // responses whose construction then fails.
            responseListener.onResponse(url, code, reason, headers)
            val bodyStream = response.body.byteStream()
            // If construction throws, for example on a status code Android rejects, the body is
            // closed and the error reaches the outer catch, which returns null.
            try {
                return WebResourceResponse(finalMime, encoding, code, reason, headers, bodyStream)
            } catch (e: Exception) {
                response.close()
                throw e
            }
        } catch (e: Exception) {
            RfLogger.logErrorDetail("SwOkHttpClient", e)
        }

        return null
    }

    companion object {
        val sharedState: ObservableLiveData<OkHttpServiceWorkerClient?> =
            ObservableLiveData<OkHttpServiceWorkerClient?>()
        val sharedStateAlias: ObservableLiveData<OkHttpServiceWorkerClient?> =
            sharedState
        val lock = Any()
        val entries = LinkedHashMap<Any?, Any?>()
        val extraEntries = LinkedHashMap<Any?, Any?>()

    }
}
