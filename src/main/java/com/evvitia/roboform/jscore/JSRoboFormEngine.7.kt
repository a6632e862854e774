/*
 * Manages JavaScript engines keyed by browser tab id, along with the script text that is fed into
 * them. Each tab's EngineSlot bundles a single-threaded dispatcher, a scope, the JsEngine, and its
 * setup and clean jobs. Teardown cancels those jobs, releases the tab's kill-switch tag and the
 * engine, and then swaps in a fresh scope. A singleton created through getInstance holds the slot
 * map and an isCleared flag; clearAllEnv sets that flag and nothing here resets it, so readiness
 * checks report not ready from then on. The companion also lazily loads asset scripts into static
 * fields and wraps script bodies in a try/catch function.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jsruntime.JsEngine
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.web.TabControl
import dev.tornelor.common.contextprovider.AndroidContext
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import util.StreamUtils

class JSRoboFormEngine private constructor(
    private val tabControl: TabControl,
    private val restrictionManager: RestrictionManager,
    private val fileSystemProvider: FileSystemProvider
)
{

//region Engine per tab
    /**
     * Один tabId = один pool ([Dispatchers.Main.limitedParallelism]) + один [CoroutineScope] + один [JsEngine].
     * Так изолируем suspend-работу по вкладке и не перекрываем соседние вкладки.
     */
    private val engineSlotsByTabId = ConcurrentHashMap<Long, EngineSlot>()

    /**
     * Tears down one slot in a fixed order. Pending setup and clean jobs are cancelled first, then
     * the tab's kill-switch tag is released, then the engine is released and the scope replaced.
     * Each step swallows its own Throwable, so a failure in one step does not stop the rest. The
     * slot stays in engineSlotsByTabId; only its contents are cleared.
     */
    private fun disposeSlot(
        slot: EngineSlot,
        reason: String
    ) {
        try {
            slot.setupJob?.cancel()
        } catch (_: Throwable) {
        }
        slot.setupJob = null

        try {
            slot.cleanJob?.cancel()
        } catch (_: Throwable) {
        }
        slot.cleanJob = null

        // The reason argument is used only here, passed along with the tab's call tag.
        CoroutineKillSwitch.release(JsEngineLifecycle.jsCallTag(slot.tabId), reason)

        slot.engine?.let { old ->
            try {
                old.release()
            } catch (_: Throwable) {
            }
        }
        slot.engine = null
        slot.resetScope()

        try {
            // Tab bindings are removed last, after the engine is gone, and errors here are ignored
            // like those in the earlier steps.
            PlatformMixVM.removeTabBindings(slot.tabId)
        } catch (_: Throwable) {
        }
    }


    /**
     * Container for [JsEngine] resource, tied to [tabId].
     *
     * [dispatcher] is a dispatcher of parallelism 1 over Main, serializing all JS-work of a single tab
     * (polyfills/setup/eval/clean).
     */
    data class EngineSlot(
        val tabId: Long,
        val dispatcher: CoroutineDispatcher,
        var scope: CoroutineScope,
        var engine: JsEngine? = null,
        var setupJob: Job? = null,
        var cleanJob: Job? = null
    ) {
        /**
         * A slot counts as ready only once an engine exists and exposes the androidHostLog
         * property, so an engine that was created but not yet set up still reads as not ready.
         */
        fun isNotReady(): Boolean {
            val e = engine ?: return true
            return !e.hasProperty("androidHostLog")
        }

        fun resetScope() {
            // Each call is wrapped in runCatching, so an error from either one does not stop the
            // reset. For example, scope.cancel() throws when the scope has no Job.
            runCatching { scope.coroutineContext.cancel() }
            runCatching { scope.cancel() }
            // CoroutineScope(dispatcher) adds a new Job, so work launched after the reset does not
            // start out cancelled.
            scope = CoroutineScope(dispatcher)
        }

        suspend fun awaitCleanIfNeeded() {
            // Returns at once when the clean job is null or finished; otherwise it suspends the
            // caller until cleaning completes.
            cleanJob?.takeIf { it.isActive }?.join()
        }

        /**
         * Does nothing when no engine is attached, leaving the jobs and scope untouched. Otherwise
         * the finally block clears the engine and job references and resets the scope, even if
         * release throws. The jobs are not cancelled directly; they stop only if they run in the
         * old scope that resetScope cancels.
         */
        suspend fun release(reason: String?) {
            val e = engine ?: return
            try {
                RfLogger.debug(
                    "JSRoboFormEngine",
                    "Releasing JsEngine for tabId=$tabId, reason=$reason, engine=${e.name}"
                )
                e.release()
            } catch (t: Throwable) {
                RfLogger.error("JSRoboFormEngine", "Failed to release JsEngine for tabId=$tabId", t)
            } finally {
                engine = null
                setupJob = null
                cleanJob = null
                resetScope()
            }
        }
    }
