/*
 * Runs scripts through a JsIsolateHelper and bridges calls in both directions. Script code writes
 * JSON to its console, and the listener here parses it to fetch a queued payload, send a bridge
 * command to one of three host callbacks, or set and clear timers on one handler thread. Host
 * results are wrapped as {"data": ...} and stored in the helper as a UTF-8 blob under the message
 * uid, then processBlobResult is called with that uid. init must succeed first, because the
 * helper-using methods return early while helper is null; release tears everything down once.
 */
package com.evvitia.roboform.jsruntime

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import com.evvitia.roboform.App
import com.evvitia.roboform.jsruntime.androidxjs.JsIsolateHelper
import dev.tornelor.common.contextprovider.a
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.ConsoleListener
import unnamed.ConsoleMessage

@SuppressLint("StaticFieldLeak,RequiresFeature")
class JavaScriptEngine : JsEngine() {

    private var processName: String = ""
    /**
     * Null until init succeeds and again after release. Each method reads it once into a local, so
     * a release that runs during a call does not make that call's later steps see null.
     */
    @Volatile
    private var helper: JsIsolateHelper? = null
    /**
     * Names reported by hasProperty. Only setConsole fills it and only release empties it.
     */
    private val propertiesMap: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    override fun getName(): String = NAME

    /**
     * SupervisorJob keeps one failed payload fetch from cancelling the others. release cancels the
     * whole scope.
     */
    private val engineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * All native timers run on this one looper thread, so their callbacks run in the order they
     * come due.
     */
    private val jsTimerExecutor = HandlerThread("js_thread").apply { start() }
    private val jsTimerThreadHandler = Handler(jsTimerExecutor.looper)
    /**
     * Maps a timer id to its pending Runnable. A timer keeps running only while its id is present
     * here.
     */
    private val nativeTimerJobs = ConcurrentHashMap<Long, Runnable>()

    companion object {
        private const val TAG = "JSRoboFormEngine.JSE"
        const val NAME = "androidx.javascriptengine" // Use Android's JavaScriptEngine

        /**
         * Every char above 127 becomes a \\uXXXX escape (4 hex digits), as JsEngine's companion
         * does it (Kotlin cannot reach that Java companion's method by name), so the script
         * reaches the isolate as ASCII. ASCII text is returned as is.
         */
        private fun escapeNonAscii(text: String): String {
            if (text.all { it.code <= 127 }) return text
            val builder = StringBuilder(text.length)
            for (c in text) {
                if (c.code <= 127) builder.append(c)
                else builder.append("\\u").append(c.code.toString(16).padStart(4, '0'))
            }
            return builder.toString()
        }
    }

    class JavaScriptEngineException : JsEngineException()

    override fun getEngineNameInException(): JsEngineException = JavaScriptEngineException()

    /**
     * Holds a host callback result and the request time at which it was stored. Freshness is
     * measured from that time.
     */
    data class CacheEntry(val response: Any?, val timestamp: Long)

    private val expirationMs: Long = 1000
    private val cacheSize = 512

