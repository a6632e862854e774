/*
 * Loads the list of known login templates by running bundled scripts in a JavaScript engine, then
 * matches those templates against a URL or name. loadTemplatesDB runs on a pool with parallelism
 * 1, joins a load that is still running, and otherwise calls loadTemplatesResults. That method
 * builds an engine, evaluates the shared scripts and then the templates script, installs a
 * callback and starts an asynchronous listing. The script answers through handleCallback: onResult
 * chunks gather in a collector, and onDone or onError completes a deferred. The engine is released
 * after every load, and lookupTemplatesByURL reads the shared deferred listOfKnownLogins.
 */
package com.evvitia.roboform.jscore

import com.google.gson.Gson
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.jscore.models.SibError
import com.evvitia.roboform.jscore.models.TemplateData
import com.evvitia.roboform.jsruntime.EmptyEngine
import com.evvitia.roboform.jsruntime.JsEngine
import com.evvitia.roboform.jsruntime.JsEngineProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.LocaleUtils
import com.evvitia.roboform.AppCompanion
import unnamed.AppLogger
import unnamed.CoroutineLauncher
import unnamed.DebugLog
import unnamed.getShortAppId
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

class JSTemplates {
    private val jsNative = JSNative()

    /**
     * Set only by loadTemplatesResults and reset to null by clearEnv, so it is non-null only while
     * a load is building or running an engine.
     */
    private var jsTemplatesContext: JsEngine? = null
    private val jsTemplatesThreadDispatcher = Executors.newWorkStealingPool(1).asCoroutineDispatcher()
    private val jsCoroutineScope = CoroutineScope(jsTemplatesThreadDispatcher)

    /**
     * Null until the first load that gets past the native-part check; each new load replaces it,
     * and callers awaiting the old deferred keep that deferred's result.
     */
    private var listOfKnownLogins: CompletableDeferred<List<TemplateData>>? = null

    /**
     * Maps a chunk index sent by the script to the templates in that chunk, so onDone can rebuild
     * the order whatever order the chunks arrived in.
     */
    class TemplatesDataCollector(
        val result: MutableMap<Int, List<TemplateData>>
    ) {
        val lock = Any()
    }

    suspend fun clearEnv() = withContext(jsTemplatesThreadDispatcher) {
        AppLogger.log(TAG, "Instance:ClearEnv")

        // The reference is cleared before release, so a failed engine is never reused and a load
        // that starts while release is suspended builds a new engine.
        val oldEngine = jsTemplatesContext
        jsTemplatesContext = null
        try {
            oldEngine?.release()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // release errors are ignored, the engine is dropped anyway
        } finally {
            // Runs in finally, so it also runs when release throws or when cancellation is
            // rethrown.
            System.gc()
        }
    }

    /**
     * Parses each element of the array with Gson; if an element fails, parsing stops there and the
     * elements already added are kept. For example, with three elements where the second is
     * malformed, the result holds only the first.
     */
    fun getTemplates(jsVal: JSONArray) = with(mutableListOf<TemplateData>()) {
        AppLogger.log(TAG, "getTemplates from results $jsVal")

        try {
            for (i in 0 until jsVal.length()) {
                val jsTData = jsVal.getJSONObject(i)
                DebugLog.debug(TAG, "getTemplates: jsVal = $jsTData")
                val tData = Gson().fromJson(jsTData.toString(), TemplateData::class.java)
                DebugLog.debug(TAG, "getTemplates: add ${tData.account}")
                add(tData)
            }
        } catch (e: Exception) {
            DebugLog.exception(TAG, e)
        }

        this
    }

    suspend fun loadTemplatesDB(): List<TemplateData>? = withContext(jsCoroutineScope.coroutineContext) {
        // On this early return listOfKnownLogins is left untouched, so a first lookup after this
        // finds it still null and returns an empty list.
        if (AppCompanion.awaitNativePartConnected("JSTemplates.loadTemplatesDB").not()) {
            DebugLog.log(12, TAG, "Skip templates DB load because native part is not connected")
            return@withContext emptyList<TemplateData>()
        }

        // a load that is still running is joined instead of starting a new one
        if (listOfKnownLogins != null && listOfKnownLogins?.isCompleted == false) {
            return@withContext listOfKnownLogins?.await()
        }

        // Only a load that has already completed is replaced here, so calling this again after
        // completion reloads from scratch.
        listOfKnownLogins = CompletableDeferred()
        val beginTime = System.currentTimeMillis()

        val results: List<TemplateData> = try {
            loadTemplatesResults(beginTime)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            DebugLog.error(TAG, "loadTemplatesDB failed", t)
            emptyList()
        }

        // Completed before clearEnv, so waiting lookups are released before the engine is torn
        // down.
        listOfKnownLogins?.complete(results)

        // The engine is released after every load, so the next load always builds a fresh one at
        // the null check below.
        clearEnv()

        with("loadTemplatesDB: done in ${System.currentTimeMillis() - beginTime}ms <<") {
            AppLogger.log(TAG, this)
        }

        results
    }

