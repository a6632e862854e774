/*
 * Keeps one process-wide JavaScriptSandbox connection and publishes its lifecycle as a state flow.
 * getOrConnect checks that the WebView provider is available and that the sandbox is supported. On
 * Android 13 and below it also probes the provider's sandbox service by binding to it directly. It
 * then creates the sandbox, checks three required features and stores it. Probe results are cached
 * per provider package, version code and SDK level, both in memory and as a JSON array in shared
 * preferences. A mutex serializes connecting, markDead and close.
 */
package com.evvitia.roboform.jsruntime.androidxjs

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.DeadObjectException
import android.os.IBinder
import androidx.javascriptengine.JavaScriptSandbox
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject
import unnamed.JsSandboxService
import unnamed.Logger
import unnamed.PreferenceStore
import kotlinx.coroutines.guava.await
import unnamed.WebViewLoader

object JsSandboxManager {

    private const val TAG = "JsSandboxManager"

    private const val PREF_SANDBOX_COMPATIBILITY_CACHE = "js_sandbox_compatibility_cache"
    /**
     * Writes keep at most this many entries, newest first, so the oldest entry is dropped once an
     * eleventh identity is recorded.
     */
    private const val MAX_COMPATIBILITY_CACHE_ENTRIES = 10

    /**
     * If no binding callback arrives within 1.5 s, the probe counts as a non-persistent failure:
     * nothing is cached and the next connect attempt probes again.
     */
    private const val COMPATIBILITY_CHECK_TIMEOUT_MS = 1500L
    private const val JS_SANDBOX_SERVICE_NAME =
        "org.chromium.android_webview.js_sandbox.service.JsSandboxService0"

    /**
     * Version codes that pass the IPC check are read together in isSupportedWebViewVersion below.
     */
    private const val IPC_INTERFACE_MIN_VERSION = 497600000L
    private const val IPC_INTERFACE_BACKPORT_MIN_VERSION = 495102400L
    private const val IPC_INTERFACE_BACKPORT_MAX_VERSION = 495200000L

    sealed interface State {
        data object Idle : State
        data object Connecting : State
        data class Connected(val sandbox: JavaScriptSandbox) : State
        data class Failed(val error: Throwable) : State
        data object Closed : State
    }

    /**
     * Guards sandbox creation, markDead and close; the unlocked fast path in getOrConnect relies
     * on the sandbox field being volatile instead.
     */
    private val mutex = Mutex()

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Set only after the required features have been verified, so any non-null value here is a
     * connected sandbox that passed those checks.
     */
    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var sandbox: JavaScriptSandbox? = null

    /**
     * Null until the first read or write, then loaded lazily from preferences and kept in step
     * with each write.
     */
    @Volatile
    private var compatibilityCache: List<SandboxCompatibilityCache>? = null

    /**
     * Set to false only after a persistent probe failure; from then on verification returns false
     * at once, without consulting the cache, for the rest of the process lifetime.
     */
    @Volatile
    private var isSandboxServiceCompatible = true

    /**
     * One cached probe outcome keyed by package, version code and SDK level; checkedAtMillis is
     * stored but plays no part in matching.
     */
    data class SandboxCompatibilityCache(
            val packageName: String,
            val versionCode: Long,
            val sdkInt: Int,
            val compatible: Boolean,
            val checkedAtMillis: Long
    ) {
        fun matches(identity: WebViewProviderIdentity): Boolean =
                packageName == identity.packageName &&
                        versionCode == identity.versionCode &&
                        sdkInt == identity.sdkInt

        fun toJsonObject(): JSONObject = JSONObject()
                .put("packageName", packageName)
                .put("versionCode", versionCode)
                .put("sdkInt", sdkInt)
                .put("compatible", compatible)
                .put("checkedAtMillis", checkedAtMillis)
    }

