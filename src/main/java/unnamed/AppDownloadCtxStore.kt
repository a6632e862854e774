package unnamed

import android.content.Context

/**
 * The encrypted store of the downloads' runtime contexts (headers and cookies), opened once and
 * kept on the application context.
 */
object AppDownloadCtxStore {
    @Volatile
    private var prefs: EncryptedPreferences? = null

    @JvmStatic
    fun open(context: Context): EncryptedPreferences {
        prefs?.let { return it }
        return synchronized(this) {
            prefs ?: EncryptedPreferences(context.applicationContext, "app_download_runtime_context").also { prefs = it }
        }
    }
}
