/*
 * Finds the storage items that report TOTP through the custom API, keeps them per account as a
 * versioned JSON cache, and publishes changes on the main dispatcher. scheduleRefresh starts at
 * most one lazy IO job in the session scope. That job calls scan, which runs scanStorage through
 * scanTracker keyed by account and generation. Shared state is guarded by lock, and reset bumps
 * generation so that scans already running stop writing state. Between suspending calls the
 * account is checked again, and a mismatch aborts the work as a cancellation.
 */
package com.evvitia.roboform.main.startpage

import android.os.SystemClock
import com.evvitia.roboform.performance.InFlightRequestCoalescer
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.IncludedLayouts
import unnamed.StartPageBridge
import unnamed.ValueHolder

/**
 * The clock and both dispatchers are constructor parameters, so callers can supply their own time
 * source and threads.
 */
internal class StartPageAuthenticatorItems(private val sessionHolder: ValueHolder<StartPageSession>,
                                           private val accountName: suspend () -> String?,
                                           private val onChanged: suspend (String) -> Unit,
                                           private val onItemsScanned: suspend (String, Set<String>) -> Unit,
                                           private val dispatchCustomApi: suspend (JSONObject) -> JSONObject?,
                                           private val publishItems: (String, List<String>) -> Unit,
                                           private val bridge: StartPageBridge,
                                           private val elapsedRealtimeMillis: () -> Long = { SystemClock.elapsedRealtime() },
                                           private val io: CoroutineDispatcher = Dispatchers.IO,
                                           private val main: CoroutineDispatcher = Dispatchers.Main) {

    // While this job is active, scheduleRefresh returns without launching another.
    private var job: Job? = null
    // Bumped by reset() so that results of scans started earlier are discarded.
    private var generation = 0L
    // This holds elapsedRealtime of the last committed scan and pairs with lastAccount for the
    // freshness check.
    private var lastRefreshTime: Long? = null
    private val lock = Any()
    private val scanMutex = Mutex()
    // The key pairs the account with the generation, so scans started after a reset use a
    // different key.
    private val scanTracker = InFlightRequestCoalescer<Pair<String, Long>, JSONArray?>()
    private var activeAccount: String? = null
    private var cachedAccount: String? = null
    private var cached: IncludedLayouts? = null
    private var lastAccount: String? = null

    // Throwing CancellationException makes a change of account end the coroutine the same way
    // cancellation would, rather than as a failure.
    private suspend fun checkAccount(expected: String) {
        coroutineContext.ensureActive()
        if (expected != accountName()) throw CancellationException("Authenticator account changed")
    }

    private suspend fun publishChanged(account: String, items: List<String>) {
        withContext(main) { publishItems(account, items) }
    }

    // One getinfo call is made per path. Any missing, failed, mismatched or non-Boolean hasTOTP
    // response makes the whole result null. Entries with hasTOTP false are dropped, and kept
    // entries lose their status field. An empty set yields an empty array.
    suspend fun readItems(expected: String, paths: Set<String>): JSONArray? {
        val out = JSONArray()
        paths.forEach { path ->
            checkAccount(expected)
            val jsObj = dispatchCustomApi(JSONObject().put("function", "getinfo").put("path", path)
                .put("parts", 135)) ?: return null
            val resp = jsObj.optJSONObject("response") ?: return null
            checkAccount(expected)
            if (resp.optString("status") != "ok" || resp.optString("path") != path ||
                resp.optInt("type") != 1 || resp.opt("hasTOTP") !is Boolean)
                    return null
            if (resp.getBoolean("hasTOTP")) out.put(resp.apply { remove("status") })
        }
        return out
    }

    fun scheduleRefresh(expected: String, paths: Set<String>) {
        synchronized(lock) {
            val current = job
            if (current?.isActive == true) return
            val lastTime = lastRefreshTime
            // For example, a scan committed at 10000 for the same account makes a call at 14000
            // fresh (4000 < 5000) and skips it, while a call at 15000 runs.
            val fresh = lastAccount == expected && lastTime != null &&
                    elapsedRealtimeMillis() - lastTime < OTP_REFRESH_FRESH_MS
            if (fresh) return
            // The job is created lazily so it is stored in job before it starts, all under lock.
            val work = sessionHolder.value.scope.launch(io, CoroutineStart.LAZY) {
                // A null scan publishes nothing.
                scan(expected) ?: return@launch
                publishChanged(expected, paths.toList())
            }
            job = work
            work.start()
        }
    }

    suspend fun scan(expected: String): JSONArray? {
        // The generation is read before scanning, so a reset during the scan is detected when
        // results are committed.
        val launchGeneration = synchronized(lock) { generation }
        return scanTracker.run(expected to launchGeneration) {
            scanStorage(expected, launchGeneration)
        }
    }

    // A deep list is requested from the root path. A missing or failed response, and a blank or
    // duplicate path, throw IllegalStateException through error(). A type-1 item without a Boolean
    // hasTOTP returns null and clears the cache for this account.
    private suspend fun scanStorage(expected: String, launchGeneration: Long): JSONArray? {
        checkAccount(expected)
        val jsObj = dispatchCustomApi(
            JSONObject().put("function", "list")
                .put("path", "")
                .put("parts", 135)
                .put("deep", true)
        )
        val resp = jsObj?.optJSONObject("response")
        if (resp == null) {
            error("Authenticator metadata is unavailable")
        }
        checkAccount(expected)
        if (resp.optString("status") != "ok") {
            error("Authenticator metadata query failed")
        }
        val items = resp.getJSONArray("items")
        val out = JSONArray()
        // This ordered set keeps list order and rejects duplicates through add returning false.
        val paths = linkedSetOf<String>()
        repeat(items.length()) { index ->
            val item = items.getJSONObject(index)
            if (item.optInt("type") == 1) {
                // Storage that does not report TOTP presence cannot be scanned.
                if (item.opt("hasTOTP") !is Boolean) {
                    synchronized(lock) {
                        if (generation == launchGeneration) {
                            cachedAccount = expected
                            cached = null
                        }
                    }
                    return null
                }
                if (item.getBoolean("hasTOTP")) {
                    val path = item.getString("path")
                    if (path.isBlank() || !paths.add(path)) {
                        error("Invalid Authenticator path")
                    }
                    out.put(item)
                }
            }
        }
        checkAccount(expected)
        // The mutex serializes commits, so onItemsScanned and the cache writes of overlapping
        // scans do not interleave.
        scanMutex.withLock {
            checkAccount(expected)
            val superseded = synchronized(lock) { generation != launchGeneration }
            // A scan superseded by reset still returns its items but stores nothing.
            if (superseded) return out
            onItemsScanned(expected, paths)
            checkAccount(expected)
            // The payload has the form {"schemaVersion":2,"items":[...]}.
            val itemsCached = IncludedLayouts(expected, paths, JSONObject()
                .put(OTP_CACHE_SCHEMA_VERSION, OTP_CACHE_SCHEMA_VERSION_VALUE)
                .put("items", out).toString())
            synchronized(lock) {
                if (generation == launchGeneration) {
                    cached = itemsCached
                    lastRefreshTime = elapsedRealtimeMillis()
                    lastAccount = expected
                    activeAccount = null
                }
            }
        }
        return out
    }

    // Cancelling the job and bumping generation together stop running scans from committing and
    // force the next scheduleRefresh to scan.
    fun reset() {
        synchronized(lock) {
            job?.cancel()
            job = null
            generation += 1
            lastRefreshTime = null
            cached = null
            cachedAccount = null
            activeAccount = null
            lastAccount = null
        }
    }

    private companion object {
        const val OTP_CACHE_SCHEMA_VERSION = "schemaVersion"
        const val OTP_CACHE_SCHEMA_VERSION_VALUE = 2
        /**
         * This is the freshness window in milliseconds, within which a repeat refresh for the same
         * account is skipped.
         */
        const val OTP_REFRESH_FRESH_MS = 5000L
    }
}