    /**
     * A missing or mistyped required key makes this return null, so that one entry is dropped; a
     * missing checkedAtMillis defaults to 0.
     */
    private fun toSandboxCompatibilityCache(json: JSONObject): SandboxCompatibilityCache? {
        return try {
            SandboxCompatibilityCache(
                    packageName = json.getString("packageName"),
                    versionCode = json.getLong("versionCode"),
                    sdkInt = json.getInt("sdkInt"),
                    compatible = json.getBoolean("compatible"),
                    checkedAtMillis = json.optLong("checkedAtMillis", 0L)
            )
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Returns null when the provider is unavailable or its package info is missing;
     * verifySandboxServiceCompatible then treats the service as compatible.
     */
    private fun getWebViewProviderIdentity(context: Context): WebViewProviderIdentity? {
        if (!WebViewLoader.providerState.isAvailable()) {
            return null
        }

        val providerInfo = WebViewLoader.getProviderInfo(context)
            ?: return null

        return WebViewProviderIdentity(
            packageName = providerInfo.packageName,
            versionCode = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(providerInfo),
            sdkInt = Build.VERSION.SDK_INT
        )
    }

    /**
     * A DeadObjectException is never persistent. Any other error is persistent only if its message
     * contains both words, in any case: "getSupportedFeatures unimplemented" is persistent, while
     * the timeout message is not.
     */
    private fun isPersistentCompatibilityFailure(error: Throwable): Boolean {
        if (error is DeadObjectException) return false

        val message = error.message.orEmpty()

        return message.contains("getSupportedFeatures", ignoreCase = true) &&
                message.contains("unimplemented", ignoreCase = true)
    }

    /**
     * The upper backport bound is exclusive. 497600000 and 495150000 pass, while 495200000 and
     * 496000000 fail.
     */
    private fun isSupportedWebViewVersion(versionCode: Long): Boolean =
            versionCode >= IPC_INTERFACE_MIN_VERSION ||
                    versionCode in IPC_INTERFACE_BACKPORT_MIN_VERSION until IPC_INTERFACE_BACKPORT_MAX_VERSION

    /**
     * A failure reading the preference or parsing the array yields an empty list; non-object
     * elements and malformed entries are skipped one by one.
     */
    private fun readCompatibilityCacheEntries(): List<SandboxCompatibilityCache> {
        val raw = try {
            PreferenceStore.sharedPreferences
                .getString(PREF_SANDBOX_COMPATIBILITY_CACHE, null)
        } catch (_: Throwable) {
            null
        } ?: return emptyList()

        return try {
            val array = JSONArray(raw)
            buildList {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index)
                        ?.let { toSandboxCompatibilityCache(it) }
                        ?: continue
                    add(item)
                }
            }
        } catch (_: Throwable) {
            emptyList()
        }
    }

    /**
     * On an in-memory miss this rereads preferences and replaces the memory list, so a miss always
     * costs a read. Returns null when the identity has never been recorded.
     */
    private fun readCachedCompatibility(identity: WebViewProviderIdentity): Boolean? {
        val inMemory = compatibilityCache?.firstOrNull { it.matches(identity) }
        if (inMemory != null) return inMemory.compatible

        val persisted = readCompatibilityCacheEntries()
        compatibilityCache = persisted

        return persisted.firstOrNull { it.matches(identity) }?.compatible
    }

    private fun writeCachedCompatibility(
            identity: WebViewProviderIdentity,
            compatible: Boolean
    ) {
        val cache = SandboxCompatibilityCache(
                packageName = identity.packageName,
                versionCode = identity.versionCode,
                sdkInt = identity.sdkInt,
                compatible = compatible,
                checkedAtMillis = System.currentTimeMillis()
        )

        // Removes any earlier entry for the same identity, so each identity appears at most once.
        val current = (compatibilityCache ?: readCompatibilityCacheEntries())
                .filterNot { it.matches(identity) }

        // Prepending keeps the list newest first, and take trims the oldest entries beyond the
        // cap.
        val updated = (listOf(cache) + current)
                .take(MAX_COMPATIBILITY_CACHE_ENTRIES)

        // Memory is updated before persisting, so a failed preference write still affects lookups
        // in this process.
        compatibilityCache = updated

        try {
            val array = JSONArray().apply {
                updated.forEach { put(it.toJsonObject()) }
            }

            PreferenceStore.sharedPreferences
                .edit()
                .putString(PREF_SANDBOX_COMPATIBILITY_CACHE, array.toString())
                .apply()
        } catch (_: Throwable) {
            // no-op
        }
    }

