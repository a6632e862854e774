package dev.tornelor.common.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import unnamed.NetworkStateListener
import unnamed.NetworkStateMonitor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The network state NetworkStateMonitor keeps: [c] whether the listeners are told of changes,
 * [d] the ConnectivityManager, [e] the default-network callback, [f] the pending notice to
 * NetworkStateMonitor's listeners (posted on the main handler, so a burst of changes gives one).
 */
class d {
    @JvmField
    val c = AtomicBoolean(false)

    @JvmField
    var d: ConnectivityManager? = null

    @JvmField
    var e: c? = null

    @Volatile
    private var connected = false

    @JvmField
    val f = Runnable { notifyListeners() }

    /** Takes the ConnectivityManager, makes the callback and reads the current state. */
    fun b() {
        d = dev.tornelor.common.contextprovider.a.b().getSystemService(ConnectivityManager::class.java)
        if (e == null) {
            e = c(this)
        }
        connected = isNetworkAvailable()
    }

    /** The state the callback last reported. */
    fun isConnected(): Boolean = connected

    /** Asks the ConnectivityManager now: the active network can reach the internet. */
    fun isNetworkAvailable(): Boolean {
        val manager = d ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Records the new state and, while [c] is set and it changed, posts [f]. */
    fun update(available: Boolean) {
        val changed = connected != available
        connected = available
        if (changed && c.get()) {
            val handler = dev.tornelor.common.misc.a.a()
            handler.removeCallbacks(f)
            handler.post(f)
        }
    }

    private fun notifyListeners() {
        val listeners = synchronized(NetworkStateMonitor.listeners) { ArrayList<Any?>(NetworkStateMonitor.listeners) }
        for (listener in listeners) {
            (listener as? NetworkStateListener)?.networkChanged(connected)
        }
    }
}
