/*
 * Looks up a cached icon for the host of an http or https URL, trying image types in a preference
 * order. The cached data URL is split into a MIME type and a base64 payload. SVG icons are
 * rasterized to PNG when decoding succeeds. Any unusable input or cache miss yields null.
 */
package com.evvitia.roboform.main.startpage

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import com.evvitia.roboform.services.fileimage.FileImage
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DrawableTools
import unnamed.Logger6
import unnamed.unwrapJsonArray
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun resolveSiteIcon(args: JSONArray, bridge: StartPageNativeBridgeManager): JSONObject? {
    val request = (args.unwrapJsonArray() ?: JSONArray()).optJSONObject(0) ?: return null
    val requestedUrl = request.optString("url").trim()
    val requestedType = request.optString("type").trim()
    // Rejects URLs that fail to parse, have a scheme other than http or https, or have a blank
    // host.
    val parsedUrl = runCatching { Uri.parse(requestedUrl) }.getOrNull() ?: return null
    val scheme = parsedUrl.scheme?.lowercase(Locale.US) ?: return null
    if (scheme != "http" && scheme != "https") {
        return null
    }
    val host = parsedUrl.host?.lowercase(Locale.US).orEmpty()
    if (host.isBlank()) {
        return null
    }
    // "logo" tries logo first and "favicon" tries only icon; any other type prefers apple over
    // icon.
    val preferredTypes = when (requestedType) {
        "logo" -> listOf("logo", "apple", "icon")
        "favicon" -> listOf("icon")
        else -> listOf("apple", "icon")
    }
    // Cancellation is rethrown so the coroutine still stops; other failures are logged and treated
    // as no icon.
    val fileImage: FileImage = runCatching {
        bridge.fileImageCache.loadFileImageWithType(host, *preferredTypes.toTypedArray())
    }.getOrElse { error ->
        if (error is CancellationException) throw error
        Logger6.logErrorToCloud(
            "StartPageNativeBridgeManager",
            "Failed to load start page site icon for $host",
            error
        )
        null
    } ?: return null
    val imageData = fileImage.data?.takeIf(String::isNotBlank) ?: return null
    val delimiterIndex = imageData.indexOf(',')
    // A non-empty prefix and at least one payload character are required; e.g.
    // "data:image/png;base64,AAA" splits into "data:image/png;base64" and "AAA".
    if (delimiterIndex <= 0 || delimiterIndex == imageData.lastIndex) {
        return null
    }
    val metadata = imageData.substring(0, delimiterIndex)
    val encodedPayload = imageData.substring(delimiterIndex + 1)
    // For example, "data:image/svg+xml;base64" gives "image/svg+xml", and an empty type part
    // becomes "image/png".
    val resolvedMimeType = metadata.removePrefix("data:")
        .substringBefore(';')
        .ifBlank { "image/png" }
    val resolvedPayload = if (fileImage.isSvg) {
        runCatching {
            val rasterizedIcon = DrawableTools.decodeIcon(Base64.decode(encodedPayload, Base64.DEFAULT))
                ?: return@runCatching null
            val output = ByteArrayOutputStream()
            rasterizedIcon.compress(Bitmap.CompressFormat.PNG, 100, output)
            Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
        }.getOrNull()
    } else {
        null
    }
    val finalPayload = resolvedPayload ?: encodedPayload
    // Only a successful rasterization switches the type to PNG; otherwise the SVG payload keeps
    // its own type.
    val finalMimeType = if (resolvedPayload != null) "image/png" else resolvedMimeType
    return JSONObject()
        .put("base64", finalPayload)
        .put("mimeType", finalMimeType)
        .put("size", fileImage.size)
        .apply {
            val backgroundColor = fileImage.backgroundColor
            if (backgroundColor != Color.TRANSPARENT) {
                // Drops alpha and writes six hex digits, e.g. 0xFF336699 becomes "#336699"; a
                // fully transparent color omits the key.
                put(
                    "background",
                    String.format(Locale.US, "#%06X", backgroundColor and 0x00FFFFFF)
                )
            }
        }
}
