package com.evvitia.roboform.web.webviewclients

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.data.DnsProvider
import dev.tornelor.common.contextprovider.AndroidContext
import network.Monitor
import network.ProbeHosts
import settings.findDnsProvider
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Lookup
import org.xbill.DNS.Record
import androidx.collection.LruCache
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.ExtendedResolver
import org.xbill.DNS.Resolver

class AdBlockDns {
    data class CacheEntry(
        val allow: Boolean,
        val exp: Long
    )

    private var resolverJob: Job? = null
    private val resolversUpdate = MutableLiveData<Unit>()
    val resolvers: LiveData<Unit> = resolversUpdate

    @Volatile
    private var resolversReady: Boolean = false

    private val lock = ReentrantReadWriteLock()
    private val cache = LruCache<String, CacheEntry>(1024)
    private val cacheTtlMillis: Long = TimeUnit.MINUTES.toMillis(15)

    init {
        if (Monitor.isConnected()) {
            initResolvers(App.applicationScope)
        }

        Monitor.addListener(object : Monitor.Listener {
            override fun networkChanged(isConnected: Boolean) {
                if (isConnected) {
                    initResolvers(App.applicationScope)
                } else {
                    // Going offline stops any initialisation in progress and returns to the
                    // default resolver with an empty cache.
                    resolverJob?.cancel()
                    resolverJob = App.applicationScope.launch {
                        resetResolvers()
                    }
                }
            }
        })
    }

