package unnamed

import android.webkit.ValueCallback

/**
 * Result of the auth page's window.networkChanged() call made when the network comes or goes
 * (NewLoginFragment.networkChangedNotifyCoroutine); the result is logged with the new state.
 */
class NetworkChangedCallback(private val isConnected: Boolean) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        AuthLog.logVerbose("NewLoginFragment", "networkChanged(connected=$isConnected) result: $value")
    }
}
