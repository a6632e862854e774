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
 * Supplies one value per index, chosen on each call to invoke. Indexes 0 to 28 have their own
 * branches, and 11 and 12 share one. Any other index, negative ones included, falls through to the
 * hu_HU locale. Branches that build objects build a new one on every call, so callers that want
 * one shared value must keep the result themselves.
 */
class ThunkSupplier(@JvmField val index: Int) : Function0<Object?> {

    /**
     * The source argument is ignored, and only index is stored, so both constructors give the same
     * behaviour for the same index.
     */
    constructor(source: androidx.room.a, index: Int) : this(index)

    override fun invoke(): Object? {
        when (index) {
            0 -> {
                // Any failure here gives null instead of throwing. That covers a null
                // sessionMethod value, a null return type and a missing beginTransaction overload
                // with this exact parameter list.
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
                // Connect and read timeouts are both 30 seconds. Write and call timeouts keep the
                // builder's defaults.
                return OkHttpClientFactory.create(
                    OkHttpClient.Builder(),
                    "GetPasskeyProviderAllowedList"
                )
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .build() as Object
            }


            2 -> {
                return com.google.gson.Gson() as Object
            }

            3 -> {
                // Redirects are followed explicitly. Both timeouts are 10 seconds, a third of the
                // client built for index 1.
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
                // The null check below still guards the platform-typed result. The returned set is
                // only read, never modified.
                val jsonSet = sharedPreferences.getStringSet("harmful_api_cache_v1", HashSet())
                val list = jsonSet ?: HashSet<String>()
                list.mapNotNull {
                    try {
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
                // Same loading rules as the API cache: an entry that fails to parse is dropped
                // silently, and an empty or missing preference gives an empty map.
                val cache = ConcurrentHashMap<String, HarmfulFileCheck.CheckResult>()
                val sharedPreferences = PreferenceStore.sharedPreferences
                val jsonSet = sharedPreferences.getStringSet("harmful_ui_url_cache_v2", HashSet())
                val list = jsonSet ?: HashSet<String>()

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
                    // Comparison is strict, so on equal ordinals the first entry seen stays. For
                    // example, entries for one URL with ordinals 2 and 1 keep the ordinal 2 entry
                    // whatever order they arrive in.
                    if (existing == null || r.state.ordinal > existing.state.ordinal) {
                        cache[u] = r
                    }
                }
                return cache as Object
            }

            6 -> {
                // Gives null wherever LayoutParams has no meizuFlags field or access is refused.
                // When found, the field is already made accessible.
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
                // All lookups run inside one runCatching. Any missing class, method or field, or a
                // null getInstance result, makes the whole result null instead of throwing.
                // requireNotNull throws inside the block, so a null instance also counts as
                // failure.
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
                    // mStopped is looked up on its own, so its absence leaves stoppedField null
                    // without failing the other lookups.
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
                // The error is logged only when LoggingConfig.enabled is set. The returned value
                // is null either way.
                val error = result.exceptionOrNull()
                if (error != null) {
                    val args = arrayOf<Any?>("LegacyWindowRoots")
                    if (LoggingConfig.enabled) {
                        Logger2.log(args, 1, "BiometricLogging", error)
                    }
                }
                return result.getOrNull() as Object?
            }

            21 -> {
                // Invoking this index always throws IllegalStateException. It never returns a
                // value.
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
                // Like index 21, this always throws IllegalStateException and never returns.
                error("CompositionLocal LocalSavedStateRegistryOwner not present")
            }

            26 -> {
                // Stop words per language. The words are all lower case, so callers must
                // lower-case tokens before matching. JA, KO and ZH map to empty sets, so words
                // never count toward those languages. setOf removes duplicate literals: "voor" in
                // NL and "az" in HU are each stored once. Short words such as "de", "la" and "in"
                // appear under several languages, so one of them alone does not single out a
                // language.
                return mapOf<LocaleDetector.Lang, Set<String>>(
                    EN to setOf(
                        "the",
                        "a",
                        "an",
                        "and",
                        "or",
                        "but",
                        "if",
                        "then",
                        "else",
                        "when",
                        "while",
                        "for",
                        "to",
                        "of",
                        "in",
                        "on",
                        "at",
                        "by",
                        "with",
                        "from",
                        "as",
                        "is",
                        "are",
                        "was",
                        "were",
                        "be",
                        "been",
                        "being",
                        "that",
                        "this",
                        "these",
                        "those",
                        "it",
                        "its",
                        "into",
                        "about",
                        "over",
                        "after",
                        "before",
                        "than",
                        "so",
                        "because",
                        "such",
                        "via",
                        "within",
                        "without"
                    ),
                    UK to setOf(
                        "і",
                        "й",
                        "або",
                        "та",
                        "але",
                        "якщо",
                        "то",
                        "це",
                        "ці",
                        "цей",
                        "ця",
                        "цього",
                        "цьому",
                        "у",
                        "в",
                        "на",
                        "до",
                        "з",
                        "із",
                        "зі",
                        "про",
                        "над",
                        "під",
                        "таким",
                        "було",
                        "були",
                        "є",
                        "бути",
                        "який",
                        "яка",
                        "які",
                        "що",
                        "від",
                        "для",
                        "через",
                        "між",
                        "після",
                        "перед"
                    ),
                    RU to setOf(
                        "и",
                        "или",
                        "но",
                        "как",
                        "если",
                        "то",
                        "это",
                        "эти",
                        "этот",
                        "эта",
                        "этого",
                        "этом",
                        "в",
                        "на",
                        "до",
                        "с",
                        "со",
                        "из",
                        "про",
                        "над",
                        "под",
                        "таким",
                        "было",
                        "были",
                        "есть",
                        "быть",
                        "который",
                        "которая",
                        "которые",
                        "что",
                        "для",
                        "после",
                        "перед",
                        "между",
                        "без",
                        "при"
                    ),
                    ES to setOf(
                        "el",
                        "la",
                        "los",
                        "las",
                        "un",
                        "una",
                        "y",
                        "o",
                        "pero",
                        "si",
                        "esto",
                        "esta",
                        "estos",
                        "estas",
                        "de",
                        "del",
                        "al",
                        "en",
                        "con",
                        "por",
                        "para",
                        "como",
                        "que",
                        "es",
                        "son",
                        "fue",
                        "ser",
                        "sobre",
                        "entre",
                        "sin",
                        "tras"
                    ),
                    FR to setOf(
                        "le",
                        "la",
                        "les",
                        "un",
                        "une",
                        "et",
                        "ou",
                        "mais",
                        "si",
                        "ce",
                        "cet",
                        "cette",
                        "ces",
                        "de",
                        "du",
                        "des",
                        "au",
                        "aux",
                        "en",
                        "avec",
                        "pour",
                        "par",
                        "comme",
                        "que",
                        "est",
                        "sont",
                        "été",
                        "être",
                        "sans",
                        "entre",
                        "sur"
                    ),
                    DE to setOf(
                        "der",
                        "die",
                        "das",
                        "ein",
                        "eine",
                        "und",
                        "oder",
                        "aber",
                        "wenn",
                        "dass",
                        "dies",
                        "diese",
                        "dieser",
                        "des",
                        "dem",
                        "den",
                        "im",
                        "in",
                        "auf",
                        "an",
                        "bei",
                        "mit",
                        "von",
                        "aus",
                        "für",
                        "als",
                        "ist",
                        "sind",
                        "war",
                        "waren",
                        "sein",
                        "ohne",
                        "zwischen",
                        "über",
                        "nach",
                        "vor"
                    ),
                    IT to setOf(
                        "il",
                        "lo",
                        "la",
                        "i",
                        "gli",
                        "le",
                        "un",
                        "una",
                        "e",
                        "o",
                        "ma",
                        "se",
                        "che",
                        "questo",
                        "questa",
                        "questi",
                        "queste",
                        "di",
                        "del",
                        "della",
                        "dei",
                        "degli",
                        "delle",
                        "in",
                        "su",
                        "a",
                        "da",
                        "con",
                        "per",
                        "come",
                        "è",
                        "sono",
                        "era",
                        "senza",
                        "tra",
                        "fra",
                        "sopra",
                        "sotto"
                    ),
                    PT to setOf(
                        "o", "a", "os", "as", "um", "uma", "e", "ou", "mas", "se", "que", "este", "esta", "estes", "estas",
                        "de", "do", "da", "dos", "das", "em", "no", "na", "nos", "nas", "com", "por", "para", "como", "é",
                        "são", "foi", "ser", "sem", "entre", "sobre"
                    ),
                    NL to setOf(
                        "de", "het", "een", "en", "of", "maar", "als", "dat", "dit", "deze", "die", "van", "in", "op", "aan",
                        "bij", "met", "voor", "door", "uit", "over", "te", "is", "zijn", "was", "waren", "zonder", "tussen", "na", "voor"
                    ),
                    SV to setOf(
                        "en", "ett", "och", "eller", "men", "om", "att", "det", "den", "de", "som", "av", "i", "på", "till",
                        "med", "för", "från", "är", "var", "utan", "mellan", "över", "efter", "före"
                    ),
                    DA to setOf(
                        "en", "et", "og", "eller", "men", "hvis", "at", "det", "den", "de", "som", "af", "i", "på", "til",
                        "med", "for", "fra", "er", "var", "uden", "mellem", "over", "efter", "før"
                    ),
                    NO to setOf(
                        "en", "ei", "et", "og", "eller", "men", "hvis", "at", "det", "den", "de", "som", "av", "i", "på",
                        "til", "med", "for", "fra", "er", "var", "uten", "mellom", "over", "etter", "før"
                    ),
                    PL to setOf(
                        "i", "lub", "ale", "jeśli", "że", "to", "ten", "ta", "te", "tych", "tego", "tym", "в", "на", "до",
                        "з", "ze", "za", "o", "po", "przed", "bez", "między", "jest", "są", "było", "być", "dla", "nad", "pod"
                    ),
                    TR to setOf(
                        "ve","veya","ama","eğer","o","bu","şu","bunlar","şunlar","için","ile","den","dan","de","da","gibi",
                        "hakkında","üzerine","üzerinde","altında","arası","sonra","önce","bir","birkaç","olan","olarak","vardır"
                    ),
                    EL to setOf(
                        "και","ή","αλλά","αν","ότι","αυτό","αυτή","αυτά","του","της","το","οι","τα","σε","στο","στη","στις",
                        "με","για","από","ως","είναι","ήταν","χωρίς","μεταξύ","πάνω","μετά","πριν"
                    ),
                    HU to setOf(
                        "és","vagy","de","ha","hogy","ez","az","ezen","azon","ennek","annak","a","az","egy","valamint","mint",
                        "ban","ben","ra","re","ba","be","on","en","ön","nél","nál","alatt","fölött","között","után","előtt"
                    ),
                    SR to setOf(
                        "и","или","али","ако","да","то","ово","она","они","у","на","до","од","са","без","између","пре","после",
                        "за","као","је","су","био","били"
                    ),
                    JA to setOf(),
                    KO to setOf(),
                    ZH to setOf()
                ) as Object
            }

            27 -> {
                // Union of every stop-word set. A word shared by several languages, such as "de",
                // appears once. Each + builds a new set, so acc is never a view of the sources,
                // and an empty stopWords map gives an empty set.
                var acc = emptySet<String>()
                for (st in LanguageDetector.stopWords.value.values) acc = acc + st
                return acc as Object
            }

            28 -> {
                // A fixed af_ZA locale, built fresh on each call.
                return Locale("af", "ZA") as Object
            }

            else -> {
                // Reached by every index without a branch, not just 29, so an unexpected index
                // quietly gives hu_HU instead of failing.
                return Locale("hu", "HU") as Object
            }

        }
    }


}