    /**
     * Initializes DNS resolvers asynchronously using the coroutine scope.
     *
     * This method launches a coroutine on the provided [CoroutineScope] to perform
     * thread-safe initialization of DNS resolvers. It guarantees that only one of
     * [onSuccess] and [onTimeout] is called.
     *
     * Important:
     * - The timeout logic runs on [Dispatchers.IO] and does not block the resolver
     *   initialization itself.
     * - If initialization completes before the timeout, the timeout coroutine safely
     *   detects that the job is no longer active and exits without executing timeout callbacks.
     *
     * @param coroutineScope The [CoroutineScope] used to launch both the initialization
     *        coroutine and the timeout coroutine.
     * @param onSuccess Callback invoked on the main thread when initialization finishes.
     * @param onTimeout Callback invoked on the main thread when initialization does not
     *        complete within [timeoutSeconds].
     * @param timeoutSeconds Timeout duration in seconds before giving up waiting for
     *        initialization (default is 15 seconds, at least 1 second).
     */
    fun initResolvers(
        coroutineScope: CoroutineScope,
        timeoutSeconds: Long = 15,
        onSuccess: () -> Unit = {},
        onTimeout: (Throwable) -> Unit = { }
    ) {
        // Shared by both coroutines so that only one of onSuccess or onTimeout runs, together with
        // its resolversUpdate signal.
        val completed = AtomicBoolean(false)

        resolverJob?.cancel()
        resolverJob = coroutineScope.launch(Dispatchers.IO) {
            // This sets resolversReady to the ad-block preference. When ad blocking is off, the
            // else branch reports success without building any resolvers.
            resetResolvers()
            if(resolversReady) {
                try {
                    val ttlResolvers = mutableListOf<Resolver>()
                    val connectIPs = findDnsProvider(Preferences.adBlockDnsProvider).dns
                    for(ip in connectIPs) {
                        addResolver(ttlResolvers, ip)
                    }

                    // Only resolvers that passed probeResolver are in the list. If none passed,
                    // the default resolver is restored and stale verdicts are dropped.
                    if (ttlResolvers.isNotEmpty()) {
                        val resolverNew = ExtendedResolver(ttlResolvers.toTypedArray())
                        runCatching { resolverNew.setTimeout(1) }
                        Lookup.setDefaultResolver(resolverNew)
                    } else {
                        Lookup.refreshDefault()
                        withWriteLock {
                            cache.evictAll() // clear cache if no resolvers
                        }
                    }
                } catch (t: Throwable) {
                    RfLogger.error(TAG, t)
                    runCatching { Lookup.refreshDefault() }
                    withWriteLock { cache.evictAll() }
                } finally {
                    // Readiness now reflects whether a resolver actually got installed. If not,
                    // canBeResolved fails open.
                    resolversReady = hasResolvers()
                    //launch onSuccess on main thread once resolver initialisation is finished
                    if (completed.compareAndSet(false, true)) {
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                        resolversUpdate.postValue(Unit)
                    }
                }
            } else if (completed.compareAndSet(false, true)) {
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
                resolversUpdate.postValue(Unit)
            }
        }

        //start timeout coroutine; its callback runs on main thread
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // A timeout of 0 or less becomes 1 s. For example, 15 gives 15000 ms.
                delay(timeoutSeconds.coerceAtLeast(1) * 1000L)
                //if resolver init job finished onTimeout will not be launched
                val currentJob = resolverJob
                // The job is read when the timeout fires, not when it was launched. A finished job
                // means success was already reported.
                if (currentJob?.isActive == true) {
                    if (completed.compareAndSet(false, true)) {
                        //cancel resolver init job
                        resolverJob?.cancel()
                        withContext(Dispatchers.Main) {
                            onTimeout(CancellationException("initResolvers timed out after ${timeoutSeconds}s"))
                        }
                        resolversUpdate.postValue(Unit)
                    }
                }
            } catch (t: Throwable) {
                //ignore
            }
        }
    }

    private fun hasResolvers() : Boolean {
        return try {
            // Any failure while inspecting the current resolver counts as having no resolvers.
            val current = Lookup.getDefaultResolver()
            if (current is ExtendedResolver) {
                current.resolvers.isNotEmpty()
            } else {
                false
            }
        } catch (t: Throwable) {
            false
        }
    }

    private suspend fun lookupParallel(host: String): Array<Record> {
        // record types: 1 = A, 28 = AAAA
        return withContext(Dispatchers.IO) {
            // A and AAAA are queried concurrently. An empty answer contributes no records. A query
            // that throws or ends in TRY_AGAIN (timeout, server or network failure) gives null, and
            // with no records at all such a failure fails the whole lookup, so the caller fails open.
            fun query(type: Int) = async { runCatching { Lookup(host, type).let { it.run() ?: if (it.result == Lookup.TRY_AGAIN) null else emptyArray<Record>() } }.getOrNull() }
            val a = query(1)
            val aaaa = query(28)
            val records = (a.await() ?: emptyArray<Record>()) + (aaaa.await() ?: emptyArray<Record>())
            if (records.isEmpty() && (a.await() == null || aaaa.await() == null)) throw IOException("DNS lookup of $host failed")
            records
        }
    }

    /**
     * Resets DNS resolvers to the default state and clears the lookup cache.
     */
    private suspend fun resetResolvers() {
        withContext(Dispatchers.IO) {
            try {
                Lookup.refreshDefault()
            } catch (t: Throwable) {
                RfLogger.error(TAG, t)
            } finally {
                withWriteLock { cache.evictAll() }
                resolversReady = Preferences.isAdBlockEnabled
            }
        }
    }

    private fun probeResolver(resolver: Resolver): Boolean {
        // The resolver is accepted on the first non-null A or AAAA answer. An exception on one
        // probe host moves on to the next.
        for (hp in ProbeHosts.hosts()) {
            try {
                Lookup(hp, 1).apply {
                    setResolver(resolver)
                    if (run() != null) return true
                }
                Lookup(hp, 28).apply {
                    setResolver(resolver)
                    if (run() != null) return true
                }
            } catch (t: Throwable) {
                //ignore
            }
        }
        return false
    }


    private fun getCached(host: String): Boolean? =
        synchronized(cache) {
            // An expired entry is removed and reported as missing, so the caller does a fresh
            // lookup.
            val e = cache.get(host)
            if (e == null) {
                null
            } else if (System.currentTimeMillis() > e.exp) {
                cache.remove(host); null
            } else {
                e.allow
            }
        }

    private fun cacheResult(host: String, allow: Boolean) {
        withWriteLock {
            cache.put(host, CacheEntry(allow, System.currentTimeMillis() + cacheTtlMillis))
        }
    }

    fun canBeResolved(hostname: String): Boolean {

        // Order matters: readiness, then cache, then main thread, then resolvers. A cached verdict
        // is therefore still served on the main thread.
        if (!resolversReady) {
            //Fail open everywhere until dns are ready
            return true
        }

        getCached(hostname)?.let { return it }

        // Looking the host up here would block the main thread in runBlocking, so the host is
        // allowed and nothing is cached.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            //Fail open on the main thread
            return true
        }

        if (!hasResolvers()) {
            //Fail open without resolvers
            return true
        }

        // No records, or any all-zero address, blocks the host. UnknownHostException also blocks
        // it. Any other error allows it. Either verdict is cached for 15 minutes (900000 ms).
        val allow = try {
            val records = runBlocking { lookupParallel(hostname) }
            records.isNotEmpty() && records.all(::isValidRecord)
        } catch (e: UnknownHostException) {
            false
        } catch (e: Throwable) {
            true // fail open
        }
        cacheResult(hostname, allow)
        return allow
    }

    private fun addResolver(list: MutableList<Resolver>, ip: String) {
        try {
            val resolverNew = SimpleResolver(ip)
            runCatching {
                resolverNew.setTimeout(1)
            }
            // A resolver is kept only if it answers a probe. Errors are swallowed so that one bad
            // IP does not stop the others from being added.
            if(probeResolver(resolverNew)) {
                RfLogger.info(TAG,"Added resolver $ip")
                list.add(resolverNew)
            }
        } catch (t: Throwable) {
            //ignore
        }
    }

    /**
     * An all-zero address answer counts as blocked.
     */
    private fun isValidRecord(r: Record?) : Boolean {
        return when (r) {
            is ARecord -> r.rdataToString() != "0.0.0.0"
            is AAAARecord -> r.rdataToString() != "::"
            //null is treated as no data => false
            else -> r != null
        }
    }

    private inline fun <T> withWriteLock(block: () -> T): T {
        val read = lock.readLock()
        // A ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so read holds on
        // this thread are released first and reacquired afterwards. When the thread already owns
        // the write lock, holds stays 0 because the write lock is reentrant.
        var holds = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
        repeat(holds) { read.unlock() }
        val write = lock.writeLock()
        write.lock()
        return try {
            block()
        } finally {
            // Read holds are taken back while the write lock is still held (a permitted
            // downgrade), so the caller's read state is restored before other writers can run.
            repeat(holds) { read.lock() }
            write.unlock()
        }
    }

    companion object {
        private const val TAG = "AdBlockDns"

        private val instance = AdBlockDns()

        fun getInstance(): AdBlockDns = instance

        val defaultProvider: DnsProvider by lazy {
            createDefaultProvider()
        }

        val dnsProviders: List<DnsProvider> by lazy {
            loadDnsProviders()
        }

        private fun readAssetJson(): String {
            val context = App.appContext ?: AndroidContext.o()
            context.assets.open("adblock_dns.json").use { inp ->
                val bb = inp.readBytes()
                return String(bb, Charsets.UTF_8)
            }
        }

        private fun createDefaultProvider(): DnsProvider {
            // Providers listing either address are preferred, in this order. Otherwise an empty
            // provider labelled as off is used.
            return dnsProviders.firstOrNull {
                it.dns.contains("76.76.2.2")
            } ?: dnsProviders.firstOrNull {
                it.dns.contains("94.140.14.15")
            } ?: DnsProvider(
                (App.appContext ?: AndroidContext.o()).getString(R.string.pref_lock_roboform_off),
                "",
                emptyList()
            )
        }

        private fun loadDnsProviders(): List<DnsProvider> {
            return try {
                val json = readAssetJson()
                val type = object : TypeToken<List<DnsProvider>>() {}.type
                Gson().fromJson<List<DnsProvider>>(json, type)
            } catch (t: Throwable) {
                RfLogger.error(TAG, t)
                emptyList()
            }
        }
    }
}
