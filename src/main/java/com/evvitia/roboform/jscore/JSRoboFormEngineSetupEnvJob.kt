/*
 * Builds the JavaScript engine for one tab. It starts reading the script texts on the IO
 * dispatcher, then creates and initialises the engine while those reads run. Next it evaluates the
 * joined env scripts, installs the console and callbacks, and evaluates the main bundle. Every
 * outcome ends in a CompletableDeferred: false makes the code call clearEnv for the tab, and the
 * total time is logged, as a warning above 1500 ms.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.jsruntime.JsEngineProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Also the prefix of the engine's init name, giving for example "JSRoboFormEngine-7" for tabId 7.
 */
private const val TAG = "JSRoboFormEngine"

// Env scripts, in the order they are evaluated before the main bundle.
private fun loadEnvJob1(): String? = JSRoboFormEngine.contextEngineData_jsc
private fun loadEnvJob2(): String? = JSRoboFormEngine.globalThisShim
private fun loadEnvJob3(): String? = JSRoboFormEngine.encoding_indexes
private fun loadEnvJob4(): String? = JSRoboFormEngine.encoding
private fun loadMainJob(): String? = JSRoboFormEngine.mainEngineData

/**
 * The function extends CoroutineScope so that the async loads run as children of the caller's
 * scope.
 */
internal suspend fun CoroutineScope.setupEnvJob(
    slot: JSRoboFormEngine.EngineSlot,
    engine: JSRoboFormEngine
) {
    val timeStart = System.currentTimeMillis()
    val jobCompletedResult = CompletableDeferred<Boolean>()
    try {
        RfLogger.b(TAG, "Start init engine optimized (tabId=${slot.tabId})")
        // If the slot already holds an engine, nothing is evaluated again and the result is true.
        if (slot.engine == null) {
            //load scripts in background thread
            val envJobs = listOf(
                async(Dispatchers.IO) { loadEnvJob1() },
                async(Dispatchers.IO) { loadEnvJob2() },
                async(Dispatchers.IO) { loadEnvJob3() },
                async(Dispatchers.IO) { loadEnvJob4() }
            )
            // All five loads start before the engine is created, so reading the scripts overlaps
            // engine init.
            val mainJobs = listOf(
                async(Dispatchers.IO) { loadMainJob() }
            )


            // ---- ENGINE INIT & ENV ----
            val engineLocal = JsEngineProvider.getJsEngine()
            // The slot gets the engine before any script runs, so on a failure it is already set
            // when clearEnv is called.
            slot.engine = engineLocal

            RfLogger.b(TAG, "engine ${engineLocal.name} started (tabId=${slot.tabId})...")

            //init JS engine
            engineLocal.init("$TAG-${slot.tabId}")


            val combinedEnvScript = try {
                val envScriptTexts = envJobs.awaitAll()
                // Null texts are dropped, and the separator stops a script with no trailing
                // semicolon from running into the next one: ["a()", "b()"] becomes "a();\nb()".
                envScriptTexts.filterNotNull().joinToString(";\n")
            } catch (ex: Throwable) {
                RfLogger.g(TAG, "Failed to load env scripts in parallel", ex)
                throw ex
            }

            if (!engineLocal.evaluateScript(combinedEnvScript)) {
                // Thrown so the outer catch routes the failure through logAndComplete.
                throw IllegalStateException("env script bundle not loaded (returned false) (tabId=${slot.tabId})")
            }

            // The console and callbacks are installed after the env scripts and before the main
            // bundle, so the main bundle can use them.
            engineLocal.setConsole()
            engine.setupCallbacks(engineLocal)

            val combinedMainScript = try {
                val mainScriptTexts = mainJobs.awaitAll()
                mainScriptTexts.filterNotNull().joinToString(";\n")
            } catch (ex: Throwable) {
                RfLogger.g(TAG, "Failed to load main scripts in parallel", ex)
                throw ex
            }

            val mainLoaded = engineLocal.evaluateScript(combinedMainScript)

            if (!mainLoaded) {
                RfLogger.f(TAG, "mainScript bundle not loaded (returned false) (tabId=${slot.tabId})")
                // A failed main bundle does not throw; it completes with false, which leads to
                // clearEnv below.
                jobCompletedResult.complete(false)
            } else {
                RfLogger.b(TAG, "setupEnvJobFunction: setup done (tabId=${slot.tabId})")
                jobCompletedResult.complete(true)
            }
        } else {
            RfLogger.f(TAG, "JS already initialized (tabId=${slot.tabId})")
            jobCompletedResult.complete(true)
        }
    } catch (ex: Throwable) {
        engine.logAndComplete(ex, jobCompletedResult)
    }

    if (!jobCompletedResult.await()) {
        engine.clearEnv(slot.tabId)
    }

    val dtMs = System.currentTimeMillis() - timeStart

    // The time counts script loading, evaluation and any clearEnv. The RuntimeException is never
    // thrown; it only attaches a stack trace to the log entry.
    if (dtMs > 1500) {
        val message = "Too slow start init engine ${slot.engine?.name}; Done by ${dtMs}ms (tabId=${slot.tabId})"
        RfLogger.g(TAG, message, RuntimeException(message))
    } else {
        RfLogger.b(TAG, "Start init engine ${slot.engine?.name} done by ${dtMs}ms (tabId=${slot.tabId})")
    }
}
