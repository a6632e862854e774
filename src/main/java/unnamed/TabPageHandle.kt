package unnamed

/**
 * What a page's request said about itself (page url, referer, user agent, cookies, web profile and
 * request headers), kept by RFWebView so that a download of that url carries the page's context.
 */
class TabPageHandle(
    @JvmField val pageUrl: String?,
    @JvmField val referer: String?,
    @JvmField val refererOverride: String?,
    @JvmField val userAgent: String?,
    @JvmField val cookies: String?,
    @JvmField val profileName: String,
    @JvmField val forwardedHeaders: Map<String, String>,
    @JvmField val rawFileName: String?,
)

/** Where a page context was seen: the request url, the web profile and the tab. */
data class PendingDownloadKey(val url: String, val profileName: String, val tabId: Long)