    /**
     * Used both for real exceptions and for the SibErrorInfo built from a script error; either way
     * the load ends with an empty list.
     */
    private fun Throwable.logAndComplete(callback: CompletableDeferred<List<TemplateData>>) {
        this.let {
            DebugLog.exception(TAG, it)
            callback.complete(emptyList())
        }
    }

    private suspend fun loadTemplatesResults(beginTime: Long): List<TemplateData> =
        coroutineScope {
            // A CompletableDeferred completes only once, so after an early EmptyEngine completion
            // or onError, a later onDone cannot change the result.
            val templatesResult = CompletableDeferred<List<TemplateData>>()
            val collector = TemplatesDataCollector(LinkedHashMap())

            AppLogger.log(TAG, "Start init templates engine optimized")

            if (jsTemplatesContext == null) {
                // The four shared sources are read in parallel on IO; awaitAll keeps list order,
                // so they are joined in this order whichever read finishes first.
                val asyncTasks = listOf(
                    async(Dispatchers.IO) { JSRoboFormEngine.contextEngineData_jsc },
                    async(Dispatchers.IO) { JSRoboFormEngine.globalThisShim },
                    async(Dispatchers.IO) { JSRoboFormEngine.encoding_indexes },
                    async(Dispatchers.IO) { JSRoboFormEngine.encoding },
                )

                val templatesAsyncTasks = listOf(
                    async(Dispatchers.IO) { getTemplatesData() },
                )

                val engine = JsEngineProvider.getJsEngine()
                jsTemplatesContext = engine
                // EmptyEngine (no script runtime) runs no script, so nothing calls back: its error ends the load
                // as onError does.
                if (engine is EmptyEngine) engine.engineNameInException.logAndComplete(templatesResult)
                engine.init(TAG)

                // Missing sources are dropped, and ";\n" keeps each source a separate statement
                // after joining.
                val scripts = asyncTasks.awaitAll().filterNotNull().joinToString(";\n")
                engine.evaluateScript(scripts)
                engine.setConsole()

                val templatesDataResult = templatesAsyncTasks.awaitAll()
                val templatesData = templatesDataResult.filterNotNull().joinToString(";\n")
                // The templates script is evaluated on its own, after the shared scripts and the
                // console setup.
                engine.evaluateScript(templatesData)

                with("Scripts executed in ${System.currentTimeMillis() - beginTime}ms") {
                    AppLogger.log(TAG, this)
                }

                val shortAppId = RFlib.getShortAppId()
                // Every call from the script gets an empty JSONObject back; the results travel
                // only through handleCallback.
                engine.setCallFunction { fName, params ->
                    handleCallback(collector, templatesResult, fName, params)
                    JSONObject()
                }

                val nativeCfg = JSNative.loadTemplates()
                // Hands the native config to the script, applies it, and starts the asynchronous
                // listing for this app id; the result arrives later through onResult and onDone or
                // onError.
                val script = "window.actualTemplates = $nativeCfg;\n" +
                        "window.SetTemplates();\n" +
                        "window.GetListOfKnownLoginsThatCanBeCreatedAsync('$shortAppId');"

                engine.evaluateScript(script)
            }

            // Suspends until one of onDone, onError or the EmptyEngine path completes the
            // deferred.
            templatesResult.await()
        }

    private fun handleCallback(
        collector: TemplatesDataCollector,
        templatesResult: CompletableDeferred<List<TemplateData>>,
        fName: String,
        params: JSONObject?
    ) {
        when (fName) {
            "onDone" -> {
                DebugLog.log(12, TAG, "onDone: $params")
                val cbList = mutableListOf<TemplateData>()

                // элементы идут в list по индексу (=ключу) полученного маппа
                synchronized(collector.lock) {
                    for (entry in collector.result.entries.sortedBy { it.key }) {
                        cbList.addAll(entry.value)
                    }
                }

                // For example, onResult with index 2 and then index 0 gives chunk 0 followed by
                // chunk 2 here.
                templatesResult.complete(cbList)
            }

            "onError" -> {
                DebugLog.log(12, TAG, "onError: $params")

                try {
                    // Any failure while parsing or reading the error falls to the catch below, so
                    // both paths end with an empty list.
                    val sibError = Gson().fromJson(
                        params?.getJSONObject("error")?.toString(),
                        SibError::class.java
                    )
                    SibErrorInfo(
                        sibError.description,
                        sibError.getSibErrorType()
                    ).logAndComplete(templatesResult)
                } catch (t: Throwable) {
                    t.logAndComplete(templatesResult)
                }
            }

            "onResult" -> {
                val cbList = params?.getJSONArray("list")
                // Without params the chunk goes to index 0 and an absent list is stored as empty;
                // a repeated index replaces the earlier chunk.
                val index = params?.getInt("index") ?: 0

                synchronized(collector.lock) {
                    collector.result[index] = getTemplates(cbList ?: JSONArray())
                }
            }
        }
    }