    /**
     * The third constructor argument, true, sets access order, so once the map holds more than 512
     * entries the least recently used one is evicted. The map is not thread-safe on its own, so
     * every access is wrapped in synchronized(cache).
     */
    private val cache = object : LinkedHashMap<String, CacheEntry>(cacheSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry>?) =
            size > cacheSize
    }

    /**
     * Used with compareAndSet so that only one init and one matching release go ahead.
     */
    private val isRunning = AtomicBoolean(false)

    /**
     * Receives every console message from the isolate. A message that starts with "{" is treated
     * as a bridge message; any other message is only logged.
     */
    private val console = object : ConsoleListener {


        override fun onConsoleMessage(consoleMessage: ConsoleMessage) {
            val msg = consoleMessage.message
            // If JSON parsing fails or a required key is missing, the exception lands in the catch
            // below and is logged, not rethrown.
            if (msg.startsWith("{", false)) {
                try {
                    val json = JSONObject(msg)
                    // Valid JSON without a "method" key is ignored without any logging.
                    if (!json.has("method")) return
                    val method = json.getString("method")
                    when (method) {
                        "payload_direct" -> {
                            // Here the command JSON comes inline, and an empty data string is
                            // ignored.
                            val data = json.getString("data")
                            RfLogger.logLocal(TAG, "JS console bridge: method=$method payloadLength=${data.length}")
                            if (data.isNotEmpty()) handleCommand(data)
                        }
                        "payload" -> {
                            // Here only a uid comes inline. The command is fetched from the script
                            // side on the IO scope, because getDataFromQueue suspends.
                            val uid = json.optString("data")
                            RfLogger.logLocal(TAG, "JS console bridge: method=$method uid=$uid")
                            engineScope.launch {
                                val data = getDataFromQueue(uid)
                                if (!data.isNullOrEmpty()) {
                                    handleCommand(data)
                                }
                            }
                        }
                        "nativeClearTimer" -> nativeClearTimer(json.getLong("timerId"))
                        "nativeSetTimer" -> {
                            // getLong and getString throw if a key is absent, so a malformed timer
                            // message schedules nothing.
                            val timerId = json.getLong("timerId")
                            val timerType = json.getString("timerType")
                            val delayMs = json.getLong("delay")
                            nativeSetTimer(timerId, timerType, delayMs)
                        }
                        else -> RfLogger.logLocal(TAG, "JS console bridge: method=$method")
                    }
                } catch (t: Throwable) {
                    val e = t
                    RfLogger.logErrorDetail(TAG, e)
                }
            } else if (consoleMessage.level == 8 || msg.contains("Error", false)) {
                // Only pass errors through to the main log
                RfLogger.log(TAG, "JS: $msg")
            } else {
                // Anything that is neither JSON-shaped nor error-like is logged locally only.
                RfLogger.logLocal(TAG, "JS: $msg")
            }
        }

        override fun onConsoleClear() {
        }

        // Parses the command and routes it by its method name, dropping unknown methods. Handlers
        // reply through deliverToJavascript, not through a return value. If parsing or a host
        // callback throws, the error is sent to cloud logging and the script side gets no reply
        // for that uid.
        internal fun handleCommand(payload: String) {
            try {
                val command = JSONObject(payload)
                // here processing data and getting result
                val method = command.getString("method")
                when (method) {
                    "androidCallFunction" -> handleAndroidCallFunction(command)
                    "androidCallFunctionBool" -> handleAndroidCallFunctionBool(command)
                    "androidGetFunction" -> handleAndroidGetFunction(command)
                    else -> null
                }
            } catch (e: Exception) {
                RfLogger.logErrorToCloud(TAG, "handleCommand error", e)
            }
        }

        // Requires the method, uid, message and args keys. The cache key is the method plus the
        // args JSON text, for example androidCallFunction:{"name":"x"}. On a fresh hit the cached
        // response is delivered without calling the host. Otherwise backgroundJsToJavaLayer runs,
        // and its result, null included, is cached when the policy allows and then delivered.
        private fun handleAndroidCallFunction(command: JSONObject): String? {
            val method = command.getString("method")
            val messageId = command.getString("uid")
            val msg = command.getString("message")
            logBridgeCommand(method, msg, messageId)
            val args = command.getJSONObject("args")
            val key = "$method:$args"
            val shouldCache = shouldUseBridgeCache(method, args)
            // Taken before the callback runs, so the stored timestamp is the request time and the
            // callback's running time counts against the 1000 ms window.
            val now = System.currentTimeMillis()
            if (shouldCache) {
                synchronized(cache) {
                    val cached = cache[key]
                    // Check for expiration
                    if (cached != null) {
                        // Example: for an entry stored at 5000, a request at 6000 is a hit because
                        // 1000 <= 1000. A request at 6001 misses, and the entry is removed.
                        if (now - cached.timestamp <= expirationMs) {
                            RfLogger.log("handleCommand", "Returning from cache: ${describeBridgeCommand(method, args)}")
                            deliverToJavascript(messageId, cached.response)
                            return null
                        } else {
                            cache.remove(key) // Expired, remove entry
                        }
                    }
                }
            }

            // Execute the lambda-provided function to get the result
            val result = backgroundJsToJavaLayer?.invoke(msg, args)
            // A null can come from an unset callback or from the callback itself. Either way it is
            // logged here and still goes through caching and delivery.
            if (result.isUndefinedBridgeResult()) {
                RfLogger.log(TAG, "handleCommand undefined result for ${describeBridgeCommand(method, args)}")
            }
            // The callback runs outside the lock, so two identical requests can both miss and both
            // call the host. The later put wins.
            if (shouldCache) {
                synchronized(cache) {
                    cache[key] = CacheEntry(result, now)
                }
            }
            deliverToJavascript(messageId, result)
            return null
        }

        // Same flow as handleAndroidCallFunction, but it calls backgroundJsToJavaLayerBool. It
        // shares the same cache, and keys stay distinct through the method-name prefix.
        private fun handleAndroidCallFunctionBool(command: JSONObject): String? {
            val method = command.getString("method")
            val messageId = command.getString("uid")
            val msg = command.getString("message")
            logBridgeCommand(method, msg, messageId)
            val now = System.currentTimeMillis()
            val args = command.getJSONObject("args")
            val key = "$method:$args"
            val shouldCache = shouldUseBridgeCache(method, args)
            if (shouldCache) {
                synchronized(cache) {
                    val cached = cache[key]
                    // Check for expiration
                    if (cached != null) {
                        if (now - cached.timestamp <= expirationMs) {
                            val isCorrectValue = cached.response
                            RfLogger.log("handleCommand", "Returning from cache: ${describeBridgeCommand(method, args)}")
                            deliverToJavascript(messageId, isCorrectValue)
                            return null
                        } else {
                            cache.remove(key) // Expired, remove entry
                        }
                    }
                }
            }

            // Execute the lambda-provided function to get the result
            val result = backgroundJsToJavaLayerBool?.invoke(msg, args)
            if (result.isUndefinedBridgeResult()) {
                RfLogger.log(TAG, "handleCommand undefined result for ${describeBridgeCommand(method, args)}")
            }
            if (shouldCache) {
                synchronized(cache) {
                    cache[key] = CacheEntry(result, now)
                }
            }
            deliverToJavascript(messageId, result)
            return null

        }

        // Reads "parameters" instead of "args" and needs no "message" key. Only the parameters are
        // passed to backgroundJsToJavaLayerGet.
        private fun handleAndroidGetFunction(command: JSONObject): String? {
            val method = command.getString("method")
            val messageId = command.getString("uid")
            logBridgeCommand(method, null, messageId)

            val args = command.getJSONObject("parameters")
            val key = "$method:$args"
            val shouldCache = shouldUseBridgeCache(method, args)
            val now = System.currentTimeMillis()
            if (shouldCache) {
                synchronized(cache) {
                    val cached = cache[key]
                    // Check for expiration
                    if (cached != null) {
                        if (now - cached.timestamp <= expirationMs) {
                            val isCorrectValue = cached.response
                            RfLogger.log("handleCommand", "Returning from cache: ${describeBridgeCommand(method, args)}")
                            deliverToJavascript(messageId, isCorrectValue)
                            return null
                        } else {
                            cache.remove(key) // Expired, remove entry
                        }
                    }
                }
            }

            // Execute the lambda-provided function to get the result
            val result = backgroundJsToJavaLayerGet?.invoke(args)
            if (result.isUndefinedBridgeResult()) {
                RfLogger.log(TAG, "handleCommand undefined result for ${describeBridgeCommand(method, args)}")
            }
            if (shouldCache) {
                synchronized(cache) {
                    cache[key] = CacheEntry(result, now)
                }
            }
            deliverToJavascript(messageId, result)
            return null
        }

        // Treats both a Kotlin null and the org.json NULL sentinel as undefined.
        private fun Any?.isUndefinedBridgeResult(): Boolean = this == null || this == JSONObject.NULL

        private fun logBridgeCommand(method: String, message: String?, uid: String?) {
            RfLogger.logLocal(TAG, "JS bridge command: method=$method message=${message ?: ""} uid=${uid ?: ""}")
        }

        // optString returns "" for a missing name, so the result is "androidGetFunction" alone or
        // "androidGetFunction:foo" when name is "foo".
        private fun describeBridgeCommand(method: String, args: JSONObject): String {
            val name = args.optString("name")
            return if (name.isEmpty()) "$method" else "$method:$name"
        }

        // The decision depends only on the method and the args "name", which is "" when absent.
        private fun shouldUseBridgeCache(method: String, args: JSONObject): Boolean {
            val name = args.optString("name")
            return JsBridgeCachePolicyKt.shouldCacheJsBridgeResult(method, name)
        }
    }

    init {
        RfLogger.logLocal(TAG, "<init>")
    }

    /**
     * If helper creation throws, the flag is reset so init can be tried again, and the error
     * propagates. App.appContext is used when it is non-null, otherwise a.b().
     */
    override suspend fun init(processName: String) {
        if (!isRunning.compareAndSet(false, true)) {
            RfLogger.log(TAG, "$processName: already initialized")
            return
        }
        try {
            RfLogger.log(TAG, "$processName: init started")
            this.processName = processName
            helper =
                JsIsolateHelper.create(App.appContext ?: a.b(), consoleListener = console)

        } catch (t: Throwable) {
            isRunning.set(false)
            throw t
        }
    }

    /**
     * Only the call that flips isRunning from true to false does the teardown. Timer runnables are
     * removed from the handler before the map is cleared. quitSafely lets messages already due run
     * and drops later delayed ones, so nativeSetTimer ignores new timers afterwards. Errors from
     * close are swallowed, and helper is nulled so later calls return early.
     */
    override suspend fun release() {
        if (!isRunning.compareAndSet(true, false)) return
        RfLogger.logLocal(TAG, "release")
        propertiesMap.clear()
        nativeTimerJobs.values.forEach {
            jsTimerThreadHandler.removeCallbacks(it)
        }
        nativeTimerJobs.clear()
        engineScope.cancel()
        jsTimerExecutor.quitSafely()
        runCatching {
            helper?.close()
        }
        helper = null
        System.gc()
    }

    override fun clearBridgeResponseCache(reason: String) {
        // The size is read inside the lock, so the logged count matches the number of entries
        // removed.
        val cacheSize = synchronized(cache) {
            val size = cache.size
            cache.clear()
            size
        }
        RfLogger.logLocal(TAG, "Bridge response cache cleared reason=$reason size=$cacheSize")
    }

    /**
     * Returns false for a null script, before init, or when evaluation throws.
     * CancellationException is rethrown so coroutine cancellation still propagates.
     */
    override suspend fun evaluateScript(script: String?): Boolean {
        if (script == null) return false
        val h = helper ?: return false
        return try {
            h.evalString(escapeNonAscii(script))
            true
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * True only after init has set helper and setConsole has registered the name.
     */
    override fun hasProperty(name: String): Boolean {
        return helper != null && propertiesMap.contains(name)
    }

    /**
     * Host callbacks invoked from the console listener's handlers. While one is null, its handler
     * delivers a null result.
     */
    private var backgroundJsToJavaLayer: (
        (String, JSONObject) -> JSONObject?
    )? = null

    override fun setCallFunction(backgroundJsToJavaLayer: (String, JSONObject) -> JSONObject?) {
        this.backgroundJsToJavaLayer = backgroundJsToJavaLayer
    }

    private var backgroundJsToJavaLayerBool: (
        (String, JSONObject) -> Boolean?
    )? = null

    override fun setCallFunctionBool(backgroundJsToJavaLayerBool: (String, JSONObject) -> Boolean?) {
        this.backgroundJsToJavaLayerBool = backgroundJsToJavaLayerBool
    }


    private var backgroundJsToJavaLayerGet:

                ((JSONObject) -> Any?)? = null

    override fun setGetFunction(backgroundJsToJavaLayerGet: (JSONObject) -> Any?) {
        this.backgroundJsToJavaLayerGet = backgroundJsToJavaLayerGet
    }

    /**
     * Has no effect when called before init.
     */
    override fun setConsole() {
        if (helper != null) {
            propertiesMap.add("androidHostLog")
            propertiesMap.add("androidHostErr")
        }
    }

    /**
     * The blob is stored under id before processBlobResult is queued with the same id, so the
     * script side can find it. Example: payload true gives {"data":true}. JSONObject.put with a
     * null value stores no key, so a null payload gives {}. Errors other than cancellation are
     * dropped, and in that case no reply reaches the script.
     */
    internal fun deliverToJavascript(id: String, payload: Any?) {
        val h = helper ?: return
        try {
            val data = JSONObject().apply {
                put("data", payload)
            }.toString().toByteArray(StandardCharsets.UTF_8)
            h.evalWithBlob(id, data)
            h.evalStringAsync("window.processBlobResult('$id');")
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
        }
    }

    /**
     * Returns null for a null or empty id, before init, or on failure. Otherwise it returns the
     * string result of window.getDataFromQueue for that id.
     */
    internal suspend fun getDataFromQueue(id: String?): String? {
        if (id.isNullOrEmpty()) return null
        val h = helper ?: return null
        return try {
            h.evalString(" window.getDataFromQueue('$id')")
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            null
        }
    }

    /**
     * Removing the id first means a runnable that is already running sees the id gone and does not
     * reschedule itself.
     */
    internal fun nativeClearTimer(timerId: Long) {
        nativeTimerJobs.remove(timerId)?.let { jsTimerThreadHandler.removeCallbacks(it) }
    }

    /**
     * Reusing an id cancels the earlier timer's pending post and replaces it.
     */
    internal fun nativeSetTimer(timerId: Long, timerType: String, delayMs: Long) {
        if (!jsTimerExecutor.isAlive) return
        nativeTimerJobs[timerId]?.let { jsTimerThreadHandler.removeCallbacks(it) }

        val job = object : Runnable {
            override fun run() {
                // Checks that the timer is still registered, so a timer cleared after this
                // runnable was dequeued does nothing.
                if (!nativeTimerJobs.containsKey(timerId)) return
                runCatching {
                    helper?.evalStringAsync("try{ window.executeTimerCallback($timerId, '$timerType'); } catch(e){}")
                }

                // An "interval" timer reposts itself with the same delay while its id is still
                // registered. For example, a 100 ms interval fires at about 100, 200 and 300 ms
                // until it is cleared. Any other type fires once and unregisters.
                val isInterval = timerType == "interval"
                if (isInterval) {
                    if (nativeTimerJobs.containsKey(timerId)) {
                        jsTimerThreadHandler.postDelayed(this, delayMs)
                    }
                } else {
                    nativeTimerJobs.remove(timerId)
                }
            }
        }

        // The entry is stored before the post, so the check in run sees it.
        nativeTimerJobs[timerId] = job
        jsTimerThreadHandler.postDelayed(job, delayMs)
    }

}
