/*
 * Runs JavaScript inside a LiquidCore Node process and bridges it to Kotlin callbacks. init starts
 * the process and suspends on a deferred until the start or failure callback fires, storing the
 * context and a keep-alive handle in shared fields. The set* methods then install named functions
 * on the context that forward calls to Kotlin lambdas. They must run after a successful init,
 * because with no context they do nothing. release drops the keep-alive, asks the process to exit,
 * suspends until an exit or failure callback completes cleanDone, then clears the fields so init
 * can run again.
 */
package com.evvitia.roboform.jsruntime

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import dev.tornelor.common.contextprovider.AndroidContext

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSContextGroup
import org.liquidplayer.javascript.JSFunction
import org.liquidplayer.node.Process

class LiquidCoreEngine: JsEngine() {

    companion object {
        const val NAME = "org.liquidplayer.javascript"
        private const val TAG = "LiquidCoreEngine"
    }

    /**
     * Obtained in onProcessStart and kept until release. It is released before exit is requested.
     */
    private var holder: JSContextGroup.LoopPreserver? = null
    private var process: Process? = null
    private var js: JSContext? = null
    /**
     * Null until the first release, so callbacks that fire earlier skip it through the safe call.
     * release replaces it with a fresh deferred on each call.
     */
    private var cleanDone: CompletableDeferred<Unit>? = null

    init {
        RfLogger.logMessage(TAG, "<init>")
    }

    override fun getName(): String {
        return NAME
    }

    class LiquidCoreEngineException : JsEngineException()

    override fun getEngineNameInException(): JsEngineException = LiquidCoreEngineException()

    /**
     * Suspends until the JS process reports it has started or failed; calling it again while a context
     * exists does nothing.
     */
    override suspend fun init(scriptPath: String?) {
        RfLogger.logMessage(TAG, "init started")
        /**
         * Repeated init calls return here without starting a second process while a context is
         * stored.
         */
        if (js != null) {
            RfLogger.logError(TAG, "JSContext already running")
            return
        }
        /**
         * Completed by onProcessStart, whether or not a context was found, or by onProcessFailed.
         * If neither callback fires, init never resumes.
         */
        val setupDone = CompletableDeferred<Unit>()
        process = Process(App.appContext ?: AndroidContext.appContext, scriptPath, 0, object : Process.EventListener {
            override fun onProcessStart(p: Process?, j: JSContext?) {
                RfLogger.logMessage(TAG, "Process.EventListener.onProcessStart")
                // When both the argument and the process context are null, the listener returns
                // before assigning, so js stays null. init then resumes without a context, and
                // every later bridge call becomes a no-op.
                js = j ?: p?.jsContext ?: run { setupDone.complete(Unit); return }
                js?.setExceptionHandler {
                    RfLogger.logError(TAG, "JS:LiquidCore:${it.message}", it)
                }
                holder = p?.keepAlive()
                setupDone.complete(Unit)
            }

            override fun onProcessExit(p: Process?, code: Int) {
                RfLogger.logMessage(TAG, "Process.EventListener.onProcessExit - $code")
                cleanDone?.complete(Unit)
            }

            override fun onProcessFailed(p: Process?, error: Exception?) {
                RfLogger.logMessage(TAG, "Process.EventListener.onProcessFailed")
                // Both deferreds are completed because a failure may come while either init or
                // release is waiting.
                cleanDone?.complete(Unit)
                setupDone.complete(Unit)
                error?.let { RfLogger.logError(TAG, it) }
            }

            override fun onProcessAboutToExit(p: Process?, code: Int) {
                RfLogger.logMessage(TAG, "Process.EventListener.onProcessAboutToExit - $code")
            }
        })
        setupDone.await()
        RfLogger.logMessage(TAG, "init done")
    }

    override suspend fun evaluateScript(script: String?): Boolean {
        RfLogger.logMessage(TAG, "evaluateScript ${script?.length}")
        // The result only reports that a context existed, not that the script succeeded. JS
        // exceptions are routed to the handler installed in init.
        js?.evaluateScript(script)
        return js != null
    }