    /**
     * The probe runs only up to API 33; newer releases skip it.
     */
    private fun shouldVerifySandboxServiceCompatible(): Boolean =
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU

    /**
     * Checks run in order: process-wide flag, missing identity (compatible), cache hit, version
     * range (cached as false), then a live bind probe.
     */
    private suspend fun verifySandboxServiceCompatible(context: Context): Boolean {
        if (!isSandboxServiceCompatible) return false

        val identity = getWebViewProviderIdentity(context)
            ?: return true

        readCachedCompatibility(identity)?.let { return it }

        if (!isSupportedWebViewVersion(identity.versionCode)) {
            writeCachedCompatibility(identity, compatible = false)
            return false
        }

        val appContext = context.applicationContext
        // The explicit component targets the sandbox service inside the provider's own package.
        val intent = Intent().setComponent(
            ComponentName(identity.packageName, JS_SANDBOX_SERVICE_NAME)
        )

        // On timeout, withTimeoutOrNull cancels the inner suspension, which triggers the unbind in
        // invokeOnCancellation; the null result is then mapped to a failure.
        val result = withTimeoutOrNull(COMPATIBILITY_CHECK_TIMEOUT_MS) {
            suspendCancellableCoroutine<Result<Unit>> { continuation ->
                val connected = AtomicBoolean(false)
                var isBound = false

                val connection = object : ServiceConnection {
                    override fun onServiceConnected(
                            name: ComponentName,
                            service: IBinder
                    ) {
                        try {
                            // Checks that the bound service answers: a local interface of the
                            // sandbox type, or a remote binder that responds to a ping. (The
                            // sandbox's own feature call needs its AIDL proxy, which this build
                            // does not have.)
                            val localInterface = service.queryLocalInterface(JsSandboxService.DESCRIPTOR)
                            // Passes if the binder exposes a local interface of the sandbox type
                            // or, failing that, answers a ping.
                            if (localInterface !is JsSandboxService && !service.pingBinder()) {
                                throw IllegalStateException("Sandbox service does not respond")
                            }
                            finish(Result.success(Unit))
                        } catch (throwable: Throwable) {
                            finish(Result.failure(throwable))
                        }
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        finish(
                            Result.failure(
                                IllegalStateException("Sandbox service disconnected")
                            )
                        )
                    }

                    override fun onBindingDied(name: ComponentName) {
                        finish(
                            Result.failure(
                                IllegalStateException("Sandbox service binding died")
                            )
                        )
                    }

                    override fun onNullBinding(name: ComponentName) {
                        finish(
                            Result.failure(
                                IllegalStateException("Sandbox service returned null binding")
                            )
                        )
                    }

                    // Ignores every call after the first, and unbinds only when bindService
                    // reported success.
                    fun finish(result: Result<Unit>) {
                        if (!connected.compareAndSet(false, true)) return

                        if (isBound) {
                            runCatching {
                                appContext.unbindService(this)
                            }
                        }

                        continuation.resume(result)
                    }
                }

                try {
                    isBound = appContext.bindService(
                        intent,
                        connection,
                        Context.BIND_AUTO_CREATE or Context.BIND_EXTERNAL_SERVICE
                    )

                    // A false return fails the probe at once; no unbind happens because isBound is
                    // false.
                    if (!isBound) {
                        connection.finish(
                            Result.failure(
                                IllegalStateException("bindService() returned false")
                            )
                        )
                    }
                } catch (throwable: Throwable) {
                    connection.finish(Result.failure(throwable))
                }

                // Unbinds on cancellation only if no callback has already finished, since both
                // paths claim the same flag.
                continuation.invokeOnCancellation {
                    if (isBound && connected.compareAndSet(false, true)) {
                        runCatching {
                            appContext.unbindService(connection)
                        }
                    }
                }
            }
        } ?: Result.failure(
            IllegalStateException("Sandbox service compatibility check timeout")
        )

        // Only success and persistent failures are cached; transient failures leave the cache
        // untouched so the next connect retries the probe.
        if (result.isSuccess) {
            writeCachedCompatibility(identity, compatible = true)
        }

        result.exceptionOrNull()?.let { throwable ->
            val persistent = isPersistentCompatibilityFailure(throwable)

            // Disables the sandbox for the rest of the process and records the identity as
            // incompatible.
            if (persistent) {
                isSandboxServiceCompatible = false
                writeCachedCompatibility(identity, compatible = false)
            }

            // Every failure is logged, with the message telling persistent failures from transient
            // ones.
            Logger.logErrorToCloud(
                TAG,
                if (persistent) {
                    "JavaScriptSandbox service is not compatible"
                } else {
                    "JavaScriptSandbox service compatibility check failed"
                },
                throwable
            )
        }

        return result.isSuccess
    }

