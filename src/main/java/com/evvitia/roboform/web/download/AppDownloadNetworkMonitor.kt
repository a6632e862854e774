/*
 * Tracks the default, Wi-Fi and an on-demand cellular network through ConnectivityManager
 * callbacks, and republishes a combined AppDownloadNetworkSnapshot on state whenever publishState
 * runs. startMonitoring registers the default and Wi-Fi callbacks once. acquireCellularLease files
 * a single shared cellular request on first demand, waits with a timeout for its deferred to
 * complete with true, and hands out counted leases. The cellular request is dropped once no lease
 * or waiter remains. Every mutable field is read and written under lock, and close tears
 * everything down and completes each remaining waiter with false.
 */
package com.evvitia.roboform.web.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AppDownloadNetworkSnapshot
import unnamed.CallbackRegistration
import unnamed.DownloadNetworkCallback
import unnamed.EngineLock
import unnamed.ObservedDownloadNetwork

class AppDownloadNetworkMonitor(context: Context) : AutoCloseable {
    /**
     * Holds the application context and a possibly null ConnectivityManager; every system call
     * below goes through a cast of its systemService.
     */
    val connectivity: EngineLock

    init {
        val applicationContext: Context = context.applicationContext
        val manager: ConnectivityManager? =
            context.applicationContext.getSystemService(ConnectivityManager::class.java)
        connectivity = EngineLock(5, applicationContext, manager, false)
    }

    /**
     * Guards all mutable state below; the callbacks, lease acquisition and release, and close all
     * synchronize on it.
     */
    @JvmField
    val lock = Any()
    /**
     * Starts with every flag false, so collectors see nothing usable until the first publishState.
     */
    val stateFlow =
        MutableStateFlow(
            AppDownloadNetworkSnapshot(false, false, false, false, false, false, false),
        )
    val state: StateFlow<AppDownloadNetworkSnapshot> = stateFlow.asStateFlow()
    /**
     * Lease holders get only a read-only view of this; it is reset to null whenever the cellular
     * request is dropped or the monitor closes.
     */
    @JvmField
    val cellularAvailable = MutableStateFlow<Network?>(null)

    var defaultCallback: DownloadNetworkCallback? = null
    var wifiCallback: DownloadNetworkCallback? = null
    @JvmField
    var cellularCallback: DownloadNetworkCallback? = null
    var stopListening: CallbackRegistration? = null
    /**
     * Set only after both callbacks and the listener are in place; acquireCellularLease returns
     * null while it is false.
     */
    var registered = false
    @JvmField
    var closed = false

    @JvmField
    var wifiState = ObservedDownloadNetwork()
    @JvmField
    var defaultState = ObservedDownloadNetwork()
    @JvmField
    var cellularState = ObservedDownloadNetwork()
    /**
     * Outstanding leases; with pendingLeases it decides whether the cellular request is kept.
     */
    var leaseCount = 0
    @JvmField
    val pendingLeases = LinkedHashSet<CompletableDeferred<Boolean>>()

    /**
     * Idempotent: returns true if already registered, and false after close or when registration
     * throws.
     */
    fun startMonitoring(): Boolean {
        synchronized(lock) {
            if (closed) return false
            if (registered) return true
            // Role 1 tracks the default network, role 2 the Wi-Fi network.
            val defaultCallback = DownloadNetworkCallback(this, 1)
            val wifiCallback = DownloadNetworkCallback(this, 2)
            return try {
                (connectivity.systemService as ConnectivityManager).registerDefaultNetworkCallback(defaultCallback)
                this.defaultCallback = defaultCallback
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
                (connectivity.systemService as ConnectivityManager).registerNetworkCallback(request, wifiCallback)
                this.wifiCallback = wifiCallback
                // Any change connectivity reports recomputes the snapshot, not only callback
                // events.
                stopListening = connectivity.addListener { publishState() }
                registered = true
                publishState()
                true
            } catch (error: RuntimeException) {
                // The callback fields are assigned only after their registration succeeded, so
                // this rollback unregisters just what was actually registered.
                unregisterCallback(this.defaultCallback)
                unregisterCallback(this.wifiCallback)
                stopListening?.invoke()
                this.defaultCallback = null
                this.wifiCallback = null
                stopListening = null
                wifiState = ObservedDownloadNetwork()
                defaultState = ObservedDownloadNetwork()
                publishState()
                false
            }
        }
    }

