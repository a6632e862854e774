/*
 * Defines a preferences-backed store named kv_cache, reachable from any Context and wrapped in a
 * write-through runtime cache that uses ReadingModeCacheSerializer, plus a SHA-256 hex helper.
 */
package unnamed

import android.content.Context
import com.evvitia.roboform.preferences.DataStoreRuntimeCache
import com.evvitia.roboform.preferences.PreferencesDataStoreRuntimeCache.WriteMode
import com.evvitia.roboform.web.readingmode.utils.ReadingModeCacheSerializer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

@JvmField
val kvCacheDataStore = PreferenceDataStores.storeDelegate("kv_cache")

val Context.cacheDataStore by kvCacheDataStore

@JvmField
val cacheStore: DataStoreRuntimeCache = DataStoreRuntimeCache(
    { context: Context -> context.cacheDataStore },
    ReadingModeCacheSerializer(),
    WriteMode.WRITE_THROUGH
)

fun sha256Hex(input: String): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(StandardCharsets.UTF_8))
    // SHA-256 yields 32 bytes and each one becomes two lowercase hex digits, so the result is
    // always 64 characters long.
    return bytes.joinToString("") { "%02x".format(it) }
}