    suspend fun lookupTemplatesByURL(realURL: String): List<TemplateData> {
        val info = "Lookup if ready"
        AppLogger.log(TAG + ":Templates", info)
        // Loads only when no load has ever started; after that, the existing deferred is reused
        // even when it is already complete.
        if (listOfKnownLogins == null) {
            loadTemplatesDB()
        }

        with("Lookup >> $realURL") {
            AppLogger.log(TAG + ":Templates", this)
        }

        val resultLogins = mutableListOf<TemplateData>()
        val debugMap = HashMap<TemplateData, TemplatesMatchType>()

        try {
            val knownLogins = listOfKnownLogins?.await() ?: return resultLogins

            knownLogins.forEach { template ->

                var matchType = TemplatesMatchType.UNKNOWN_MATCH

                if (realURL.isNotEmpty()) {
                    // The first check that matches wins, in the order title, url, services, then
                    // domains, each compared without case.
                    when {
                        template.title.equals(realURL, ignoreCase = true) -> {
                            matchType = TemplatesMatchType.TITLE_MATCH
                        }

                        template.url.equals(realURL, ignoreCase = true) -> {
                            matchType = TemplatesMatchType.URL_MATCH
                        }

                        template.services.any { it.equals(realURL, ignoreCase = true) } -> {
                            matchType = TemplatesMatchType.SERVICE_MATCH
                        }

                        template.domains.any { it.equals(realURL, ignoreCase = true) } -> {
                            matchType = TemplatesMatchType.DOMAIN_MATCH
                        }
                    }
                }

                debugMap[template] = matchType

                // An empty realURL keeps every template; otherwise templates without a direct
                // match get one last domain check.
                if (realURL.isEmpty() || matchType != TemplatesMatchType.UNKNOWN_MATCH) {
                    resultLogins.add(template)
                } else {
                    val domainPattern1 = template.url
                    val domainPattern2 = "http://" + realURL.lowercase(LocaleUtils.current()) + ".com"

                    if (RFlib.UrlDomainMatch(domainPattern1, domainPattern2)) {
                        resultLogins.add(template)
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Templates added before the failure are still returned.
            DebugLog.exception(TAG, e)
        }

        return resultLogins
    }

    companion object {
        private const val TAG = "JSTemplates"

        private lateinit var instance: JSTemplates
        private var templatesData: String? = null

        fun getTemplatesData(): String? {
            // Cached only once non-null, so a null read is retried on the next call.
            if (templatesData == null) {
                templatesData = JSRoboFormEngine.getScript("jsengine/background/templates.js")
            }
            return templatesData
        }

        fun clear() {
            AppLogger.log(TAG, "clear js instance!")
            if (::instance.isInitialized) {
                // Runs on the instance's own scope and returns without waiting for the engine to
                // be released.
                instance.jsCoroutineScope.launch {
                    instance.clearEnv()
                }
            }
        }

        fun getInstance(): JSTemplates {
            if (!::instance.isInitialized) {
                synchronized(JSTemplates::class.java) {
                    if (!::instance.isInitialized) {
                        AppLogger.log(TAG, "creating new instance!")
                        instance = JSTemplates()
                    }
                }
            }
            return instance
        }

        /**
         * True only while a load holds an engine, between its creation and the following clearEnv.
         */
        fun isActive() = ::instance.isInitialized && instance.jsTemplatesContext != null

        suspend fun preloadJsScripts() {
            AppLogger.log(TAG, "Starting JS script preloading...")
            val startTime = System.currentTimeMillis()

            // Reads the same sources as a load but evaluates nothing; getTemplatesData's cache is
            // filled as a side effect.
            val scriptsReadySuccessfully = coroutineScope {
                // Launch parallel loading for each script
                val jsCore = async(Dispatchers.IO) { JSRoboFormEngine.contextEngineData_jsc }
                val globalThisShim = async(Dispatchers.IO) { JSRoboFormEngine.globalThisShim }
                val encodingIndexes = async(Dispatchers.IO) { JSRoboFormEngine.encoding_indexes }
                val encoding = async(Dispatchers.IO) { JSRoboFormEngine.encoding }
                val templates = async(Dispatchers.IO) { JSTemplates.getTemplatesData() }

                // Wait for all tasks to complete and return whether all scripts were successfully loaded
                listOf(jsCore, globalThisShim, encodingIndexes, encoding, templates).awaitAll().all { content ->
                    content.isNullOrEmpty().not()
                }
            }

            if (scriptsReadySuccessfully) {
                DebugLog.log(
                    12,
                    TAG,
                    "JS scripts preloaded successfully. Time=${System.currentTimeMillis() - startTime} ms"
                )
            } else {
                DebugLog.log(
                    12,
                    TAG,
                    "Failed to preload one or more JS scripts. Time=${System.currentTimeMillis() - startTime} ms"
                )
            }
        }

        enum class TemplatesMatchType {
            TITLE_MATCH,
            URL_MATCH,
            SERVICE_MATCH,
            DOMAIN_MATCH,
            /**
             * Marks a template with no direct equality match; such templates are kept only through
             * the empty-URL or domain-match paths.
             */
            UNKNOWN_MATCH
        }
    }
}
