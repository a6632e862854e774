package unnamed

import android.content.Context
import com.evvitia.lib_util.util.logs.RfLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * The encrypted store of the downloads' runtime contexts (referer, user agent, cookie, origin,
 * forwardable headers), kept as JSON under the key "download_<id>"; opened once and kept on the
 * application context.
 */
object AppDownloadCtxStore {
    @Volatile
    private var prefs: EncryptedPreferences? = null

    @JvmStatic
    fun open(context: Context): EncryptedPreferences {
        prefs?.let { return it }
        return synchronized(this) {
            // The application context is used because the store lives in a static field and must
            // not hold on to the caller's context.
            prefs ?: EncryptedPreferences(context.applicationContext, "app_download_runtime_context").also { prefs = it }
        }
    }

    @JvmStatic
    fun getRuntimeContextStore(context: Context): EncryptedPreferences = open(context)

    /**
     * Inverse of serializeRuntimeContext, so both must use the same key names. Returns null for
     * blank input, for input over 65,536 characters, and for a context with nothing usable.
     * Malformed JSON throws JSONException, which callers must catch.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseRuntimeContext(str: String): DownloadRuntimeContext? {
        // The length cap is checked before parsing, so oversized stored values are rejected
        // without building a JSONObject.
        if (str.isBlank() || str.length > 65536) return null
        val json = JSONObject(str)
        val headers = LinkedHashMap<String, String>()
        // A missing or non-object "forwardable_headers" gives an empty map. A LinkedHashMap keeps
        // the headers in the order they were stored.
        json.optJSONObject("forwardable_headers")?.let { stored ->
            val keys = stored.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = stored.opt(key)
                // JSON null entries are dropped. Other values become strings, so {"X-A": 5} is
                // kept as "5".
                if (value != null && value != JSONObject.NULL) headers[key] = value.toString()
            }
        }
        val context = DownloadRuntimeContext(
            optNonBlankString("referer", json),
            optNonBlankString("user_agent", json),
            optNonBlankString("cookie", json),
            optNonBlankString("origin", json),
            headers,
        )
        // A context with nothing usable is treated the same as no context.
        return if (isBlank(context)) null else context
    }

    /**
     * A null field is left out of the JSON, because org.json's put removes the key when the value
     * is null. Output must stay readable by parseRuntimeContext.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun serializeRuntimeContext(context: DownloadRuntimeContext): String {
        val json = JSONObject()
        json.put("referer", context.referer)
        json.put("user_agent", context.userAgent)
        json.put("cookie", context.requestCookieHeader)
        json.put("origin", context.requestOriginHeader)
        // The header map goes into a nested object that parseRuntimeContext reads back as strings.
        json.put("forwardable_headers", JSONObject(context.forwardableRequestHeaders as Map<*, *>))
        return json.toString()
    }

    /** Ids of zero or less are ignored. Failures are logged, never thrown. */
    @JvmStatic
    fun removeRuntimeContext(context: Context, downloadId: Long) {
        if (downloadId <= 0) return
        try {
            // apply() writes asynchronously; only exceptions raised up to this call are logged.
            getRuntimeContextStore(context).edit().remove("download_$downloadId").apply()
        } catch (e: Throwable) {
            RfLogger.logErrorToCloud("AppDownloadCtxStore", "Failed to remove runtime context id=$downloadId", e)
        }
    }

    /**
     * Returns the parsed contexts keyed by id, in iteration order. An id whose read fails or has
     * no entry is skipped. An entry that fails to parse or parses blank is also deleted. Duplicate
     * ids give one map entry; ids of zero or less are skipped.
     */
    @JvmStatic
    fun loadRuntimeContexts(context: Context, downloadIds: Collection<Long>): LinkedHashMap<Long, DownloadRuntimeContext> {
        val store = getRuntimeContextStore(context)
        val contexts = LinkedHashMap<Long, DownloadRuntimeContext>()
        val unusable = LinkedHashSet<Long>()
        for (id in downloadIds.asSequence().filter { it > 0L }.distinct()) {
            // A failed read is treated as absent. That id is skipped and not deleted, so a
            // temporary read error does not erase data.
            val stored = try {
                store.getString("download_$id", null)
            } catch (e: Throwable) {
                null
            } ?: continue
            val parsed = try {
                parseRuntimeContext(stored)
            } catch (e: Throwable) {
                null
            }
            // An entry stored but unparseable or blank is queued for removal.
            if (parsed == null) unusable.add(id) else contexts[id] = parsed
        }
        // Unusable entries are removed in one batched edit, so there is a single apply however
        // many ids failed.
        if (unusable.isNotEmpty()) {
            try {
                val editor = store.edit()
                for (id in unusable) editor.remove("download_$id")
                editor.apply()
            } catch (e: Throwable) {
                RfLogger.logErrorToCloud("AppDownloadCtxStore", "Failed to remove invalid runtime contexts", e)
            }
        }
        return contexts
    }

    /**
     * Ids of zero or less are ignored. A null or blank context deletes the stored entry instead of
     * writing one, so a stale context is not left behind.
     */
    @JvmStatic
    fun saveRuntimeContext(context: Context, downloadId: Long, runtimeContext: DownloadRuntimeContext?) {
        if (downloadId <= 0) return
        if (runtimeContext == null || isBlank(runtimeContext)) {
            removeRuntimeContext(context, downloadId)
            return
        }
        try {
            val editor = getRuntimeContextStore(context).edit()
            editor.putString("download_$downloadId", serializeRuntimeContext(runtimeContext))
            // Unlike removal, this uses commit() so a failed write shows up synchronously. A false
            // return becomes an exception and is logged.
            if (!editor.commit()) throw IllegalStateException("Encrypted download context was not persisted")
        } catch (e: Throwable) {
            RfLogger.logErrorToCloud("AppDownloadCtxStore", "Failed to persist runtime context id=$downloadId", e)
        }
    }

    /** A context with no referer, user agent, cookie, origin or header has nothing to send. */
    @JvmStatic
    fun isBlank(context: DownloadRuntimeContext): Boolean =
        context.referer.isNullOrBlank() && context.userAgent.isNullOrBlank() &&
            context.requestCookieHeader.isNullOrBlank() && context.requestOriginHeader.isNullOrBlank() &&
            context.forwardableRequestHeaders.isEmpty()

    private fun optNonBlankString(key: String, json: JSONObject): String? =
        if (json.isNull(key)) null else json.optString(key).takeIf { it.isNotBlank() }
}
