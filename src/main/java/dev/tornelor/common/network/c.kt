package dev.tornelor.common.network

import android.net.ConnectivityManager
import android.net.Network

/** The default-network callback: the network state [owner] holds follows it. */
class c(private val owner: d) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        owner.update(owner.isNetworkAvailable())
    }

    override fun onLost(network: Network) {
        owner.update(false)
    }
}
