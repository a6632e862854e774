/*
 * Decides whether a WebView subresource request is blocked, and for blocked images, media and
 * subframes also queues hiding of the page elements that load them. runBlocking holds the calling
 * thread while the page URL is read on the main thread, so calling this from the main thread would
 * deadlock; hiding runs later via view.post.
 */
package io.github.telrator.adfilter.impl

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import io.github.telrator.adblockclient.ResourceType
import java.net.MalformedURLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal fun AdFilterImpl.shouldIntercept(request: WebResourceRequest, view: WebView): FilterResult = runBlocking {
    val url = request.url.toString()
    // Main-frame loads and pages without a URL are never filtered.
    if (request.isForMainFrame) {
        return@runBlocking FilterResult(null, url, null)
    }
    val documentUrl = withContext(Dispatchers.Main) {
        view.url
    } ?: return@runBlocking FilterResult(null, url, null)

    // get resource type
    val type = ResourceType.from(request)

    val result = matchRequest(url, documentUrl, type)
    if (result.blocked &&
        (type == ResourceType.IMAGE || type == ResourceType.MEDIA || type == ResourceType.SUBDOCUMENT)
    ) {
        val elementHiding = elementHidingConfig
        val injection = scriptInjection
        val path = try {
            val parsed = elementHiding.parseUrlPath(url)
            // Strips a leading slash, e.g. /ads/b.png becomes ads/b.png, so the ends-with selector
            // also matches relative src values.
            if (parsed.startsWith("/")) parsed.substring(1) else parsed
        } catch (e: MalformedURLException) {
            Log.e("ElementHiding", "Failed to parse URI for blocked resource:$url. Skipping element hiding")
            return@runBlocking result
        }
        Log.d("ElementHiding", "Trying to elemhide visible blocked resource with url `$url`")
        // selector matching elements whose src or srcset ends with the blocked path
        val selector = "[src$='$path'], [srcset$='$path']"
        view.post { elementHiding.elemhideBlockedResource(url, selector, view, injection) }
        return@runBlocking result
    }
    result
}
