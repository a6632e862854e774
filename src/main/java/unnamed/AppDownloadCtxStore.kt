package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.evvitia.lib_util.util.logs.RfLogger
import org.json.JSONObject

/**
 * The request context of app-managed downloads (referer, user agent, cookie and origin headers,
 * the other headers worth forwarding), kept across restarts so a resumed download sends what the
 * page sent. It holds cookies, so it lives in encrypted preferences, one JSON entry per download
 * id. A null context stores nothing and drops any entry for the id.
 */
object AppDownloadCtxStore {
    private const val FILE_NAME = "app_download_contexts"

    @JvmStatic
    fun open(context: Context): SharedPreferences {
        val appContext = context.applicationContext ?: context
        val masterKey = MasterKey.Builder(appContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            appContext,
            FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    @JvmStatic
    fun saveRuntimeContext(context: Context, downloadId: Long, runtimeContext: DownloadRuntimeContext?) {
        if (runtimeContext == null) {
            removeRuntimeContext(context, downloadId)
            return
        }
        try {
            val headers = JSONObject()
            for ((name, value) in runtimeContext.forwardableRequestHeaders) {
                headers.put(name.toString(), value?.toString())
            }
            val json = JSONObject()
                .putOpt("referer", runtimeContext.referer)
                .putOpt("userAgent", runtimeContext.userAgent)
                .putOpt("cookie", runtimeContext.requestCookieHeader)
                .putOpt("origin", runtimeContext.requestOriginHeader)
                .put("headers", headers)
            open(context).edit().putString(downloadId.toString(), json.toString()).apply()
        } catch (failure: Exception) {
            RfLogger.logError("AppDownloadCtxStore", "Download context not saved downloadId=$downloadId", failure)
        }
    }

    /** The stored contexts of the given ids; ids without one (or with an unreadable one) are left out. */
    @JvmStatic
    fun loadRuntimeContexts(context: Context, downloadIds: Collection<Long>): LinkedHashMap<Long, DownloadRuntimeContext> {
        val result = LinkedHashMap<Long, DownloadRuntimeContext>()
        if (downloadIds.isEmpty()) {
            return result
        }
        val prefs = try {
            open(context)
        } catch (failure: Exception) {
            RfLogger.logError("AppDownloadCtxStore", "Download contexts not readable", failure)
            return result
        }
        for (downloadId in downloadIds) {
            val stored = prefs.getString(downloadId.toString(), null) ?: continue
            try {
                val json = JSONObject(stored)
                val headers = LinkedHashMap<String, String>()
                val storedHeaders = json.optJSONObject("headers")
                if (storedHeaders != null) {
                    for (name in storedHeaders.keys()) {
                        headers[name] = storedHeaders.getString(name)
                    }
                }
                result[downloadId] = DownloadRuntimeContext(
                    json.optString("referer").takeIf { json.has("referer") },
                    json.optString("userAgent").takeIf { json.has("userAgent") },
                    json.optString("cookie").takeIf { json.has("cookie") },
                    json.optString("origin").takeIf { json.has("origin") },
                    headers,
                )
            } catch (failure: Exception) {
                RfLogger.logError("AppDownloadCtxStore", "Download context unreadable downloadId=$downloadId", failure)
            }
        }
        return result
    }

    @JvmStatic
    fun removeRuntimeContext(context: Context, downloadId: Long) {
        try {
            open(context).edit().remove(downloadId.toString()).apply()
        } catch (failure: Exception) {
            RfLogger.logError("AppDownloadCtxStore", "Download context not removed downloadId=$downloadId", failure)
        }
    }
}