    /**
     * Returns null when closed, unregistered, the request cannot be filed, or no usable,
     * non-roaming, non-Data-Saver cellular network shows up in time.
     */
    suspend fun acquireCellularLease(timeoutMillis: Long): CellularLease? {
        val pending = CompletableDeferred<Boolean>()
        synchronized(lock) {
            if (closed || !registered) return null
            if (canUseCellular()) {
                leaseCount += 1
                return CellularLease(cellularAvailable.asStateFlow(), ::releaseCellularLease)
            }
            // The waiter is added before the request so that releaseCellularIfUnused, which keeps
            // the request while waiters exist, cannot drop it mid-wait.
            pendingLeases += pending
            // Only the first waiter files a request; later ones share the existing
            // cellularCallback.
            if (cellularCallback == null && !requestCellularNetwork()) {
                pendingLeases -= pending
                return null
            }
        }
        val available = try {
            // A timeout of 0 or a negative value becomes 1 ms, so the wait always times out rather
            // than failing on a bad argument.
            withTimeoutOrNull(timeoutMillis.coerceAtLeast(1L)) {
                pending.await()
            } == true
        } catch (error: CancellationException) {
            synchronized(lock) {
                pendingLeases -= pending
                releaseCellularIfUnused()
            }
            throw error
        }
        return synchronized(lock) {
            pendingLeases -= pending
            // Conditions are checked again because the network or close state may have changed
            // while suspended.
            if (!available || closed || !canUseCellular()) {
                releaseCellularIfUnused()
                null
            } else {
                leaseCount += 1
                CellularLease(cellularAvailable.asStateFlow(), ::releaseCellularLease)
            }
        }
    }

    fun getDefaultNetwork(): Network? =
        synchronized(lock) {
            // Null unless the default network is currently usable.
            defaultState.takeIf { it.isUsable() }?.network
        }

    /**
     * Safe to call twice; the second call returns at once.
     */
    override fun close() {
        val waiters = synchronized(lock) {
            if (closed) return
            closed = true
            registered = false
            unregisterCallback(defaultCallback)
            unregisterCallback(wifiCallback)
            unregisterCallback(cellularCallback)
            stopListening?.invoke()
            defaultCallback = null
            wifiCallback = null
            cellularCallback = null
            stopListening = null
            wifiState = ObservedDownloadNetwork()
            defaultState = ObservedDownloadNetwork()
            cellularState = ObservedDownloadNetwork()
            leaseCount = 0
            cellularAvailable.value = null
            val waiters = pendingLeases.toList()
            pendingLeases.clear()
            publishState()
            waiters
        }
        // Waiters are completed outside the lock so that resumed coroutines do not run while it is
        // held.
        waiters.forEach { it.complete(false) }
    }

    /**
     * Caller must hold lock; the callback is stored before requestNetwork so that a failed request
     * can be reset cleanly.
     */
    fun requestCellularNetwork(): Boolean {
        // Role 0 tracks the requested cellular network.
        val callback = DownloadNetworkCallback(this, 0)
        cellularCallback = callback
        return try {
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            (connectivity.systemService as ConnectivityManager).requestNetwork(request, callback)
            true
        } catch (error: RuntimeException) {
            cellularCallback = null
            cellularState = ObservedDownloadNetwork()
            cellularAvailable.value = null
            publishState()
            false
        }
    }

    fun unregisterCallback(callback: ConnectivityManager.NetworkCallback?) {
        // A null callback is ignored, and any exception from unregistering is swallowed.
        callback ?: return
        runCatching { (connectivity.systemService as ConnectivityManager).unregisterNetworkCallback(callback) }
    }

    fun publishState() {
        stateFlow.value =
            // defaultValidated, wifiValidated, cellularValidated, cellularRoaming, cellularBlocked,
            // dataSaverRestricted, vpnActive
            AppDownloadNetworkSnapshot(
                defaultState.isUsable(),
                wifiState.isUsable(),
                cellularState.isUsable(),
                cellularState.roaming,
                cellularState.blocked,
                isDataSaverEnabled(),
                defaultState.vpn,
            )
    }

    /**
     * The count never goes below zero, so a surplus release only rechecks whether the request can
     * be dropped.
     */
    private fun releaseCellularLease() {
        synchronized(lock) {
            if (leaseCount > 0) leaseCount -= 1
            releaseCellularIfUnused()
        }
    }

    fun releaseCellularIfUnused() {
        // Caller must hold lock; the request stays while any lease or waiter exists.
        if (leaseCount != 0 || pendingLeases.isNotEmpty()) return
        unregisterCallback(cellularCallback)
        cellularCallback = null
        cellularState = ObservedDownloadNetwork()
        cellularAvailable.value = null
        publishState()
    }

    fun canUseCellular(): Boolean =
        cellularState.isUsable() && !cellularState.roaming && !isDataSaverEnabled()

    // A failed status query counts as Data Saver being enabled.
    fun isDataSaverEnabled(): Boolean =
        runCatching { (connectivity.systemService as ConnectivityManager).restrictBackgroundStatus }
            .getOrDefault(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) ==
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
}
