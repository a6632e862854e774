/*
 * Sets up a JavaScript engine for one tab slot of the owning engine. Once the native part is
 * connected, four environment script parts and one main script part load in parallel on the
 * default dispatcher while a new engine is created and initialised. The environment parts run
 * first, then the console and owner callbacks are installed, then the main bundle runs. The
 * outcome goes through a deferred flag: false clears the slot's environment, and the elapsed time
 * is logged, as an error above 1500 ms.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.jsruntime.JsEngineProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class EnvSetupJob(
    private val slot: JSRoboFormEngine.EngineSlot,
    private val owner: JSRoboFormEngine
) {
    /**
     * As a CoroutineScope extension, the async loaders below are children of the caller's scope.
     */
    suspend operator fun CoroutineScope.invoke() {
        // Every branch, including the outer catch, completes this flag, so the cleanup and timing
        // code after the try reads a single result.
        val deferred = CompletableDeferred<Boolean>()
        val startTime = System.currentTimeMillis()
        try {
            RfLogger.d(TAG, "Start init engine optimized (tabId=${slot.tabId})")

            val nativeConnected = App.awaitNativeConnection("JSRoboFormEngine.setupEnv tabId=${slot.tabId}")
            if (!nativeConnected) {
                RfLogger.w(TAG, "Skip JS engine setup because native part is not connected (tabId=${slot.tabId})")
                deferred.complete(false)
                // Returning here skips the code after the try, so neither clearEnv nor the timing
                // log runs in this case.
                return
            }

            // An existing engine counts as success and nothing is reloaded.
            if (slot.engine != null) {
                RfLogger.w(TAG, "JS already initialized (tabId=${slot.tabId})")
                deferred.complete(true)
            } else {
                // Loading starts before the engine is created, so script reads overlap engine
                // startup.
                val envJob = listOf(
                    async(Dispatchers.Default) {
                        owner.loadEnvJob1()
                    },
                    async(Dispatchers.Default) {
                        owner.loadEnvJob2()
                    },
                    async(Dispatchers.Default) {
                        owner.loadEnvJob3()
                    },
                    async(Dispatchers.Default) {
                        owner.loadEnvJob4()
                    }
                )

                val mainJob = listOf(
                    async(Dispatchers.Default) {
                        owner.loadMainJob()
                    }
                )

                val jsEngine = JsEngineProvider.getJsEngine()
                slot.engine = jsEngine

                RfLogger.d(TAG, "engine ${jsEngine.name} started (tabId=${slot.tabId})...")
                jsEngine.init("JSRoboFormEngine-" + slot.tabId)

                val envScript = try {
                    // awaitAll keeps list order, so parts join in job order, null parts dropped;
                    // results "a" and "b" give "a;\nb".
                    envJob.awaitAll()
                        .filterNotNull()
                        .joinToString(";\n")
                } catch (e: Throwable) {
                    RfLogger.e(TAG, "Failed to load env scripts in parallel", e)
                    // Rethrowing reaches the outer catch, where the owner completes the flag.
                    throw e
                }

                // This result is ignored; only the main bundle's result decides success.
                jsEngine.evaluateScript(envScript)
                jsEngine.setConsole()
                // Callbacks are installed before the main bundle so they exist when it runs.
                owner.setupCallbacks(jsEngine)

                val mainScript = try {
                    mainJob.awaitAll()
                        .filterNotNull()
                        .joinToString(";\n")
                } catch (e: Throwable) {
                    RfLogger.e(TAG, "Failed to load main scripts in parallel", e)
                    throw e
                }

                val envLoaded = jsEngine.evaluateScript(mainScript)
                if (!envLoaded) {
                    RfLogger.w(TAG, "mainScript bundle not loaded (returned false) (tabId=${slot.tabId})")
                    deferred.complete(false)
                } else {
                    RfLogger.d(TAG, "setupEnvJobFunction: setup done (tabId=${slot.tabId})")
                    deferred.complete(true)
                }
            }
        } catch (e: Throwable) {
            owner.logAndComplete(e, deferred)
        }

        val result = deferred.await()
        if (!result) {
            owner.clearEnv(slot.tabId)
        }
        val final = System.currentTimeMillis() - startTime
        // For example, 1200 ms logs at debug level, while 1600 ms logs an error with a
        // RuntimeException attached for its stack trace.
        if (final <= 1500L) {
            RfLogger.d(TAG, "Start init engine ${slot.engine?.name} done by ${final}ms (tabId=${slot.tabId})")
        } else {
            val message = "Too slow start init engine" +
                    " ${slot.engine?.name}; Done by ${final}ms (tabId=${slot.tabId})"
            RfLogger.e(TAG, message, RuntimeException(message))
        }
    }

    private companion object {
        const val TAG = "JSRoboFormEngine"
    }
}
