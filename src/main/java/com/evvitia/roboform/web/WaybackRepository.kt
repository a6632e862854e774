/*
 * Looks up an Internet Archive Wayback Machine snapshot for a page url. The answer is cached per
 * url in private SharedPreferences. findSnapshot skips non-http urls and local or private hosts,
 * and returns a fresh cached hit if there is one. Otherwise it queries the archive.org
 * availability API and falls back to lookupCdx on an empty answer, an error status or an
 * exception. Found snapshots are cached through cacheSnapshot, and readCachedSnapshot applies the
 * one-day expiry and validity checks.
 */
package com.evvitia.roboform.web

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

internal class WaybackRepository(
    private val context: Context,
    private val client: OkHttpClient,
) {
    suspend fun findSnapshot(url: String, userAgent: String): WaybackSnapshot? = withContext(Dispatchers.IO) {
        // A url that UrlUtils cannot parse as http(s), or that has no host, gives null without any
        // lookup.
        val uri = UrlUtils.parseHttpUri(url) ?: return@withContext null
        val host = uri.host ?: return@withContext null
        // Local and private hosts are never sent to the archive.
        if (UrlUtils.isLocalOrPrivateHost(host)) return@withContext null

        val prefs = context.applicationContext.getSharedPreferences("rf_wayback_lookup_cache", Context.MODE_PRIVATE)
        readCachedSnapshot(prefs, url)?.let { return@withContext it }

        try {
            // The whole page url is form-encoded, so its own query and fragment stay inside the
            // url parameter.
            val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name())
            val request = Request.Builder()
                .url("https://archive.org/wayback/available?url=$encodedUrl")
                .get()
                .header("Accept", "application/json")
                .header("User-Agent", userAgent)
                .build()
            val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            response.use {
                val snapshot = if (it.isSuccessful) {
                    val closest = JSONObject(it.body!!.string())
                        .optJSONObject("archived_snapshots")
                        ?.optJSONObject("closest")
                    // When archived_snapshots.closest is missing or parseSnapshot rejects it, the
                    // CDX lookup is tried; an unsuccessful status goes straight to it.
                    parseSnapshot(closest) ?: lookupCdx(url, userAgent)
                } else {
                    lookupCdx(url, userAgent)
                }
                // Only found snapshots are cached, so a miss is looked up again on the next call.
                snapshot?.also { found -> cacheSnapshot(url, found) }
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine stops. Other failures are logged and the
            // CDX lookup is tried instead.
            if (error is CancellationException) throw error
            Logger.logErrorToCloud("JS:RFWebView:", "Wayback availability lookup failed", error)
            lookupCdx(url, userAgent)
                ?.also { snapshot -> cacheSnapshot(url, snapshot) }
        }
    }

    // Cached lookups expire after a day; only entries with status 200 are reused.
    private fun readCachedSnapshot(prefs: SharedPreferences, url: String): WaybackSnapshot? {
        val cached = prefs.getString(cacheKey(url), null) ?: return null
        return try {
            val json = JSONObject(cached)
            // A missing checkedAt reads as 0, which is always more than a day old, so such an
            // entry is removed.
            val checkedAt = json.optLong("checkedAt", 0L)
            // 86,400,000 ms is 24 hours; an entry at or past that age is removed and treated as a
            // miss.
            if (System.currentTimeMillis() - checkedAt >= 86_400_000L) {
                prefs.edit().remove(cacheKey(url)).apply()
                null
            } else if (json.optBoolean("available", false)) {
                val snapshotUrl = json.optString("url")
                val timestamp = json.optString("timestamp")
                val status = json.optString("status")
                val normalizedUrl = normalizeSnapshotUrl(snapshotUrl)
                // A cached hit is reused only when its status is "200", its timestamp parses and
                // its snapshot url normalizes; otherwise it is ignored but kept.
                if (status == "200" && parseTimestamp(timestamp) != null && normalizedUrl != null) {
                    WaybackSnapshot(normalizedUrl, timestamp, status)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (error: Throwable) {
            // An entry that cannot be parsed is removed, so the same bad value is not read again.
            Logger.logErrorToCloud("JS:RFWebView:", "Cannot read Wayback cache", error)
            prefs.edit().remove(cacheKey(url)).apply()
            null
        }
    }

}
