package dev.tornelor.common.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.NetworkStateMonitor

/**
 * Screen on/off receiver of NetworkStateMonitor: when the screen comes back on, the network state
 * is read again (callbacks can be held back while the device sleeps).
 */
class a : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_SCREEN_ON) {
            val state = NetworkStateMonitor.networkCallback
            state.update(state.isNetworkAvailable())
        }
    }
}
