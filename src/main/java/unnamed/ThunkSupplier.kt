/*
 * Returns one of many unrelated values picked by the integer index fixed at construction, so a
 * single Function0 type can supply many lazily requested objects. Every call to invoke re-runs the
 * chosen branch: some branches build a fresh object each time, such as HTTP clients, a Gson
 * instance or maps rebuilt from SharedPreferences string sets, while others return shared
 * instances or constants. Reflective lookups catch their failures and return null instead of
 * throwing. Two branches always throw, and any index not matched, including negative ones, falls
 * through to a Hungarian locale.
 */
package unnamed

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.view.WindowManager
import com.evvitia.roboform.jscore.JsNetwork
import com.evvitia.roboform.web.HarmfulFileCheck
import com.evvitia.roboform.web.HarmfulFileCheckSupport
import com.evvitia.roboform.web.readingmode.utils.LocaleDetector
import com.evvitia.roboform.web.readingmode.utils.LocaleDetector.Lang.*
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The index is the only state and never changes after construction, so a given instance always
 * takes the same branch.
 */
class ThunkSupplier(@JvmField val index: Int) : Function0<Object?> {

    /**
     * The source argument is discarded; only the index is kept.
     */
    constructor(source: androidx.room.a, index: Int) : this(index)

    override fun invoke(): Object? {
        when (index) {
            0 -> {
                // Yields null when sessionMethod holds no method, and any reflection exception,
                // such as a missing four-argument beginTransaction on the return type, is caught
                // and also gives null.
                return runCatching {
                    ReflectionHolder.sessionMethod
                        .value?.returnType?.getDeclaredMethod(
                            "beginTransaction",
                            Integer.TYPE,
                            SQLiteTransactionListener::class.java,
                            Integer.TYPE,
                            CancellationSignal::class.java
                        )
                }.getOrNull() as Object?
            }

            1 -> {
                // A new client with 30-second connect and read timeouts is built on every call;
                // the builder first passes through the factory together with a name string.
                return OkHttpClientFactory.create(
                    OkHttpClient.Builder(),
                    "GetPasskeyProviderAllowedList"
                )
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .build() as Object
            }


            2 -> {
                // A new Gson instance per call, not a shared one.
                return com.google.gson.Gson() as Object
            }

            3 -> {
                // Like case 1, but with 10-second timeouts and redirects followed.
                return OkHttpClientFactory.create(
                    OkHttpClient.Builder(),
                    "HarmfulFileCheck"
                )
                    .followRedirects(true)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build() as Object
            }


            4 -> {
                // Load API cache from SharedPreferences
                val cache = ConcurrentHashMap<String, HarmfulFileCheck.ApiCacheEntry>()
                val sharedPreferences = PreferenceStore.sharedPreferences
                // The empty-set default and the null check on the next line both make a missing
                // key produce an empty cache.
                val jsonSet = sharedPreferences.getStringSet("harmful_api_cache_v1", HashSet())
                val list = jsonSet ?: HashSet<String>()
                list.mapNotNull {
                    try {
                        // Each stored string is parsed on its own; a parse exception or a null
                        // result drops just that entry through mapNotNull, so one corrupt entry
                        // does not empty the whole cache.
                        HarmfulFileCheckSupport.jsonParser().e(
                            it,
                            HarmfulFileCheck.ApiCacheEntry::class.java
                        ) as HarmfulFileCheck.ApiCacheEntry?
                    } catch (e: Exception) {
                        null
                    }
                }
                    .forEach { cache[it.key] = it }
                return cache as Object
            }

            5 -> {
                val cache = ConcurrentHashMap<String, HarmfulFileCheck.CheckResult>()
                val sharedPreferences = PreferenceStore.sharedPreferences
                val jsonSet = sharedPreferences.getStringSet("harmful_ui_url_cache_v2", HashSet())
                val list = jsonSet ?: HashSet<String>()

                // Entries are parsed the same way as in case 4, so malformed strings are skipped
                // silently.
                list.mapNotNull {
                    try {
                        HarmfulFileCheckSupport.jsonParser().e(
                            it,
                            HarmfulFileCheck.CheckResult::class.java
                        ) as HarmfulFileCheck.CheckResult?
                    } catch (e: Exception) {
                        null
                    }
                }.map { r ->
                    val nurl = r.url
                    r.copy(url = nurl)
                }.forEach { r ->
                    // Per URL, keep the entry with the highest state ordinal
                    val u = r.url
                    val existing = cache[u]
                    // Example: entries for one URL with state ordinals 1 and 3 leave the ordinal-3
                    // entry in place, whichever is read first; on equal ordinals the first one
                    // read stays.
                    if (existing == null || r.state.ordinal > existing.state.ordinal) {
                        cache[u] = r
                    }
                }
                return cache as Object
            }

            6 -> {
                // The field is made accessible so it can be read or written later; a
                // NoSuchFieldException or access failure gives null.
                return runCatching {
                    WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                        .apply { isAccessible = true }
                }.getOrNull() as Object?
            }

            7 -> {
                return DefaultValue.instance as Object?
            }

            8 -> {
                return null
            }

            9 -> {
                return true as Object
            }

            10 -> {
                return SizeValue(48.0f) as Object
            }

            // Indexes 11 and 12 deliberately share one value.
            11, 12 -> {
                return NoValue.instance as Object?
            }

            13 -> {
                return JsNetwork.getHttpClient() as Object?
            }

            14 -> {
                return PrimitiveHolder.instance as Object?

            }

            15 -> {
                return InternalPrimitiveHolder.instance as Object?
            }

            16 -> {
                return DefaultShapeHolder.instance as Object?
            }

            17 -> {
                return DescriptorHolder.instance as Object?
            }

            18 -> {
                return FallbackShapeHolder.instance as Object?
            }

            19 -> {
                return androidx.compose.foundation.lazy.c(0, 0) as Object
            }

            20 ->{
                // Bundles the reflective handles needed to walk window roots; a failure of any
                // required step makes the whole result null.
                val result = runCatching {
                    val viewRootImplClass =
                        Class.forName("android.view.ViewRootImpl")
                    val windowManagerGlobalClass =
                        Class.forName("android.view.WindowManagerGlobal")
                    val windowManagerGlobalInstance =
                        requireNotNull(
                            windowManagerGlobalClass.getMethod("getInstance")
                                .invoke(null)
                        )

                    val rootsField =
                        windowManagerGlobalClass.getDeclaredField("mRoots")
                            .apply { isAccessible = true }
                    val getViewMethod = viewRootImplClass.getMethod("getView")
                    val stoppedField =
                        runCatching {
                            viewRootImplClass.getDeclaredField("mStopped").apply { isAccessible = true }
                        }.getOrNull()

                    ReflectionCache(
                        windowManagerGlobalInstance = windowManagerGlobalInstance,
                        rootsField = rootsField,
                        getViewMethod = getViewMethod,
                        stoppedField = stoppedField
                    )
                }
                val error = result.exceptionOrNull()
                // The failure is logged only when logging is enabled; either way the branch
                // returns null.
                if (error != null) {
                    val args = arrayOf<Any?>("LegacyWindowRoots")
                    if (LoggingConfig.enabled) {
                        Logger2.log(args, 1, "BiometricLogging", error)
                    }
                }
                return result.getOrNull() as Object?
            }

            21 -> {
                // Throws IllegalStateException with this message and never returns a value.
                error("CompositionLocal LocalLifecycleOwner not present")
            }

            22 -> {
                return null
            }

            23 -> {
                return null
            }

            24 -> {
                return AppUtils2.secondaryInstance as Object?
            }

            25 -> {
                // Same as case 21 but names a different missing local.
                error("CompositionLocal LocalSavedStateRegistryOwner not present")
            }

            26 -> {
                return LocaleDetector.stopWords() as Object
            }

            27 -> {
                return LocaleDetector.allStopWords() as Object
            }

            28 -> {
                return Locale("af", "ZA") as Object
            }

            else -> {
                // Reached by every index not listed above, including any negative value.
                return Locale("hu", "HU") as Object
            }

        }
    }


}
