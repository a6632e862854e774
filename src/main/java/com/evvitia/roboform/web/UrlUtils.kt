package com.evvitia.roboform.web

import android.util.Patterns
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

// Address helpers for the browser, autofill and policy checks: schemes, hosts, domains,
// typed text turned into a loadable address, and url lists matched by host.
object UrlUtils {
    private const val ANDROID_SCHEME = "android://"
    private const val SEARCH_URL = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q="
    private val SCHEME_REGEX = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:")
    private val PACKAGE_REGEX = Regex("^[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+$")
    private val HOST_REGEX = Regex("^[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(:\\d+)?$")
    private val IP_REGEX = Regex("^\\d{1,3}(\\.\\d{1,3}){3}$")
    private val IGNORED_PACKAGES = setOf("android", "com.android.systemui", "com.android.settings", "com.evvitia.roboform")

    @JvmStatic
    fun hasScheme(url: String?): Boolean = url != null && url.trim().contains("://") &&
        SCHEME_REGEX.containsMatchIn(url.trim())

    @JvmStatic
    fun addScheme(url: String?): String {
        val trimmed = url?.trim() ?: ""
        return if (trimmed.isEmpty() || hasScheme(trimmed)) trimmed else "https://$trimmed"
    }

    @JvmStatic
    fun toFullUrl(url: String?): String = addScheme(url)

    @JvmStatic
    fun isWebUrl(url: String?): Boolean {
        val lower = url?.trim()?.lowercase(Locale.ROOT) ?: return false
        return lower.startsWith("http://") || lower.startsWith("https://")
    }

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean = isWebUrl(url)

    @JvmStatic
    /**
     * Whether the app may reach [url] over [scheme]: https always, http where the network security
     * policy permits clear text to the url's host; any other scheme not.
     */
    fun isSchemeAllowed(context: android.content.Context?, scheme: String, url: String?): Boolean =
        when (scheme.lowercase(Locale.ROOT)) {
        "https" -> true
        "http" -> android.security.NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(getHost(url))
        else -> false
    }

    fun isAndroidAppUrl(url: String?): Boolean = url != null && url.trim().startsWith(ANDROID_SCHEME, true)

    @JvmStatic
    fun isAppUrl(url: String?): Boolean = isAndroidAppUrl(url)

    @JvmStatic
    fun extractPackageName(url: String?): String =
        (url?.trim() ?: "").removePrefix(ANDROID_SCHEME).substringBefore('/').substringBefore('?')

    @JvmStatic
    fun getPackageName(url: String?): String = extractPackageName(url)

    @JvmStatic
    fun isPackageName(text: String?): Boolean = text != null && !hasScheme(text) && PACKAGE_REGEX.matches(text.trim())

    @JvmStatic
    fun isIgnoredPackage(pkg: String?): Boolean = pkg.isNullOrBlank() || pkg in IGNORED_PACKAGES

