package unnamed

import java.net.URI

/** Checks and cleans the URL and header values that go into a download's request context. */
object ImmutableMapHelper {
    /** A value without control characters (what may stand in a URL or header value). */
    @JvmField
    val VALID_VALUE_REGEX = Regex("[^\\u0000-\\u001F\\u007F]+")

    /** An HTTP header/cookie name: RFC 7230 token characters. */
    @JvmField
    val HEADER_NAME_REGEX = Regex("[!#$%&'*+.^_`|~0-9A-Za-z-]+")

    /** The origin (scheme://host[:port]) of an http(s) URL, lower-cased; null when it has none. */
    @JvmStatic
    fun cleanValue(url: String): String? {
        val uri = runCatching { URI(url.trim()) }.getOrNull() ?: return null
        val scheme = uri.scheme?.lowercase() ?: return null
        val host = uri.host?.lowercase() ?: return null
        if (scheme != "http" && scheme != "https") return null
        return if (uri.port == -1) "$scheme://$host" else "$scheme://$host:${uri.port}"
    }

    /** The page's forwarded headers that are well formed (valid name and value), in their order. */
    @JvmStatic
    fun parseForwardedHeaders(headers: Map<String, String>?): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        headers?.forEach { (name, value) ->
            val key = name.trim()
            val cleaned = value.trim()
            if (HEADER_NAME_REGEX.matches(key) && VALID_VALUE_REGEX.matches(cleaned)) result[key] = cleaned
        }
        return result
    }
}