    /**
     * Throws on the first missing feature, checking them in the order shown.
     */
    private fun verifyRequiredFeatures(sandbox: JavaScriptSandbox) {
        if (!sandbox.isFeatureSupported(JavaScriptSandbox.JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER)) {
            throw IllegalArgumentException("ArrayBuffer feature is not supported")
        }

        if (!sandbox.isFeatureSupported(JavaScriptSandbox.JS_FEATURE_CONSOLE_MESSAGING)) {
            throw IllegalArgumentException("ConsoleMessaging feature is not supported")
        }

        if (!sandbox.isFeatureSupported(JavaScriptSandbox.JS_FEATURE_EVALUATE_WITHOUT_TRANSACTION_LIMIT)) {
            throw IllegalArgumentException(
                "EvaluateWithoutTransactionLimit feature is not supported"
            )
        }
    }

    /**
     * Precondition failures throw IllegalArgumentException before the state becomes Connecting, so
     * the published state is unchanged. Failures during creation or feature checks publish Failed
     * and rethrow.
     */
    suspend fun getOrConnect(context: Context): JavaScriptSandbox {
        if (!WebViewLoader.providerState.isAvailable()) {
            throw IllegalArgumentException("WebView provider is not available for JavaScriptSandbox")
        }

        // Fast path without the lock once a sandbox is stored.
        sandbox?.let { return it }

        mutex.withLock {
            // Checked again under the lock because another caller may have connected while this
            // one waited.
            sandbox?.let { return it }

            if (!JavaScriptSandbox.isSupported()) {
                throw IllegalArgumentException("JavaScriptSandbox is not supported on this device/WebView")
            }

            // The probe runs only on older SDKs, thanks to short-circuit evaluation.
            if (shouldVerifySandboxServiceCompatible() && !verifySandboxServiceCompatible(context)) {
                throw IllegalArgumentException(
                    "JavaScriptSandbox service is not compatible with androidx.javascriptengine"
                )
            }

            _state.value = State.Connecting

            try {
                val appContext = context.applicationContext
                val sandbox = JavaScriptSandbox
                    .createConnectedInstanceAsync(
                        SandboxServiceConnectionContext(appContext)
                    )
                    .await()

                // A sandbox missing any required feature is closed and never stored. The error goes
                // through the catch, which publishes Failed and rethrows.
                try {
                    verifyRequiredFeatures(sandbox)
                } catch (e: Throwable) {
                    runCatching { sandbox.close() }
                    throw e
                }

                // Stored only after feature verification, so the unlocked fast path never returns
                // an unchecked sandbox.
                this.sandbox = sandbox
                _state.value = State.Connected(sandbox)

                return sandbox
            } catch (e: Throwable) {
                _state.value = State.Failed(e)
                throw e
            }
        }
    }

    /**
     * Closes the current sandbox, ignoring close errors, and returns to Idle so that the next
     * getOrConnect creates a fresh one.
     */
    suspend fun markDead() {
        mutex.withLock {
            sandbox?.let { runCatching { it.close() } }
            sandbox = null
            _state.value = State.Idle
        }
    }

    /**
     * Same teardown as markDead, but publishes Closed instead of Idle.
     */
    suspend fun close() {
        mutex.withLock {
            sandbox?.let { runCatching { it.close() } }
            sandbox = null
            _state.value = State.Closed
        }
    }

    /**
     * Cache key for probe results; sdkInt is included so an OS upgrade with the same WebView build
     * counts as a new identity.
     */
    data class WebViewProviderIdentity(
            val packageName: String,
            val versionCode: Long,
            val sdkInt: Int
    )
}
