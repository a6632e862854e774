/*
 * Turns HTTP requests described by JavaScript into OkHttp calls and returns each outcome as a
 * JSON-serialized HttpResponseDto string. makeHttpRequest first rejects empty URLs, then serves
 * scheme-less URLs from local start page assets, then checks connectivity, and only then builds
 * headers, a Content-Type and a body converted from the JSON sendBody. The call runs synchronously
 * on the shared lazy client, or on a derived client when the requested timeout differs. Responses
 * go through convertResponseToJson. Failures become status-0 error JSON, are logged, and may post
 * a toast to the main thread unless the URL matches the background sync paths or query keys.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.WebResourceResponse
import com.google.gson.JsonSyntaxException
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.App
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.jscore.models.HttpResponseBodyType
import com.evvitia.roboform.jscore.models.HttpResponseDto
import dev.tornelor.common.contextprovider.a
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URI
import java.net.URLDecoder
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import unnamed.WebViewAssetsHandler
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import unnamed.SessionManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import unnamed.NameSanitizer
import unnamed.NetworkStateMonitor
import unnamed.OkHttpClientFactory
import unnamed.RequestInterceptor
import unnamed.StringResourceIds2
import unnamed.ToastHelper
import com.google.gson.JsonParser
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.google.gson.JsonElement
import com.google.gson.JsonNull

object JsNetwork {
    private const val TAG = "JsNetwork"
    private val gson = Gson()
    // Failed requests to these paths or with these query keys are logged without showing a toast.
    private val BACKGROUND_SYNC_PATHS = setOf(
        "/breach-mon/get-emails",
        "/etc"
    )
    /**
     * Only query parameter names are compared, so a URL carrying get-license-info with or without
     * a value counts, whatever the value is.
     */
    private val BACKGROUND_SYNC_QUERY_KEYS = setOf(
        "get-license-info"
    )

    // Lazily created shared OkHttpClient
    private val client: OkHttpClient by lazy {
        // The lazy delegate uses the default synchronized mode, so concurrent first calls share
        // one client. Redirect settings are applied to the builder returned by the factory, on top
        // of RequestInterceptor.
        OkHttpClientFactory.build(
            OkHttpClient.Builder()
                .addInterceptor(RequestInterceptor()),
            TAG
        )
            .followRedirects(true)      // Auto-follow HTTP redirects (301, 302, etc.)
            .followSslRedirects(true)   // Auto-follow HTTPS redirects
            .build()
    }

    /**
     * Converts OkHttp Response to JSON string for JavaScript consumption.
     * Header names are lowercased.
     */
    private fun convertResponseToJson(response: Response, request: HttpRequest): String {
        // Build headers map with lowercase keys
        val headersMap = mutableMapOf<String, String>()
        // Repeated header names, such as several Set-Cookie lines, collapse to the last value.
        // Names that differ only in case also merge once they are lowercased.
        response.headers.toMap().forEach { (key, value) ->
            headersMap[key.lowercase()] = value
        }

        // Resolve receiveBodyType from request, default to "text"; 401 responses are always treated as text
        val responseType = if (response.code == 401) {
            // A 401 body is always decoded as a string, so bodyAsValue holds raw text rather than
            // parsed JSON or bytes, even when json or a binary type was requested.
            HttpResponseBodyType.text
        } else {
            request.receiveBodyType ?: HttpResponseBodyType.text
        }

        var bodyText: String? = null
        var body: Any? = null

        // use closes the body after it has been read fully into memory. If there is no body, body
        // and bodyText both stay null.
        response.body?.use { responseBody ->
            val bytes = responseBody.bytes()

            when (responseType) {
                HttpResponseBodyType.arraybuffer,
                HttpResponseBodyType.blob -> {
                    body = bytes
                    bodyText = null
                }
                HttpResponseBodyType.json -> {
                    // The bytes are decoded with the platform default charset; any charset in the
                    // response Content-Type is ignored.
                    bodyText = String(bytes)
                    // Parse JSON; body stays null if the text is empty or not valid JSON
                    body = try {
                        if (bodyText!!.isNotEmpty()) {
                            JsonParser.parseString(bodyText!!)
                        } else {
                            null
                        }
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }
                // "text" and any other value arrive here
                else -> {
                    bodyText = String(bytes)
                    body = bodyText
                }
            }
        }

        // Create ResponseDto using data class
        val responseData = HttpResponseDto(
            ok = response.isSuccessful,
            status = response.code,
            statusText = response.message,
            url = response.request.url.toString(),
            headers = headersMap,
            bodyAsValueType = responseType.type,
            bodyAsValue = body,
            bodyAsText = bodyText
        )

        // Return serialized JSON
        return gson.toJson(responseData)
    }

    /**
     * Executes an HTTP request described by JavaScript and returns the response as a JSON string.
     * Redirects are followed automatically.
     */
    fun makeHttpRequest(request: HttpRequest): String {
        // Used as the logged reason when classifyNetworkError finds no label.
        val errorLoggingReserved = "unknown"
        // Declared outside the try so the catch block can log it. It stays "GET" if the failure
        // happens before the method is resolved.
        var methodUpperCase = "GET"
        // Validate URL is not empty
        if (request.url.isEmpty()) {
            // This path returns status 0 with an empty url, and it never touches the network or
            // shows a toast.
            val errorMessage = (App.appContext ?: a.b()).getString(StringResourceIds2.empty_url)
            return createErrorJson("", 0, errorMessage)
        }
        // This runs before the connectivity check, so bundled start page assets are still served
        // while offline.
        loadStartPageAssetResponse(request)?.let { return it }

        // Check network availability before making request
        if (!NetworkStateMonitor.isOnline()) {
            // Offline requests get the same status-0 error JSON as thrown I/O failures and can
            // show a toast.
            return createDefaultNetworkErrorJson(request)
        }

        return try {
            methodUpperCase = request.method?.name?.uppercase() ?: "GET"
            // A null timeout means 30000 ms. The value is applied to connect, read and write on
            // the derived client.
            val timeoutMsLong = request.timeout?.toLong() ?: 30000L
            AppLogger.logVerbose(
                TAG,
                "makeHttpRequest start method=$methodUpperCase timeoutMs=$timeoutMsLong url=${request.url}"
            )

            val requestBuilder = Request.Builder()
                .url(request.url)

            // Auto-detect headers: Origin/Referer always from URL or redirect_uri, User headers override
            val finalHeaders = mutableMapOf<String, String>()

            // 1. Auto-add Origin/Referer - from redirect_uri or URL
            val redirectUri = extractOriginFromRedirectUri(request.url, request.sendBody)
            if (redirectUri != null) {
                finalHeaders.putAll(getBrowserHeaders(redirectUri))
            } else {
                finalHeaders.putAll(getBrowserHeaders(request.url))
            }

            // 2. Apply user headers (override auto-detected Origin/Referer if specified)
            request.sendHeaders?.forEach { (key, value) ->
                finalHeaders[key] = value
            }

            // 3. Auto-set Content-Type if not specified
            val contentType = run {
                // The search ignores case, so a caller-supplied "content-type" is kept and no
                // second Content-Type is added.
                val existing = finalHeaders.entries.firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }?.value
                if (existing != null) {
                    existing
                } else {
                    // For example, "text/plain; charset=utf-8" becomes "text/plain", and a null
                    // sendBodyType becomes application/json. This header is set even for GET and
                    // HEAD.
                    val autoType = request.sendBodyType?.substringBefore(";")?.trim() ?: "application/json"
                    finalHeaders["Content-Type"] = autoType
                    autoType
                }
            }

            // Add all headers to request
            finalHeaders.forEach { (key, value) ->
                requestBuilder.header(key, value)
            }

            // Smart sendBody processing
            val body = createSmartRequestBody(methodUpperCase, request.sendBody, contentType)

            // DELETE attaches a body only when it has bytes. GET and HEAD ignore the body, which
            // is always empty for them anyway.
            when (methodUpperCase) {
                "GET" -> requestBuilder.get()
                "HEAD" -> requestBuilder.head()
                "POST" -> requestBuilder.post(body)
                "PUT" -> requestBuilder.put(body)
                "DELETE" -> if (body.contentLength() > 0) requestBuilder.delete(body) else requestBuilder.delete()
                "PATCH" -> requestBuilder.patch(body)
                else -> requestBuilder.method(methodUpperCase, body)
            }

            // Only the connect timeout is compared. A 10000 ms request against a base client with
            // a different connect timeout gets a derived client with 10000 ms for all three
            // timeouts. A derived client from newBuilder shares the base client's connection pool,
            // dispatcher and interceptors.
            val httpClient = if (client.connectTimeoutMillis.toLong() != timeoutMsLong) {
                client.newBuilder()
                .connectTimeout(timeoutMsLong, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMsLong, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMsLong, TimeUnit.MILLISECONDS)
                .build()
            } else {
                client
            }

            val call = httpClient.newCall(requestBuilder.build())
            // execute blocks the calling thread until the response headers arrive or an exception
            // is thrown.
            val response = call.execute()
            RfLogger.logDebug(
                TAG,
                "makeHttpRequest success method=$methodUpperCase code=${response.code} url=${request.url}"
            )
            // Non-2xx replies from background sync URLs are logged with the path only, leaving out
            // the query, and are still returned as normal response JSON. HTTP error statuses never
            // trigger a toast.
            if (isBackgroundSyncRequest(request.url) && !response.isSuccessful) {
                val status = response.code
                val pathOnly = runCatching { Uri.parse(request.url).path }.getOrNull() ?: "unknown"
                RfLogger.logException(
                    TAG,
                    Exception("makeHttpRequest silent request failed method=$methodUpperCase status=$status path=$pathOnly")
                )
            }
            // This is the last expression of the try, so it becomes the return value.
            convertResponseToJson(response, request)

        } catch (e: Exception) {
            // The checks in classifyNetworkError list subclasses before their parents, so a
            // handshake failure is labelled as such rather than as a general TLS error. Every
            // labelled type is an IOException, so the transient flag below is true exactly for I/O
            // failures. Other exceptions, such as an invalid URL rejected by Request.Builder, get
            // the unknown-error text.
            val errorClassification = classifyNetworkError(e)
            val isTransientNetworkError = errorClassification != null || e is IOException
            val errorMessage = if (isTransientNetworkError) {
                (App.appContext ?: a.b()).getString(StringResourceIds2.network_error_title)
            } else {
                (App.appContext ?: a.b()).getString(StringResourceIds2.unknown_error_title)
            }
            val safeMethod = methodUpperCase
            val safeClass = e::class.java.name
            // The logged message carries the method, exception class and reason but not the URL.
            // The original stack trace is copied onto it.
            val failure = Exception(
                "makeHttpRequest failure method=$safeMethod exClass=$safeClass reason=${errorClassification ?: errorLoggingReserved}"
            )
            failure.stackTrace = e.stackTrace
            RfLogger.logException(TAG, failure)

            // Only unclassified I/O errors show a toast
            if (errorClassification == null && e is IOException && !isBackgroundSyncRequest(request.url)) {
                showDefaultNetworkErrorToastIfAllowed(errorMessage)
            }

            // This guards against a blank localized string, so the JavaScript side always receives
            // some message.
            val finalMessage = if (errorMessage.isBlank()) {
                (App.appContext ?: a.b()).getString(StringResourceIds2.unknown_error_title)
            } else {
                errorMessage
            }
            // Thrown failures always report status 0 together with the request URL.
            createErrorJson(request.url, 0, finalMessage)
        }
    }

    /**
     * Creates error JSON with all parameters visible.
     */
    private fun createErrorJson(
        url: String,
        status: Int,
        errorMessage: String
    ): String {
        // The message fills statusText and both body fields, so the caller finds it whichever
        // field it reads.
        val errorData = HttpResponseDto(
            ok = false,
            status = status,
            statusText = errorMessage,
            url = url,
            headers = emptyMap(),
            bodyAsValue = errorMessage,
            bodyAsText = errorMessage,
            bodyAsValueType = HttpResponseBodyType.text.type
        )
        return gson.toJson(errorData)
    }

    /**
     * Creates a network error JSON response with status 0 and shows a toast
     * unless the request is a background sync request.
     */
    private fun createDefaultNetworkErrorJson(request: HttpRequest): String {
        val message = (App.appContext ?: a.b()).getString(StringResourceIds2.network_error_title)
        if (!isBackgroundSyncRequest(request.url)) {
            showDefaultNetworkErrorToastIfAllowed(message)
        }
        return createErrorJson(
            url = request.url,
            status = 0,
            errorMessage = message
        )
    }

    // Scheme-less URLs are served from the local start page assets when available.
    private fun loadStartPageAssetResponse(request: HttpRequest): String? {
        // For example, "app.js?v=2" has no scheme and resolves to the file name "app.js", and
        // "dir/x.css#top" resolves to "x.css". Directory parts are dropped, and a trailing "/"
        // leaves no name, so the method returns null.
        val url = request.url.trim()
        val scheme = try {
            Uri.parse(url).scheme?.lowercase()
        } catch (e: Throwable) {
            null
        }

        if (!scheme.isNullOrBlank()) return null

        val fileName = url
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('/')
            .takeIf { it.isNotEmpty() }
            ?: return null

        val base = "https://${unnamed.StartPageUrls.HOST}/index.html#start-page-beta".substringBeforeLast('/')
        val normalizedUri = runCatching {
            Uri.parse("$base/$fileName")
        }.getOrNull() ?: return null

        // When no local asset matches, null is returned and the request goes on to the network
        // path with its scheme-less URL.
        WebViewAssetsHandler.resolveLocal(normalizedUri)?.let { assetResponse ->
            return assetResponse.toHttpResponseJson(request, url)
        }

        return null
    }

    private fun showDefaultNetworkErrorToastIfAllowed(message: String) {
        // Posting to the main looper lets this be called from the blocking request thread.
        // Activity focus and unlock state are checked when the post runs, not when it is queued.
        Handler(Looper.getMainLooper()).post {
            val currentActivity = ActivityLifecycleTracker.getCurrentActivity()
            if (!message.isBlank() &&
                ActivityLifecycleTracker.isActivityResumed() &&
                currentActivity != null &&
                currentActivity.hasWindowFocus() &&
                SessionManager.getInstance().isUnlocked) {
                ToastHelper.showInfo(App.appContext ?: a.b(), message)
            }
        }
    }

    /**
     * Builds a synthetic 200 OK from an asset. Unlike convertResponseToJson, it has no 401
     * override and its url field is the trimmed request URL, not the asset URI.
     */
    private fun WebResourceResponse.toHttpResponseJson(
        request: HttpRequest,
        normalizedUrl: String
    ): String {
        // The stream is read fully and closed. A null stream yields an empty body.
        val bytes = data?.use { it.readBytes() } ?: ByteArray(0)

        val responseType = request.receiveBodyType ?: HttpResponseBodyType.text

        val bodyText = when (responseType) {
            HttpResponseBodyType.arraybuffer,
            HttpResponseBodyType.blob -> null
            else -> bytes.toString(Charsets.UTF_8)
        }

        val body: Any? = when (responseType) {
            HttpResponseBodyType.arraybuffer,
            HttpResponseBodyType.blob -> bytes
            // An empty or invalid JSON asset leaves body null while bodyText keeps the raw string.
            HttpResponseBodyType.json -> bodyText?.takeIf { it.isNotEmpty() }?.let {
                runCatching { JsonParser.parseString(it) }.getOrNull()
            }
            else -> bodyText
        }

        // When the asset carries no MIME type, one is guessed from the trimmed request URL.
        val contentType = mimeType ?: WebViewAssetsHandler
            .guessMimeType(normalizedUrl, NameSanitizer.sanitize(normalizedUrl))

        val responseData = HttpResponseDto(
            ok = true,
            status = 200,
            statusText = "OK",
            url = normalizedUrl,
            headers = mapOf("content-type" to contentType),
            bodyAsValue = body,
            bodyAsText = bodyText,
            bodyAsValueType = responseType.type
        )

        return gson.toJson(responseData)
    }

    /**
     * Only a string sendBody is searched, such as a form-encoded string; JSON objects and arrays
     * are not.
     */
    private fun extractOriginFromRedirectUri(url: String, sendBody: JsonElement?): String? {
        try {
            // Check URL query parameter
            val regex = Regex("redirect_uri=([^&]+)")
            val redirectUri = regex.find(url)?.groupValues?.get(1)
                // Check sendBody if not in URL
                ?: if (sendBody is JsonPrimitive && sendBody.isString) {
                    regex.find(sendBody.getAsString())?.groupValues?.get(1)
                } else {
                    null
                }

            if (redirectUri != null) {
                // The captured value is percent-decoded before parsing. A value without a scheme
                // or authority returns null, so headers fall back to the request URL. Any
                // exception is swallowed and has the same result.
                val decoded = java.net.URLDecoder.decode(redirectUri, "UTF-8")
                val parsedUri = URI(decoded)
                if (parsedUri.scheme != null && parsedUri.authority != null) {
                    return "${parsedUri.scheme}://${parsedUri.authority}"
                }
            }
        } catch (e: Exception) {}
        return null
    }

    /**
     * Creates appropriate RequestBody based on data structure.
     * A JSON array of numbers becomes byte[], regular JSON stays String.
     */
    private fun createSmartRequestBody(method: String, sendBody: JsonElement?, contentType: String): RequestBody {
        // GET/HEAD requests are sent with an empty body
        if (method == "GET" || method == "HEAD") {
            // GET and HEAD always get an empty body, whatever sendBody holds. The bodies built
            // here carry no media type, so Content-Type comes only from the header set earlier.
            return ByteArray(0).toRequestBody()
        }

        // A null body or one of type JsonNull is sent as zero bytes.
        if (sendBody == null || sendBody is JsonNull) {
            return ByteArray(0).toRequestBody()
        }

        // Handle JSON array of numbers (e.g. uint8 array sent from JS)
        if (sendBody is JsonArray && sendBody.all { element ->
                element is JsonPrimitive && element.isNumber &&
                    element.asDouble.let { v -> v % 1.0 == 0.0 && v >= -128.0 && v <= 255.0 }
            }) {
            val bytes = ByteArray(sendBody.size()) { sendBody.get(it).asInt.toByte() }
            return bytes.toRequestBody()
        }

        // Handle JSON object whose keys are all numeric (e.g. wrapper around Int8Array)
        if (sendBody is JsonObject) {
            // For example, {"0":1,"2":3} gives size 3 and the bytes [1, 0, 3]; missing indices
            // stay zero. An object with any non-numeric key, or with no keys, is sent as JSON
            // text.
            val entries = sendBody.asMap()
            if (entries.keys.isNotEmpty() && entries.keys.all { it.toIntOrNull() != null }) {
                val size = entries.keys.maxOf { it.toInt() } + 1
                val bytes = ByteArray(size)
                for ((key, element) in entries) {
                    val idx = key.toIntOrNull() ?: continue
                    bytes[idx] = element.asByte
                }
                return bytes.toRequestBody()
            }
            return sendBody.toString().toRequestBody()
        }

        // Numbers and booleans fall to the last branch and are sent as their JSON text, so 42 is
        // sent as "42".
        return when {
            sendBody is JsonPrimitive && sendBody.isString -> {
                val stringValue = sendBody.getAsString()

                when {
                    // Handle direct data: URLs (e.g., "data:application/x-www-form-urlencoded;base64,DATA")
                    stringValue.startsWith("data:") -> {
                        try {
                            // When "base64," is missing, substringAfter returns the whole string,
                            // so a plain data URL is decoded in full. If decoding throws, the
                            // original string is sent instead.
                            val base64Data = stringValue.substringAfter("base64,", stringValue)
                            val bytes = Base64.decode(base64Data, Base64.DEFAULT)
                            bytes.toRequestBody()
                        } catch (e: Exception) {
                            stringValue.toRequestBody()
                        }
                    }

                    // Binary content types that should be sent as raw bytes
                    // when the string value looks like base64
                    (contentType.contains("octet-stream") ||
                      contentType.startsWith("image/") ||
                      contentType.contains("application/pdf")) &&
                        isBase64(stringValue) -> {
                        try {
                            val bytes = Base64.decode(stringValue, Base64.DEFAULT)
                            bytes.toRequestBody()
                        } catch (e: Exception) {
                            stringValue.toRequestBody()
                        }
                    }

                    // Default: raw string (JSON, text, etc.)
                    else -> stringValue.toRequestBody()
                }
            }
            else -> sendBody.toString().toRequestBody()
        }
    }

    /**
     * Simple heuristic to detect base64 strings.
     * Checks length, padding, and valid base64 characters.
     */
    private fun isBase64(str: String): Boolean {
        // For example, "QUJD" passes, while "QUJ" fails on length. The regex allows at most two
        // "=" characters, and only at the end.
        if (str.length % 4 != 0) return false
        if (!str.matches(Regex("^[A-Za-z0-9+/]*={0,2}$"))) return false
        return true
    }

    /**
     * Maps network error types to semantic labels.
     * Returns null for unclassified errors.
     */
    internal fun classifyNetworkError(e: Exception): String? = when (e) {
        is UnknownHostException -> "DNS lookup failed"
        is SocketTimeoutException -> "Network timeout"
        is SSLHandshakeException -> "TLS handshake failed"
        is SSLException -> "TLS/SSL error"
        is ConnectException -> "Connection refused"
        is SocketException -> "Socket error"
        is InterruptedIOException -> "Network operation interrupted"
        else -> null
    }

    /**
     * Returns browser-standard headers for a given URL.
     * Always sends both Origin and Referer.
     */
    private fun getBrowserHeaders(url: String): Map<String, String> {
        // Origin is built from the scheme and authority, while Referer is the full URL. A URL that
        // java.net.URI rejects, for example one containing spaces, yields no Origin or Referer at
        // all.
        return try {
            val uri = URI(url)
            val origin = "${uri.scheme}://${uri.authority}"

            mapOf(
                "Origin" to origin,
                "Referer" to url
            )
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * The path must match exactly, so a trailing slash or any extra segment prevents a match.
     * Parse failures count as not background sync.
     */
    private fun isBackgroundSyncRequest(url: String): Boolean {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        if (uri.path in BACKGROUND_SYNC_PATHS) return true
        val queryKeys = runCatching { uri.queryParameterNames }.getOrNull() ?: return false
        return queryKeys.any { it in BACKGROUND_SYNC_QUERY_KEYS }
    }
}