//endregion

    @Volatile
    private var isCleared: Boolean = false

    /**
     * Sets isCleared before touching any slot, so jsIsNotReady returns true immediately, even
     * while teardown is running. Each slot gets the same steps as disposeSlot, except that tab
     * bindings are not removed and the slots stay in the map.
     */
    fun clearAllEnv() {
        isCleared = true
        RfLogger.debug(
            "JSRoboFormEngine",
            "RoboForm => clearing js env"
        )

        for (slot in engineSlotsByTabId.values) {
            try {
                slot.setupJob?.cancel()
            } catch (_: Throwable) {
            }
            slot.setupJob = null

            try {
                slot.cleanJob?.cancel()
            } catch (_: Throwable) {
            }
            slot.cleanJob = null

            CoroutineKillSwitch.release(
                JsEngineLifecycle.jsCallTag(slot.tabId),
                "Clearing js env"
            )

            slot.engine?.let { e ->
                try {
                    e.release()
                } catch (_: Throwable) {
                }
            }
            slot.engine = null
            slot.resetScope()
        }
    }

    /**
     * Returns true when the environment was cleared, when no slot exists for the id returned by
     * ensureValidTabId, or when that slot's engine is not set up yet.
     */
    fun jsIsNotReady(tabId: Long = Tab.NO_TAB): Boolean {
        if (isCleared) return true
        return engineSlotsByTabId[ensureValidTabId(tabId)]?.isNotReady() ?: true
    }

    companion object {
//region: JS scripts

        //globalThisShim.js
        var globalThisShim: String? = null
            get() {
                // A null field triggers an asset read. Because getScript returns null on failure,
                // a missing asset is retried on every access, and there is no locking around the
                // first load.
                if (field == null) field = getScript("jsengine/background/globalThisShim.js")
                return field
            }

        var mainEngineData: String? = null
            get() {
                if (field == null) field = getScript("jsengine/background/main.js")
                return field
            }

        var contextEngineData_jsc: String? = null
            get() {
                if (field == null) field = getScript("startpage_android/js_context_jsc.js")
                return field
            }

        //encoding-indexes & encoding
        var encoding_indexes: String? = null
            get() {
                if (field == null) field = getScript("startpage_android/encoding-indexes.js")
                return field
            }

        var encoding: String? = null
            get() {
                if (field == null) field = getScript("startpage_android/encoding.js")
                return field
            }

//endregion


//region: Core Engine Functions

        private lateinit var instance: JSRoboFormEngine

        /**
         * Uses double-checked locking. The arguments matter only on the call that creates the
         * instance; later calls return the existing instance and ignore them.
         */
        fun getInstance(
            tabControl: TabControl,
            restrictionManager: RestrictionManager,
            fileSystemProvider: FileSystemProvider
        ): JSRoboFormEngine {
            if (!::instance.isInitialized)
                synchronized(JSRoboFormEngine::class.java)
                {
                    if (!::instance.isInitialized) {
                        RfLogger.debug(
                            "JSRoboFormEngine",
                            "creating new instance!"
                        )
                        instance = JSRoboFormEngine(tabControl, restrictionManager, fileSystemProvider)
                    }
                }
            return instance
        }

        /**
         * Возвращает wrap-js скрипт
         */
        fun getWrappedScript(bodyScript: String): String {
            // For example, a body of a() becomes (function(){try{a()}catch(e){ ... };})(). Errors
            // are reported through window.__RoboForm__.invoke('jsLog', ...) when it exists,
            // otherwise through console.error.
            return buildString {
                append("(function(){try{")
                append(bodyScript)
                append("}catch(e){ ")
                append("if(window.__RoboForm__ && window.__RoboForm__.invoke) window.__RoboForm__.invoke('jsLog','uncatched: ' + e); else console.error('uncatched: ' + e); ")
                append("};")
                append("})()")
                trimToSize()
            }
        }

        /**
         * Reading script from assets
         * @param assetName
         * @return script code
         */
        fun getScript(assetName: String): String? {
            // Falls back to AndroidContext.o() when App.getContext() is null. The whole asset is
            // read into memory and decoded as UTF-8, and any Exception, including a missing asset,
            // yields null.
            try {
                val context = App.getContext() ?: AndroidContext.o()
                val assets = context.assets
                if (assets != null) {
                    val `is` = assets.open(assetName)
                    if (`is` != null) {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        StreamUtils.copy(`is`, byteArrayOutputStream)
                        val dataBytes = byteArrayOutputStream.toByteArray()
                        val charset: Charset = Charset.forName("UTF-8")
                        return String(dataBytes, charset)
                    }
                }
            } catch (ignored: Exception) {
            }
            return null
        }

        /* Check js engine for activity */
        fun isActive(): Boolean {
            // Returns false before the singleton exists; otherwise it returns the inverse of
            // jsIsNotReady for the default tab id.
            return ::instance.isInitialized && !(instance.jsIsNotReady())
        }

        fun clear() {
            RfLogger.debug(
                "JSRoboFormEngine",
                "clear js instance!"
            )
            // Does nothing if no instance was ever created. The instance itself is kept and only
            // its slots are emptied.
            if (::instance.isInitialized)
                instance.clearAllEnv()
        }

        suspend fun preloadJsScripts() {
            RfLogger.debug("JSRoboFormEngine", "Starting JS script preloading...")
            val start = System.currentTimeMillis()

            // Reading each getter forces its asset to load and be cached. Because &&
            // short-circuits, scripts after the first failure are not loaded, and the encoding
            // scripts are not part of this preload.
            val success = coroutineScope {
                globalThisShim != null && mainEngineData != null && contextEngineData_jsc != null
            }

            if (success) {
                RfLogger.info(
                    "JSRoboFormEngine",
                    "JS scripts preloaded successfully. Time=${System.currentTimeMillis() - start} ms"
                )
            } else {
                RfLogger.info(
                    "JSRoboFormEngine",
                    "Failed to preload one or more JS scripts. Time=${System.currentTimeMillis() - start} ms",
                )
            }
        }

//endregion
    }

    class CoroutineHangException(message: String?) : Exception(message)
}