    override fun setConsole() {
        RfLogger.logMessage(TAG, "setConsole")
        js?.apply {
            property("androidHostLog", object : JSFunction(this, "androidHostLog") {
                fun androidHostLog(message: String) {
                    // The match is a case-sensitive substring check, so "TypeError: x is
                    // undefined" is logged as an error and "error: x" is not.
                    if (message.contains("Error")) {
                        RfLogger.logError("LiquidCoreEngine", "HostErr: $message")
                    } else {
                        RfLogger.logMessage("LiquidCoreEngine", "HostLog: $message")
                    }
                }
            })
            property("androidHostErr", object : JSFunction(this, "androidHostErr") {
                fun androidHostErr(message: String) {
                    RfLogger.logError("LiquidCoreEngine", "HostErr: $message")
                }
            })
        }
    }

    override fun setCallFunction(backgroundJsToJavaLayer: (methodName: String, param: JSONObject?) -> JSONObject) {
        RfLogger.logMessage(TAG, "setCallFunction")
        js?.apply {
            property("androidCallFunction", object : JSFunction(this, "androidCallFunction") {
                fun androidCallFunction(methodName: String, args: JSONObject?): JSONObject {
                    // Any Throwable from the lambda is logged and turned into an empty JSONObject,
                    // so it never propagates back into the JS call.
                    return try {
                        RfLogger.logMessage("LiquidCoreEngine", "androidCallFunction: method $methodName args $args")
                        backgroundJsToJavaLayer(methodName, args)
                    } catch (tr: Throwable) {
                        RfLogger.logError("LiquidCoreEngine", tr)
                        JSONObject()
                    }
                }
            })
        }
    }

    override fun setCallFunctionBool(backgroundJsToJavaLayerBool: (methodName: String, param: JSONObject?) -> Boolean) {
        RfLogger.logMessage(TAG, "setCallFunctionBool")
        js?.apply {
            property("androidCallFunctionBool", object : JSFunction(this, "androidCallFunctionBool") {
                fun androidCallFunctionBool(methodName: String, args: JSONObject?): Boolean {
                    return try {
                        RfLogger.logMessage("LiquidCoreEngine", "androidCallFunctionBool: method $methodName args $args")
                        // On failure the JS caller receives false, which cannot be told apart from
                        // a genuine false result.
                        backgroundJsToJavaLayerBool(methodName, args)
                    } catch (tr: Throwable) {
                        RfLogger.logError("LiquidCoreEngine", tr)
                        false
                    }
                }
            })
        }
    }

    override fun setGetFunction(backgroundJsToJavaLayerGet: (param: JSONObject?) -> Any?) {
        RfLogger.logMessage(TAG, "setGetFunction")
        js?.apply {
            property("androidGetFunction", object : JSFunction(this, "androidGetFunction") {
                fun androidGetFunction(args: JSONObject?): Any? {
                    return try {
                        RfLogger.logMessage("LiquidCoreEngine", "androidGetFunction: args $args")
                        backgroundJsToJavaLayerGet(args)
                    } catch (tr: Throwable) {
                        RfLogger.logError("LiquidCoreEngine", tr)
                        // Failures yield an empty JSONObject rather than null, even though the
                        // lambda itself may return null.
                        JSONObject()
                    }
                }
            })
        }
    }

    override fun hasProperty(name: String): Boolean {
        RfLogger.logMessage(TAG, "hasProperty")
        // Returns false when init has not produced a context.
        return js?.hasProperty(name) ?: false
    }

    override suspend fun release() {
        // Also makes calls after a completed release, such as the one from finalize, return at
        // once.
        if (js == null) {
            return
        }
        RfLogger.logMessage(TAG, "release started")
        // Created before exit is requested so an exit callback cannot miss it. Otherwise the await
        // below could wait forever.
        cleanDone = CompletableDeferred()
        js?.clearExceptionHandler()
        holder?.release()
        process?.exit(42)
        cleanDone?.await()
        // Fields are cleared only after shutdown completes, so init's null check blocks a restart
        // until the old process is gone.
        holder = null
        js = null
        process = null
        System.gc()
        RfLogger.logMessage(TAG, "release done")
    }

    protected fun finalize() {
        // finalize cannot suspend, so release is launched in the app-wide scope and runs after
        // this object is unreachable.
        App.appScope.launch {
            release()
        }
    }
}