    @JvmStatic
    fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val trimmed = url.trim()
        return Patterns.WEB_URL.matcher(trimmed).matches() && getHost(trimmed).isNotEmpty()
    }

    @JvmStatic
    fun matchesUrl(url: String?): Boolean = isValidUrl(url)

    // A host with a registrable domain under a known public suffix ("example.com", not "example").
    @JvmStatic
    fun isCorrectUrl(url: String?): Boolean {
        val host = getHost(url)
        return host.isNotEmpty() && PublicSuffixDatabase.get().getEffectiveTldPlusOne(host) != null
    }

    // The host of an address; for android://package the package name.
    @JvmStatic
    fun getHost(url: String?): String {
        if (url.isNullOrBlank()) return ""
        val trimmed = url.trim()
        if (isAndroidAppUrl(trimmed)) return extractPackageName(trimmed)
        return try {
            URI(addScheme(trimmed).replace(" ", "%20")).host?.lowercase(Locale.ROOT) ?: ""
        } catch (e: Exception) {
            addScheme(trimmed).substringAfter("://").substringBefore('/').substringBefore('?')
                .substringBefore('#').substringAfter('@').substringBefore(':').lowercase(Locale.ROOT)
        }
    }

    @JvmStatic
    fun host(url: String?): String = getHost(url)

    @JvmStatic
    fun getHostName(url: String?): String = getHost(url)

    @JvmStatic
    fun isHostName(url: String?): Boolean = url != null && !hasScheme(url) && HOST_REGEX.matches(url.trim())

    // The host without a leading "www.".
    @JvmStatic
    fun getDomain(url: String?): String = getHost(url).removePrefix("www.")

    @JvmStatic
    fun extractDomain(url: String?): String? = getDomain(url).ifEmpty { null }

    @JvmStatic
    fun getCleanHost(url: String?): String = getDomain(url)

    @JvmStatic
    fun cleanUrl(url: String?): String = getDomain(url)

    @JvmStatic
    fun nameFromUrl(url: String?): String = getDomain(url).ifEmpty { url ?: "" }

    // The registrable domain ("mail.example.co.uk" gives "example.co.uk"), else the host.
    @JvmStatic
    fun getBaseDomain(url: String?): String {
        val host = getHost(url)
        if (host.isEmpty() || isAndroidAppUrl(url)) return host
        return try {
            PublicSuffixDatabase.get().getEffectiveTldPlusOne(host) ?: host
        } catch (e: Exception) {
            host
        }
    }

    // Lower case, without scheme, "www." and trailing slash; app addresses keep their scheme.
    @JvmStatic
    fun normalize(url: String?): String {
        var result = url?.trim()?.lowercase(Locale.ROOT) ?: return ""
        if (result.startsWith(ANDROID_SCHEME)) return result.trimEnd('/')
        val schemeEnd = result.indexOf("://")
        if (schemeEnd > 0) result = result.substring(schemeEnd + 3)
        return result.removePrefix("www.").trimEnd('/')
    }

    // A full address with scheme and lower-case host.
    @JvmStatic
    fun normalizeUrl(url: String?): String {
        val full = addScheme(url)
        if (full.isEmpty() || isAndroidAppUrl(full)) return full
        val host = getHost(full)
        if (host.isEmpty()) return full
        val start = full.indexOf(host, ignoreCase = true)
        return if (start < 0) full else full.substring(0, start).lowercase(Locale.ROOT) + host +
            full.substring(start + host.length)
    }

    // Without scheme and trailing slash, as the retry of a failed page compares addresses.
    @JvmStatic
    fun toComparableUrl(url: String): String {
        var result = url
        val schemeEnd = result.indexOf("://")
        if (schemeEnd > 0) result = result.substring(schemeEnd + 3)
        return result.removeSuffix("/")
    }

    @JvmStatic
    fun toLoadableUrl(url: String, secure: Boolean): String =
        if (hasScheme(url)) url else (if (secure) "https://" else "http://") + url

    @JvmStatic
    fun decode(url: String?): String {
        if (url == null) return ""
        return try {
            URLDecoder.decode(url, "UTF-8")
        } catch (e: Exception) {
            url
        }
    }

    @JvmStatic
    fun guessFileName(url: String?, contentDisposition: String?, mimeType: String?): String =
        android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType)

    @JvmStatic
    fun getSearchUrl(query: String?): String = SEARCH_URL + URLEncoder.encode(query?.trim() ?: "", "UTF-8")

    // Typed text to an address: kept when it has a scheme, given one when it looks like a host,
    // else a search when canBeSearch.
    @JvmStatic
    fun smartUrlFilter(text: String?, canBeSearch: Boolean, secure: Boolean): String {
        val trimmed = text?.trim() ?: return ""
        if (trimmed.isEmpty()) return trimmed
        if (hasScheme(trimmed) || SCHEME_REGEX.containsMatchIn(trimmed) && !trimmed.contains(' ') &&
            !HOST_REGEX.matches(trimmed)) {
            return trimmed
        }
        val candidate = (if (secure) "https://" else "http://") + trimmed
        if (!trimmed.contains(' ') && (isValidUrl(candidate) || getHost(candidate) == "localhost")) {
            return candidate
        }
        return if (canBeSearch) getSearchUrl(trimmed) else candidate
    }

    @JvmStatic
    fun formatUrl(text: String?, canBeSearch: Boolean, secure: Boolean): String = smartUrlFilter(text, canBeSearch, secure)

    @JvmStatic
    fun resolveUrl(text: String?, canBeSearch: Boolean, secure: Boolean): String = smartUrlFilter(text, canBeSearch, secure)

    @JvmStatic
    fun makeUrl(text: String?, canBeSearch: Boolean, secure: Boolean): String = smartUrlFilter(text, canBeSearch, secure)

    // An address as a tab shows it: without scheme, "www." and trailing slash.
    @JvmStatic
    fun stripUrl(url: String?): String = toComparableUrl(url ?: "").removePrefix("www.")

    @JvmStatic
    fun prepareUrl(text: String?, canBeSearch: Boolean, secure: Boolean): String = smartUrlFilter(text, canBeSearch, secure)

    // Addresses the browser refuses to open at all (exe://), as typed in the address bar.
    @JvmStatic
    fun isForbidden(url: String?): Boolean = url != null && url.startsWith("exe://")

    // Addresses with a scheme the browser doesn't load itself (javascript:, intent:, mailto: ...).
    @JvmStatic
    fun isSpecialUrl(url: String?): Boolean {
        val trimmed = url?.trim() ?: return false
        val scheme = SCHEME_REGEX.find(trimmed)?.value?.dropLast(1)?.lowercase(Locale.ROOT) ?: return false
        return scheme != "http" && scheme != "https" && !HOST_REGEX.matches(trimmed)
    }

    @JvmStatic
    fun isInternalUrl(url: String?): Boolean {
        val lower = url?.trim()?.lowercase(Locale.ROOT) ?: return false
        return lower.startsWith("about:") || lower.startsWith("chrome-") || lower.startsWith("file://")
    }

    @JvmStatic
    fun isLocalUrl(url: String?): Boolean {
        val host = getHost(url)
        if (host.isEmpty()) return false
        if (host == "localhost" || host.endsWith(".localhost") || host.endsWith(".local")) return true
        val ip = host.removePrefix("[").removeSuffix("]")
        if (!IP_REGEX.matches(ip) && !ip.contains(':')) return false
        return try {
            val address = java.net.InetAddress.getByName(ip)
            address.isLoopbackAddress || address.isSiteLocalAddress || address.isLinkLocalAddress ||
                address.isAnyLocalAddress
        } catch (e: Exception) {
            false
        }
    }

    // True when the address's host is, or is under, the host of one of the listed addresses.
    @JvmStatic
    fun matchesAny(url: String?, urls: Collection<String>?): Boolean {
        if (url.isNullOrBlank() || urls.isNullOrEmpty()) return false
        val host = getDomain(url)
        if (host.isEmpty()) return false
        return urls.any { item ->
            val itemHost = getDomain(item)
            itemHost.isNotEmpty() && (host == itemHost || host.endsWith(".$itemHost"))
        }
    }

    @JvmStatic
    fun contains(url: String?, urls: Collection<String>?): Boolean = matchesAny(url, urls)

    @JvmStatic
    fun isNoAutoSaveUrl(urls: Collection<String>?, url: String?): Boolean = matchesAny(url, urls)

    // The domain the address redirects to (one hop), else its own domain.
    @JvmStatic
    fun findRedirectedDomain(url: String?): String {
        val own = getDomain(url)
        if (url.isNullOrBlank() || isAndroidAppUrl(url)) return own
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(addScheme(url)).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.requestMethod = "HEAD"
            val location = if (connection.responseCode in 300..399) connection.getHeaderField("Location") else null
            if (location.isNullOrEmpty()) own else getDomain(URL(URL(addScheme(url)), location).toString()).ifEmpty { own }
        } catch (e: Exception) {
            own
        } finally {
            connection?.disconnect()
        }
    }
}
